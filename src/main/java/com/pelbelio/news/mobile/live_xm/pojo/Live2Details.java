package com.pelbelio.news.mobile.live_xm.pojo;

/**
 * A live broadcast as live search lists it: showType 1 plays in the native live room, anything
 * else opens its share page.
 */
public class Live2Details {
    private long id;
    private String name;
    private String share_url;
    private String thumbnail;
    private String start_time;
    public int showType;
    public long plateId;
    public long plateliveId;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getStart_time() {
        return start_time;
    }
}

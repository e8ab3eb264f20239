package com.pelbelio.news.mobile.live_xm.pojo;

import java.util.List;

/**
 * A live broadcast: showType 1 plays in the native live room, anything else as an H5 page.
 */
public class LiveDetailsRes {
    private long id;
    private String title;
    private List<Attchment> attchments;
    public int showType;
    public long plateId;
    public long plateliveId;
    public String h5LiveUrl;
    public String playback_url;
    public String startTime;
    public String endTime;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<Attchment> getAttchments() {
        return attchments;
    }

    /**
     * A picture of the live; the first is its cover.
     */
    public static class Attchment {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}

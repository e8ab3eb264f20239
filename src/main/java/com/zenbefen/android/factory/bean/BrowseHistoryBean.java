/*
 * Holds one viewed item as a row of the local database. The field-by-field constructor stamps
 * browse_time with the current time. The no-argument constructor leaves every field at its
 * default.
 */
package com.zenbefen.android.factory.bean;

/** An item the member has looked at (kept in the local database). */
public class BrowseHistoryBean {
    /**
     * Nothing in this class sets _id, so it stays 0 unless something outside fills it in.
     */
    private int _id;
    private String content_id;
    private String history_id;
    private String content_fromid;
    private String image;
    private String outlink;
    private String module_id;
    private String title;
    private String publish_time;
    private String content_url;
    /**
     * These flags are kept as strings as given, with no conversion to booleans.
     */
    private String is_have_content_tuji;
    private String is_have_content_video;
    private String is_audio;
    private long browse_time;

    public BrowseHistoryBean() {
    }

    public BrowseHistoryBean(String content_id, String history_id, String content_fromid, String image, String outlink,
                             String module_id, String title, String publish_time, String content_url,
                             String is_have_content_tuji, String is_have_content_video, String is_audio) {
        this.content_id = content_id;
        this.history_id = history_id;
        this.content_fromid = content_fromid;
        this.image = image;
        this.outlink = outlink;
        this.module_id = module_id;
        this.title = title;
        this.publish_time = publish_time;
        this.content_url = content_url;
        this.is_have_content_tuji = is_have_content_tuji;
        this.is_have_content_video = is_have_content_video;
        this.is_audio = is_audio;
        // The visit time is taken when the bean is built, in milliseconds since the epoch, and is
        // not passed in; the empty constructor leaves it at 0.
        this.browse_time = System.currentTimeMillis();
    }

    public int get_id() {
        return _id;
    }

    public String getContent_id() {
        return content_id;
    }

    public String getModule_id() {
        return module_id;
    }
}

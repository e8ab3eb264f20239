package com.zenbefen.android.factory.bean;

import java.io.Serializable;

/** The launch ad handed to the main screen: picture link, height-to-width ratio (brief), time shown (ms). */
public class AdBean implements Serializable {
    private String link;
    private String brief;
    private long interval;

    public AdBean(String link, String brief, long interval) {
        this.link = link;
        this.brief = brief;
        this.interval = interval;
    }

    public String getLink() {
        return link;
    }

    public String getBrief() {
        return brief;
    }

    public long getInterval() {
        return interval;
    }
}

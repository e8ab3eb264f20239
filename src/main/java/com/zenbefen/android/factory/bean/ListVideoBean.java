/*
 * The identity fields are fixed at construction and have no setters. Only currentPercent changes:
 * it starts at 0 and is set from outside through setCurrentPercent.
 */
package com.zenbefen.android.factory.bean;

import java.io.Serializable;

/** The video of a list row, played inline; the player reports how much of it was watched. */
public class ListVideoBean implements Serializable {
    private String id;
    private String module_id;
    private String title;
    private String url;
    /**
     * No range check is made; the value is stored as given.
     */
    private int currentPercent;

    public ListVideoBean(String id, String module_id, String title, String url) {
        this.id = id;
        this.module_id = module_id;
        this.title = title;
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public String getModule_id() {
        return module_id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getCurrentPercent() {
        return currentPercent;
    }

    public void setCurrentPercent(int currentPercent) {
        this.currentPercent = currentPercent;
    }
}

/*
 * Has no setters and no constructor arguments, so every field stays null unless it is written from
 * outside; getOutlink and getImgUrl can therefore return null.
 */
package com.zenbefen.android.factory.bean;

/** An item of a special (topic). */
public class SpecialContent {
    private String id;
    private String module_id;
    private String title;
    private String brief;
    private String imgUrl;
    private String outlink;

    public String getId() {
        return id;
    }

    public String getModule_id() {
        return module_id;
    }

    public String getTitle() {
        return title;
    }

    public String getBrief() {
        return brief;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getOutlink() {
        return outlink;
    }
}

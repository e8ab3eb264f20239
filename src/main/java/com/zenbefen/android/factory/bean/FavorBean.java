/*
 * Only the four-argument constructor builds the key id, as module_id + "_" + content_id; for
 * example ("12", "345", ...) gives "12_345". The empty constructor leaves every field null.
 */
package com.zenbefen.android.factory.bean;

/** An appointment with a programme or event (id: module id and item id). */
public class FavorBean {
    private String id;
    private String content_id;
    private String module_id;
    private String title;
    private String start_time;

    public FavorBean() {
    }

    public FavorBean(String module_id, String content_id, String title, String start_time) {
        this.id = module_id + "_" + content_id;
        this.content_id = content_id;
        this.module_id = module_id;
        this.title = title;
        this.start_time = start_time;
    }

    public String getId() {
        return id;
    }

    public String getModule_id() {
        return module_id;
    }
}

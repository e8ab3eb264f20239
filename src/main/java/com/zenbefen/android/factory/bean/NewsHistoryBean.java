package com.zenbefen.android.factory.bean;

/** A list item the member has opened in this session (id: module id and item id). */
public class NewsHistoryBean {
    private String id;
    private String module_id;
    private String content_id;

    public NewsHistoryBean() {
    }

    public NewsHistoryBean(String module_id, String content_id) {
        this.id = module_id + "_" + content_id;
        this.module_id = module_id;
        this.content_id = content_id;
    }
}

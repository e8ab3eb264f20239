package com.zenbefen.android.factory.bean;

/** A cached answer of the backend, kept in the local database under its request URL (id). */
public class DBListBean {
    private String id;
    private String data;
    private String save_time;

    public String getId() {
        return id;
    }

    public String getData() {
        return data;
    }

    public String getSave_time() {
        return save_time;
    }
}

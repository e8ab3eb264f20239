package com.zenbefen.android.factory.bean;

/** A cached answer of the backend, kept in the local database under its request URL (id). */
public class DBDetailBean {
    private String id;
    private String data;
    private String save_time;

    public String getData() {
        return data;
    }
}

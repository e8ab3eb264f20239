package com.ixnevex.fc.android.elive.pojo;

/**
 * The answer of the live, SaaS and shop servers: a code, messages and the data.
 */
public class SaasResp<T> {
    private int code;
    private String msg;
    private String showMsg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getShowMsg() {
        return showMsg;
    }

    public T getData() {
        return data;
    }
}

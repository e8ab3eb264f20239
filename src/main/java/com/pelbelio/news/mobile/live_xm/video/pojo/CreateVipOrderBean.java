package com.pelbelio.news.mobile.live_xm.video.pojo;

/**
 * The shop's answer to an order for a paid video: data is null when no order was made, msg says
 * why.
 */
public class CreateVipOrderBean {
    private int code;
    private String msg;
    private Data data;

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String id;

        public String getId() {
            return id;
        }
    }
}

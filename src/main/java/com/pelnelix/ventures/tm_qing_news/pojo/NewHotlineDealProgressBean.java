/*
 * Gson reads one page of the member's own cases. The outer "data" is the page with current_page
 * and last_page, and the inner "data" holds the cases. The progress fragment stops loading more
 * once the page it asked for reaches last_page.
 */
package com.pelnelix.ventures.tm_qing_news.pojo;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The member's own hotline cases.
 */
public class NewHotlineDealProgressBean extends BaseResult {
    @SerializedName("data")
    public DataBeanX data;

    public static class DataBeanX {
        @SerializedName("data")
        public List<DataBean> data;
        @SerializedName("current_page")
        public int current_page;
        @SerializedName("last_page")
        public int last_page;

        public static class DataBean {
            @SerializedName("id")
            public int id;
            @SerializedName("title")
            public String title;
            @SerializedName("content")
            public String content;
            @SerializedName("create_time")
            public String create_time;
            /**
             * Kept as a String here, while the detail reply maps status to an int.
             */
            @SerializedName("status")
            public String status;
        }
    }
}

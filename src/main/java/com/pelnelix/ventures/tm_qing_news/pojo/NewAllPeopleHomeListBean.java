/*
 * Gson reads one page of a column's hotline cases. The outer "data" is the page with current_page
 * and last_page, and its inner "data" holds the cases. The list fragment compares the page it
 * asked for with last_page to decide when to stop loading more.
 */
package com.pelnelix.ventures.tm_qing_news.pojo;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Hotline cases of a column.
 */
public class NewAllPeopleHomeListBean extends BaseResult {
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
            @SerializedName("department_name")
            public String department_name;
            @SerializedName("reply_content")
            public String reply_content;
            @SerializedName("comment_num")
            public int comment_num;
            @SerializedName("like_num")
            public int like_num;
            /**
             * The list fragment treats 0 as not liked and any other value as liked. applyLike
             * changes this together with like_num.
             */
            @SerializedName("is_like")
            public int is_like;
            @SerializedName("forward_num")
            public int forward_num;
            @SerializedName("images")
            public List<String> images;
            @SerializedName("videos")
            public String videos;
            @SerializedName("video_time")
            public String video_time;
            @SerializedName("create_time")
            public String create_time;
            /**
             * Both fields are transient, so Gson neither reads nor writes them. A header row is a
             * DataBean with isHeader true and headerBean set, and applyLike skips such rows.
             */
            public transient HotlineHeaderBean headerBean;
            public transient boolean isHeader;
        }
    }
}

/*
 * Gson reads one case from "data": its author, its counters and like flag, its text and media, and
 * a list of department replies. getData returns the same object as the public data field. The
 * nested lists stay null when the JSON leaves them out.
 */
package com.pelnelix.ventures.tm_qing_news.pojo;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One hotline case with its replies.
 */
public class NewHotlineDetailBean extends BaseResult {
    @SerializedName("data")
    public DataBean data;

    /**
     * Returns the public field as it is, so the result is null when the reply had no "data".
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("id")
        public int id;
        @SerializedName("head_pic")
        public String head_pic;
        @SerializedName("nickname")
        public String nickname;
        @SerializedName("is_like")
        public int is_like;
        @SerializedName("like_num")
        public int like_num;
        @SerializedName("forward_num")
        public int forward_num;
        @SerializedName("comment_num")
        public int comment_num;
        @SerializedName("status")
        public int status;
        @SerializedName("title")
        public String title;
        @SerializedName("create_time")
        public String create_time;
        @SerializedName("content")
        public String content;
        @SerializedName("images")
        public List<String> images;
        /**
         * A single String, unlike images, which Gson maps as a list of strings.
         */
        @SerializedName("videos")
        public String videos;
        @SerializedName("video_time")
        public String video_time;
        /**
         * Each reply carries its department, time, text, optional images and an optional video.
         * The list is null when the JSON omits reply_list.
         */
        @SerializedName("reply_list")
        public List<ReplyListBean> reply_list;

        public static class ReplyListBean {
            @SerializedName("department_name")
            public String department_name;
            @SerializedName("create_time")
            public String create_time;
            @SerializedName("reply_content")
            public String reply_content;
            @SerializedName("reply_images")
            public List<String> reply_images;
            @SerializedName("reply_video")
            public String reply_video;
        }
    }
}

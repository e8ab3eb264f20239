/*
 * Gson maps a video detail response into plain fields: the "data" object becomes VideoData, with
 * nested Topic and Group objects and a list of tags. Video width and height arrive as strings, so
 * a caller has to parse them before doing arithmetic with them. These classes are not Parcelable.
 */
package com.ixnevex.matrixnum.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ManusVideoInfo extends BaseResult{

    @SerializedName("data")
    public VideoData videoData;

    public static class VideoData{

        @SerializedName("video_id")
        public int video_id;

        @SerializedName("video_title")
        public String video_title;              //视频标题

        @SerializedName("video_height")
        public String video_height;             //视频高

        /**
         * Null when the JSON has no "group" object.
         */
        @SerializedName("group")
        public Group group;

        /**
         * The Java name is img, but the value is read from the JSON key "video_img".
         */
        @SerializedName("video_img")
        public String img;                      //封面图

        @SerializedName("video_width")
        public String video_width;              //视频宽

        @SerializedName("video_intro")
        public String video_intro;              //视频简介

        @SerializedName("video_src")
        public String video_src;                //视频链接

        @SerializedName("topic")
        public Topic topic;                     //话题

        @SerializedName("is_comment")
        public int is_comment;                  //是否允许评论

        @SerializedName("is_check_comment")
        public int is_check_comment;            //是否开启评论审核

        @SerializedName("is_reprint")
        public int is_reprint;                  //是否转载

        @SerializedName("tag_list")
        public List<GroupResp> tagList;         //标签

        @SerializedName("is_original")
        public int is_original;                 //是否原创

        @SerializedName("keywords")
        public String keywords;                 //关键字

        @SerializedName("intro")
        public String intro;                    //简介

        @SerializedName("position")
        public String position;                 //发布位置

        @SerializedName("source")
        public String source;                   //来源

        /**
         * Filled from the nested "topic" object; tid and name come straight from its keys.
         */
        public static class Topic{
            @SerializedName("tid")
            public int tid;

            @SerializedName("name")
            public String name;
        }

        /**
         * Mirrors the nested "group" object with its gid and name.
         */
        public static class Group{

            @SerializedName("gid")
            public int gid;

            @SerializedName("name")
            public String name;
        }
    }
}

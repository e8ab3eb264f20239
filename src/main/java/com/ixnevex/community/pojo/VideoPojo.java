/*
 * Gson target for one video item, mapping every JSON key through SerializedName onto a public
 * field; keys absent from the response leave ints at 0 and objects null. Video and image sizes,
 * duration and times are kept as the strings sent, so any layout or timing use must parse them
 * first. Unlike MainPojo it does not implement Parcelable, so it cannot be put into an Intent or
 * Bundle as it stands. Mentioned members use the nested Reminder type.
 */
package com.ixnevex.community.pojo;

import com.google.gson.annotations.SerializedName;
import com.ixnevex.community.bean.TopicResp;

import java.util.List;

//视频信息类
public class VideoPojo {

    @SerializedName("is_original")
    public int is_original;

    @SerializedName("is_comment")
    public int is_comment;

    @SerializedName("is_check_comment")
    public int is_check_comment;

    @SerializedName("status")
    public int status;

    @SerializedName("joined")
    public int joined;

    @SerializedName("liked")
    public int liked;

    /**
     * The JSON key is spelled show_coment_num; the annotation must match the response exactly, or
     * Gson leaves this field at 0.
     */
    @SerializedName("show_coment_num")
    public int show_coment_num;

    @SerializedName("comment_like_num")
    public int comment_like_num;

    @SerializedName("state")
    public int state;

    /**
     * The default_* counts are kept apart from scan_num, like_num and forward_num; nothing in this
     * class combines them.
     */
    @SerializedName("default_scan_num")
    public int default_scan_num;

    @SerializedName("default_like_num")
    public int default_like_num;

    @SerializedName("default_forward_num")
    public int default_forward_num;

    @SerializedName("is_reprint")
    public int is_reprint;

    @SerializedName("id")
    public int id;

    @SerializedName("type")
    public int type;

    @SerializedName("matrix_id")
    public int matrixId;

    @SerializedName("editor")
    public String editor;

    @SerializedName("keyword")
    public String keyword;

    @SerializedName("title")
    public String title;

    @SerializedName("state_time")
    public String state_time;

    @SerializedName("format_state_time")
    public String format_state_time;

    @SerializedName("matrix_name")
    public String matrix_name;

    @SerializedName("matrix_logo")
    public String matrix_logo;

    @SerializedName("img")
    public String img;

    @SerializedName("comment_num")
    public int comment_num;

    @SerializedName("scan_num")
    public int scan_num;

    @SerializedName("crond_time")
    public String crond_time;

    @SerializedName("is_crond")
    public int is_crond;

    @SerializedName("group_id")
    public int group_id;

    @SerializedName("group_name")
    public String group_name;

    @SerializedName("group_img")
    public String group_img;

    @SerializedName("create_time")
    public String create_time;

    @SerializedName("external_links")
    public String external_links;

    /**
     * Width and height arrive as strings; an aspect ratio needs both parsed, for example "1920"
     * and "1080" give about 1.78.
     */
    @SerializedName("video_width")
    public String video_width;

    @SerializedName("video_height")
    public String video_height;

    @SerializedName("reporter")
    public String reporter;

    @SerializedName("resource")
    public String resource;

    @SerializedName("delete_time")
    public String delete_time;

    @SerializedName("duration")
    public String duration;

    /**
     * Video address held as a plain string with no validation here.
     */
    @SerializedName("video_src")
    public String video_src;

    @SerializedName("img_width")
    public String img_width;

    @SerializedName("img_height")
    public String img_height;

    @SerializedName("member_id")
    public int memberId;

    @SerializedName("like_num")
    public int like_num;

    @SerializedName("forward_num")
    public int forward_num;

    @SerializedName("user_num")
    public int user_num;

    @SerializedName("topics")
    public List<TopicResp> topics;

    @SerializedName("remind_members")
    public List<Reminder> reminders;//提醒成员列表

    @SerializedName("h5_url")
    public String h5Url;//群圈H5的URL

    /**
     * Static so Gson can create it without an enclosing VideoPojo; it is a distinct type from
     * MicDetailsPojo.Reminder despite identical fields.
     */
    public static class Reminder {
        @SerializedName("member_id")
        public int member_id;

        @SerializedName("member_nickname")
        public String member_nickname;
    }

}

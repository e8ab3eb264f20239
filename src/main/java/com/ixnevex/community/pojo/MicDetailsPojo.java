/*
 * Gson target for the details of one micro post, mapping snake_case JSON keys onto public fields
 * whose Java names mix camelCase and snake_case. The class holds no logic, so each field is filled
 * only when the response carries its key; otherwise ints stay 0 and objects null. Counts and flags
 * are ints, while times, coordinates and image addresses stay as the raw strings sent. Mentioned
 * members are held in the nested Reminder type as an id and a nickname.
 */
package com.ixnevex.community.pojo;

import com.google.gson.annotations.SerializedName;
import com.ixnevex.community.bean.TopicResp;

import java.util.List;

public class MicDetailsPojo {
    @SerializedName("member_id")
    public int memberId;

    @SerializedName("group_id")
    public int group_id;

    @SerializedName("group_name")
    public String group_name;

    @SerializedName("group_img")
    public String group_img;

    @SerializedName("matrix_name")
    public String matrix_name;

    @SerializedName("matrix_logo")
    public String matrix_logo;

    @SerializedName("status")
    public int status;

    @SerializedName("state_time")
    public String state_time;

    @SerializedName("format_state_time")
    public String format_state_time;

    @SerializedName("position")
    public String position;//所在位置

    @SerializedName("content")
    public String content;//微内容信息

    @SerializedName("state")
    public int state;//审核状态

    @SerializedName("create_time")
    public String create_time;

    @SerializedName("delete_time")
    public String delete_time;

    /**
     * Longitude and latitude are kept as strings, so any map or distance use needs them parsed to
     * numbers first.
     */
    @SerializedName("longitude")
    public String longitude;

    @SerializedName("latitude")
    public String latitude;

    @SerializedName("id")
    public int id;

    @SerializedName("like_num")
    public int likeNum;

    @SerializedName("scan_num")
    public int scanNum;

    @SerializedName("forward_num")
    public int forwardNum;

    @SerializedName("comment_num")
    public int commentNum;

    @SerializedName("comment_like_num")
    public int comment_like_num;

    @SerializedName("liked")
    public int liked;

    @SerializedName("joined")
    public int joined;

    @SerializedName("img")
    public String img;

    @SerializedName("user_num")
    public int user_num;


    @SerializedName("topics")
    public List<TopicResp> topics;

    @SerializedName("h5_url")
    public String h5Url;//群圈H5的URL

    /**
     * The JSON key is remind_members but the field is named reminders; the annotation is what
     * links them.
     */
    @SerializedName("remind_members")
    public List<Reminder> reminders;//提醒成员列表


    /**
     * Static nested, so Gson can create it without an enclosing MicDetailsPojo; it shares only its
     * name and shape with VideoPojo.Reminder and is a separate type.
     */
    public static class Reminder {
        @SerializedName("member_id")
        public int member_id;

        @SerializedName("member_nickname")
        public String member_nickname;
    }

}

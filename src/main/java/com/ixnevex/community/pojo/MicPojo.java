package com.ixnevex.community.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of a new image-text post; img holds the comma-separated image URLs.
 */
public class MicPojo {
    @SerializedName("content")
    public String content;

    @SerializedName("member_id")
    public String memberId;

    @SerializedName("group_id")
    public int groupId;

    @SerializedName("img")
    public String img;

    @SerializedName("position")
    public String position;

    @SerializedName("topic_id")
    public List<Integer> topidId;

    @SerializedName("remind_members")
    public List<RemindPojo> remindPojos;
}

package com.ixnevex.community.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of a new comment; micinfoId is set for an image-text post, video_id for a video.
 */
public class PutComment {
    @SerializedName("member_id")
    public String memberId;

    @SerializedName("content")
    public String content;

    @SerializedName("pid")
    public int pid;

    @SerializedName("remind_members")
    public List<RemindPojo> remindPojos;

    @SerializedName("micinfo_id")
    public int micinfoId;

    @SerializedName("video_id")
    public int video_id;
}

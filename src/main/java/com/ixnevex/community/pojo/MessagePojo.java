package com.ixnevex.community.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * A message of the message centre. content_id is the post it belongs to; type 12 is an
 * image-text post, 10 a video.
 */
public class MessagePojo {
    @SerializedName("id")
    public int id;

    @SerializedName("head_pic")
    public String head_pic;

    @SerializedName("member_nickname")
    public String member_nickname;

    @SerializedName("format_create_time")
    public String format_create_time;

    @SerializedName("img")
    public String img;

    @SerializedName("content")
    public String content;

    @SerializedName("pid")
    public int pid;

    @SerializedName("title")
    public String title;

    @SerializedName("content_id")
    public int content_id;

    @SerializedName("type")
    public int type;
}

/*
 * Gson serialises this into the body of a new video post; each field carries the JSON key the
 * server expects.
 */
package com.ixnevex.community.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of a new short video post; duration is in milliseconds.
 */
public class PostVideo {
    @SerializedName("member_id")
    public String memberId;

    @SerializedName("title")
    public String title;

    @SerializedName("img")
    public String img;

    @SerializedName("video_src")
    public String videoSrc;

    @SerializedName("group_id")
    public int groupId;

    /**
     * Width and height are sent as strings, while duration goes as a number.
     */
    @SerializedName("video_width")
    public String videoWidth;

    @SerializedName("video_height")
    public String videoHeight;

    /**
     * A post can name several topics by id; a null list is left out by Gson's default settings.
     */
    @SerializedName("topic_id")
    public List<Integer> topicId;

    /**
     * Milliseconds, so a 15-second clip is 15000.
     */
    @SerializedName("duration")
    public long duration;

    @SerializedName("remind_members")
    public List<RemindPojo> remindPojos;
}

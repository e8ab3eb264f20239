/*
 * The hotline feedback form that Gson writes out as a request body; each field becomes the JSON
 * key named in its annotation.
 */
package com.pelnelix.ventures.tm_qing_news.pojo;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The hotline feedback form as it is sent (JSON body).
 */
public class HotlineReflectUploadBean {
    @SerializedName("anonymous")
    public int anonymous;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("title")
    public String title;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("sex")
    public int sex;
    @SerializedName("content")
    public String content;
    @SerializedName("address")
    public String address;
    /**
     * Pictures go as a list of strings, while the video is a single string with its length in
     * video_time.
     */
    @SerializedName("images")
    public List<String> images;
    @SerializedName("videos")
    public String videos;
    @SerializedName("video_time")
    public String video_time;
    @SerializedName("department_id")
    public int department_id;
    @SerializedName("extras")
    public String extras;
}

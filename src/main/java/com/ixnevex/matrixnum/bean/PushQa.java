/*
 * Gson bean for submitting a question: the member, a suggested answering account, an anonymity
 * flag, the text, images and an optional video. SerializedName fixes the JSON keys, renaming
 * videoImg and videoInfo to snake_case.
 */
package com.ixnevex.matrixnum.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PushQa {

    @SerializedName("member_id")
    public String member_id;    //成员id

    @SerializedName("matrix_id")
    public int matrix_id;       //推荐回答人账号id

    @SerializedName("anonymous")
    public int anonymous;       //是否匿名

    @SerializedName("question")
    public String question;     //问题

    @SerializedName("description")
    public String description;  //描述

    /**
     * Serialized as a JSON array of strings under "img". By default Gson leaves a null list out of
     * the output.
     */
    @SerializedName("img")
    public List<String> img;    //图片

    @SerializedName("video_img")
    public String videoImg;     //视频背景图

    @SerializedName("video_info")
    public String videoInfo;    //视频信息 json字符串
}

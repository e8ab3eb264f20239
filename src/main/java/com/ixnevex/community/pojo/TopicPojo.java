package com.ixnevex.community.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A topic of the topic square. selected 1 marks a featured topic, joined 1 a followed one.
 */
public class TopicPojo implements Serializable {
    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("post_num")
    public int post_num;

    @SerializedName("scan_num")
    public int scan_num;

    @SerializedName("selected")
    public int selected;

    @SerializedName("joined")
    public int joined;
}

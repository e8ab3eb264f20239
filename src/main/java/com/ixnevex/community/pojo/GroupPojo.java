package com.ixnevex.community.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A circle (group). joined: 0 not joined, 1 joined, 2 under review, 3 review returned.
 */
public class GroupPojo implements Serializable {
    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("img")
    public String img;

    @SerializedName("intro")
    public String intro;

    @SerializedName("user_num")
    public int user_num;

    @SerializedName("joined")
    public int joined;
}

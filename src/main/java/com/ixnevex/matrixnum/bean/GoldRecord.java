package com.ixnevex.matrixnum.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One coin record of an account: what it was, when, and the coins it added or took.
 */
public class GoldRecord {
    @SerializedName("title")
    public String title;
    @SerializedName("create_time")
    public String create_time;
    @SerializedName("coin")
    public String coin;
}

package com.pelnelix.ventures.tm_qing_news.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Header colours that a channel page asks its home screen to show.
 */
public class ChangeHeadRes {
    @SerializedName("start_color")
    public String startColor;
    @SerializedName("last_color")
    public String lastColor;
    @SerializedName("plate_id")
    public int plateId;
}

package com.pelnelix.ventures.tm_qing_news.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * An outside link opened from a page, kept for the footprint.
 */
public class OutLink {
    @SerializedName("information_id")
    public int informationId;
    @SerializedName("app_id")
    public String appId;
    @SerializedName("url")
    public String url;
}

package com.pelnelix.ventures.tm_qing_news.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Event: a hotline case was liked or unliked elsewhere.
 */
public class RefreshHomeLikeBean {
    @SerializedName("id")
    public int id;
    @SerializedName("is_like")
    public int is_like;
}

package com.pelnelix.ventures.tm_qing_news.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * One picture or video of a hotline case, as shown in the media grid.
 */
public class AllPeopleMediaBean {
    @SerializedName("url")
    public String url;
    @SerializedName("is_pic")
    public boolean isPic = true;
    @SerializedName("duration")
    public String duration;
}

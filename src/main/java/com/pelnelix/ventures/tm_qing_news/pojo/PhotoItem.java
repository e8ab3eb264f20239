package com.pelnelix.ventures.tm_qing_news.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * One picture of a gallery with its text.
 */
public class PhotoItem {
    @SerializedName("img")
    public String img;
    @SerializedName("intro")
    public String intro;
}

package com.pelnelix.ventures.tm_qing_news.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * What a favourite stores of an article.
 */
public class Star {
    @SerializedName("information_id")
    public int informationId;
    @SerializedName("pic_type")
    public int picType;
    @SerializedName("h5url")
    public String h5url;
}

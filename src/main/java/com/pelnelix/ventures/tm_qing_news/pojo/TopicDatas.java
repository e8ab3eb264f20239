package com.pelnelix.ventures.tm_qing_news.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * One topic under a plate.
 */
public class TopicDatas {
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
}

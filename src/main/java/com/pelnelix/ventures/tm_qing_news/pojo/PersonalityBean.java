package com.pelnelix.ventures.tm_qing_news.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * One recommended item of the personal feed.
 */
public class PersonalityBean {
    @SerializedName("itemId")
    public String itemId;
    @SerializedName("title")
    public String title;
}

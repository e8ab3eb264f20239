package com.pelnelix.ventures.tm_qing_news.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the personal-feed request.
 */
public class PersonalityPostBean {
    @SerializedName("userID")
    public String userID;
}

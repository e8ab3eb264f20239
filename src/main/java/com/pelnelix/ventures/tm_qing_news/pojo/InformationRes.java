package com.pelnelix.ventures.tm_qing_news.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Article list reply: the page holds the rows.
 */
public class InformationRes extends BaseResult {
    @SerializedName("data")
    public InformationPage page;
}

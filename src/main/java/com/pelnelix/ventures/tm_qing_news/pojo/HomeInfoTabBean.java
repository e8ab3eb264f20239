package com.pelnelix.ventures.tm_qing_news.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * One information tab of the home-config tab strip.
 */
public class HomeInfoTabBean {
    @SerializedName("title")
    public String title;
    @SerializedName("is_selected")
    public boolean isSelected;
}

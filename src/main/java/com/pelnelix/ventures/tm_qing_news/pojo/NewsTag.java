/*
 * Gson-mapped tag with a long id and the name shown for it.
 */
package com.pelnelix.ventures.tm_qing_news.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * One information class (tag).
 */
public class NewsTag {
    @SerializedName("id")
    public long id;
    @SerializedName("show_name")
    public String showName;
}

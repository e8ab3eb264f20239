package com.pelnelix.ventures.tm_qing_news.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * One row of the single-select dialog.
 */
public class SelectBean {
    @SerializedName("content")
    public String content;
    @SerializedName("is_select")
    public boolean isSelect;
}

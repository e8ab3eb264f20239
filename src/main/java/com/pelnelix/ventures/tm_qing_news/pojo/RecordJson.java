package com.pelnelix.ventures.tm_qing_news.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Recorded audio handed to a web page.
 */
public class RecordJson {
    @SerializedName("path")
    public String path;
    @SerializedName("data")
    public String data;
}

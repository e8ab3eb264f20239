package com.pelnelix.ventures.tm_qing_news.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * The share callback a web page asks for.
 */
public class ShapeJs {
    @SerializedName("functionName")
    public String functionName;
    @SerializedName("isCallback")
    public boolean isCallback;
}

/*
 * One goods row of the goods search, read by Gson key by key; price stays a string as sent.
 */
package com.pelnelix.ventures.tm_qing_news.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * One goods entry of the goods search.
 */
public class GoodsInfo {
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("thumb")
    public String thumb;
    @SerializedName("price")
    public String price;
    @SerializedName("url")
    public String url;
}

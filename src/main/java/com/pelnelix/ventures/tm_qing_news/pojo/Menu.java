/*
 * Gson maps the reply's "data" object onto a MenuResp.
 */
package com.pelnelix.ventures.tm_qing_news.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Publish menu reply.
 */
public class Menu extends BaseResult {
    @SerializedName("data")
    public MenuResp menuResp;
}

/*
 * Gson maps the reply's "data" object onto details, next to whatever BaseResult declares.
 */
package com.pelnelix.ventures.tm_qing_news.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Article details reply.
 */
public class InformationDetailsRes extends BaseResult {
    @SerializedName("data")
    public InformationDetails details;
}

/*
 * Gson maps the reply's "data" array straight onto a list of Information articles.
 */
package com.pelnelix.ventures.tm_qing_news.pojo;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Recommended articles.
 */
public class RecommendResp extends BaseResult {
    @SerializedName("data")
    public List<Information> data;
}

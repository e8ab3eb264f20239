/*
 * Gson maps the reply's "data" array onto a list of Information articles.
 */
package com.pelnelix.ventures.tm_qing_news.pojo;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Articles of a theme.
 */
public class Theme extends BaseResult {
    @SerializedName("data")
    public List<Information> data;
}

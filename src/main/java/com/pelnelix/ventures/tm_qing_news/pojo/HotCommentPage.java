/*
 * One page of hot comments plus the total count the server reports.
 */
package com.pelnelix.ventures.tm_qing_news.pojo;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A page of hot comments.
 */
public class HotCommentPage {
    @SerializedName("data")
    public List<HotComment> data;
    @SerializedName("total")
    public int total;
}

package com.pelnelix.ventures.tm_qing_news.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to a like given from the hot-comment list.
 */
public class AddHotLikeRes {
    @SerializedName("like_id")
    public long likeId;
}

/*
 * Reply whose data key holds the comments as a list of Comment objects.
 */
package com.pelnelix.ventures.tm_qing_news.pojo;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Comment list reply.
 */
public class CommentRes extends BaseResult {
    @SerializedName("data")
    public List<Comment> data;
}

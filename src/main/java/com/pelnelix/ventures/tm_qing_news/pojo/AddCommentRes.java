package com.pelnelix.ventures.tm_qing_news.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to a new comment.
 */
public class AddCommentRes extends BaseResult {

}

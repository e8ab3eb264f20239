/*
 * Reply whose data carries the single close_all_comment flag read from the server.
 */
package com.pelnelix.ventures.tm_qing_news.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Hotline comment switch (same endpoint as HotLineConfig).
 */
public class CommentStateBean extends BaseResult {
    @SerializedName("data")
    public DataBean data;

    /**
     * The object found under the data key.
     */
    public static class DataBean {
        @SerializedName("close_all_comment")
        public boolean close_all_comment;
    }
}

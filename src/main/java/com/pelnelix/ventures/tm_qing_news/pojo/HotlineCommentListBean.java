/*
 * Reply holding the comments of one hotline case, nested as data.data: the envelope's data is an
 * object whose own data key is the list.
 */
package com.pelnelix.ventures.tm_qing_news.pojo;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Comments of a hotline case.
 */
public class HotlineCommentListBean extends BaseResult {
    @SerializedName("data")
    public DataBean data;

    public static class DataBean {
        @SerializedName("data")
        public List<CommentBean> data;

        /**
         * One comment; create_time stays a string as the server sends it.
         */
        public static class CommentBean {
            @SerializedName("id")
            public int id;
            @SerializedName("nickname")
            public String nickname;
            @SerializedName("head_pic")
            public String head_pic;
            @SerializedName("content")
            public String content;
            @SerializedName("create_time")
            public String create_time;
        }
    }
}

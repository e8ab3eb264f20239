/*
 * A hot comment as Gson reads it, together with the title, link and thumbnail of its article. Sub
 * comments use this same class under children, so a comment can form a tree.
 */
package com.pelnelix.ventures.tm_qing_news.pojo;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One hot comment with its article and its sub comments.
 */
public class HotComment {
    /**
     * id and like_id are longs, unlike the int ids elsewhere in this class.
     */
    @SerializedName("id")
    public long id;
    @SerializedName("information_id")
    public int informationId;
    @SerializedName("information_title")
    public String informationTitle;
    @SerializedName("head_pic")
    public String headPic;
    @SerializedName("member_nickname")
    public String memberNickname;
    @SerializedName("comment_content")
    public String commentContent;
    @SerializedName("like_count")
    public int likeCount;
    @SerializedName("like_id")
    public long likeId;
    @SerializedName("type")
    public int type;
    @SerializedName("h5url")
    public String h5Url;
    @SerializedName("thumbnail")
    public String thumbnail;
    @SerializedName("children")
    public List<HotComment> children;
}

/*
 * Holds one comment as Gson maps it from a JSON object, each field bound to the key in its
 * @SerializedName. The ids use different Java types: commentId and pid are longs, informationId,
 * replyMemberId and likeId are ints, and memberId is a String. Code that compares them must
 * convert first.
 */
package com.pelnelix.ventures.tm_qing_news.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * 评论的实体类
 */
public class Comment {
    /**
     * comment_id : 9
     * comment_content : 回复评论/机构001
     * comment_time : 2018-08-31T15:45:07
     * like_count : 0
     * child_count : 0
     * status : 0
     * information_id : 3
     * member_id : 1
     * pid : 2
     * reply_member_id : 0
     */

    // 评论的id
    @SerializedName("comment_id")
    public long commentId;

    // 发表留言的原用户的昵称
    @SerializedName("member_nickname")
    public String nickname;

    // 发表留言的原用户的头像
    @SerializedName("head_pic")
    public String headPic;

    // 该条评论的内容
    @SerializedName("comment_content")
    public String content;

    // 该评论发表的时间
    @SerializedName("comment_time")
    public String commentTime;

    // 该评论点赞的数量
    @SerializedName("like_count")
    public int likeCount;

    /**
     * An int read from child_count. The sample above shows 0, and a missing key also leaves 0.
     */
    @SerializedName("child_count")
    public int childCount;

    @SerializedName("status")
    public int status;

    // 评论所属的新闻ID
    @SerializedName("information_id")
    public int informationId;

    // 原用户的 id
    @SerializedName("member_id")
    public String memberId;

    @SerializedName("pid")
    public long pid;

    @SerializedName("reply_member_id")
    public int replyMemberId;

    // 用户点赞新闻后，返回的点赞id
    @SerializedName("like_id")
    public int likeId;
}

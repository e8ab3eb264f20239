/*
 * Gson fills this from the comment-list endpoints, matching each field to its JSON key. A comment
 * nests its replies as further CommentPojo objects, and ChildCommentAdapter renders those replies.
 */
package com.ixnevex.community.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A comment with its first child comments and the number of all its children.
 */
public class CommentPojo {
    @SerializedName("id")
    public int id;

    @SerializedName("pid")
    public int pid;

    @SerializedName("head_pic")
    public String head_pic;

    @SerializedName("member_nickname")
    public String member_nickname;

    @SerializedName("content")
    public String content;

    /**
     * Uses the same JSON key and element type as the remind_members list sent in PutComment,
     * MicPojo and PostVideo.
     */
    @SerializedName("remind_members")
    public List<RemindPojo> remindPojos;

    @SerializedName("format_create_time")
    public String format_create_time;

    /**
     * The nested list may be shorter than children_num; the two are read separately.
     */
    @SerializedName("child_list")
    public List<CommentPojo> childList;

    /**
     * A count from the server, not the size of childList.
     */
    @SerializedName("children_num")
    public int children_num;
}

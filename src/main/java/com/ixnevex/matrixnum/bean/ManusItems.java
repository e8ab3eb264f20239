/*
 * Gson fills one manuscript row of a list answer; content_id is read as a long, the same type
 * deleteManuscript and ExaminePost take for the id.
 */
package com.ixnevex.matrixnum.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One manuscript of a list.
 */
public class ManusItems {

    @SerializedName("content_id")
    public long content_id;

    @SerializedName("title")
    public String title;

    @SerializedName("create_time")
    public String create_time;

    @SerializedName("type")
    public int type;

    /**
     * status and state are separate keys, and getManuscripts takes each of them as its own filter.
     */
    @SerializedName("status")
    public int status;

    @SerializedName("state")
    public int state;

    @SerializedName("destination")
    public String destination;

    @SerializedName("destination_note")
    public String destinationNote;

    @SerializedName("reason")
    public String reason;

    @SerializedName("img")
    public String img;

    @SerializedName("img_num")
    public int img_num;
}

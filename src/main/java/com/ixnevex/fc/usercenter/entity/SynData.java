/*
 * Gson model of a response envelope: status fields plus a data object parsed into SynLogInfo.
 */
package com.ixnevex.fc.usercenter.entity;

import com.google.gson.annotations.SerializedName;

public class SynData {

    @SerializedName("code")
    public int code;

    @SerializedName("msg")
    public String msg;

    /**
     * Null when the JSON has no data key.
     */
    @SerializedName("data")
    public SynLogInfo data;

    @SerializedName("show_msg")
    public String showMsg;

    @SerializedName("tmcode")
    public int tmcode;

    @SerializedName("tmencrypt")
    public int tmencrypt;

    @SerializedName("tmtime")
    public long tmtime;
}

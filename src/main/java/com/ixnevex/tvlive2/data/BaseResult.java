package com.ixnevex.tvlive2.data;

import com.google.gson.annotations.SerializedName;

/**
 * Response envelope of the TV/radio server: code (200 is success), msg and show_msg. Subclasses
 * map their own "data" key.
 */
public class BaseResult {
    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;
    @SerializedName("show_msg")
    public String showMsg;
}

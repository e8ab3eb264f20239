package com.pelnelix.ventures.tm_discover.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Response envelope of the services server: code (200 is success), msg and show_msg. Subclasses
 * map their own "data" key.
 */
public class BaseResult {
    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String message;
    @SerializedName("show_msg")
    public String showMsg;
}

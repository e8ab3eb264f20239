/*
 * Holds the code, message and display message that Gson maps from a JSON response.
 */
package com.ixnevex.community.bean;

import com.google.gson.annotations.SerializedName;

public class BaseResult {
    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String message;
    @SerializedName("show_msg")
    public String showMsg;

}

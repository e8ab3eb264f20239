/*
 * Gson bean holding a userName, a path and an int type, read from keys with the same names.
 */
package com.ixnevex.matrixnum.bean;

import com.google.gson.annotations.SerializedName;

public class WXAppResp {
    @SerializedName("userName")
    public String userName;

    @SerializedName("path")
    public String path;

    @SerializedName("type")
    public int type;
}

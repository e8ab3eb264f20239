/*
 * Gson maps the JSON key is_show_user_icon onto the single string field.
 */
package com.ixnevex.community.pojo;

import com.google.gson.annotations.SerializedName;

public class JsonParam {
    @SerializedName("is_show_user_icon")
    public String isShowUserIcon;
}

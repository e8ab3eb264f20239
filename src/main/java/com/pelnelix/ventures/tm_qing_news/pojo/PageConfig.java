/*
 * Gson model for a page setting: plate id and name, an Android target address, and the
 * show_zy_state int flag.
 */
package com.pelnelix.ventures.tm_qing_news.pojo;

import com.google.gson.annotations.SerializedName;

public class PageConfig {
    @SerializedName("plate_id")
    public int plateId;
    @SerializedName("plate_name")
    public String plateName;
    //跳转安卓地址
    @SerializedName("android_src")
    public String androidSrc;
    @SerializedName("show_zy_state")
    public int showZyState;
}

/*
 * MatrixH5Fragment fills these public fields from the page's JSON with Gson, matching each key by
 * its SerializedName. Keys the page leaves out stay 0 or null, and canReprint reads an isReprint
 * of 0 as no sharing.
 */
package com.ixnevex.community.ui.web;

import com.google.gson.annotations.SerializedName;

/**
 * What an H5 detail page reports about itself through the JS bridge.
 */
public class JSInfo {
    @SerializedName("url")
    public String url;
    @SerializedName("type")
    public int type;
    @SerializedName("information_id")
    public int informationId;
    @SerializedName("is_reprint")
    public int isReprint;
    @SerializedName("title")
    public String title;
    @SerializedName("description")
    public String description;
    @SerializedName("is_show_share")
    public int isShowShare;
    @SerializedName("share_pic")
    public String share_pic;
}

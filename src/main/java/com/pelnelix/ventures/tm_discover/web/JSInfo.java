package com.pelnelix.ventures.tm_discover.web;

import com.google.gson.annotations.SerializedName;

/**
 * What a page tells about itself: its title and what to share.
 */
public class JSInfo {
    @SerializedName("title")
    public String title;
    @SerializedName("description")
    public String description;
    @SerializedName("share_url")
    public String shareUrl;
    @SerializedName("share_pic")
    public String sharePic;
    @SerializedName("is_show_share")
    public int isShowShare;
}

package com.ixnevex.community.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * A banner of the community home: its image and where a tap leads.
 */
public class BannerPojo {
    @SerializedName("id")
    public int id;

    @SerializedName("title")
    public String title;

    @SerializedName("banner_img")
    public String bannerImg;

    @SerializedName("link_url")
    public String linkUrl;
}

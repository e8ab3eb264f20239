package com.ixnevex.matrixnum.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One row of an atlas being composed: the image and its description.
 */
public class AtlasDepictResp {

    @SerializedName("img_path")
    public String imageUrl;

    @SerializedName("img_intro")
    public String depict;
}

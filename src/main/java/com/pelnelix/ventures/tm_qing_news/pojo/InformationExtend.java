package com.pelnelix.ventures.tm_qing_news.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Layout hints of an item inside its group.
 */
public class InformationExtend {
    @SerializedName("pos_in_group")
    public int posInGroup;
    @SerializedName("row")
    public int row;
    @SerializedName("width_height")
    public float widthHeight;
}

/*
 * Describes the title bar of a discover module as Gson reads it: its name and colour, where its
 * more link leads, and layout hints. Each field maps one JSON key.
 */
package com.pelnelix.ventures.tm_qing_news.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Title row above a discover module, with its "more" target.
 */
public class DiscoverTitle {
    @SerializedName("type_name")
    public String typeName;
    @SerializedName("back_color")
    public String backColor;
    @SerializedName("more_android_url")
    public String moreAndroidUrl;
    @SerializedName("more_android_param")
    public String moreAndroidParam;
    @SerializedName("plate_id")
    public int plateId;
    @SerializedName("style")
    public String style;
    @SerializedName("jx_wh")
    public String jxWH;
    @SerializedName("jx_row")
    public String jxRow;
    /**
     * Read as an int flag, not a boolean.
     */
    @SerializedName("is_more")
    public int isMore;
}

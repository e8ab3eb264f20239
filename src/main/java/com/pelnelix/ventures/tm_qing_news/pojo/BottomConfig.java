/*
 * Holds display and layout settings that Gson fills from JSON, each field bound to the key in its
 * @SerializedName, so the Java names may differ from the keys. Switches such as show_share,
 * show_title, show_web_title and hide_state arrive as ints, not booleans. Keys absent from the
 * JSON leave ints at 0 and the other strings at null.
 */
package com.pelnelix.ventures.tm_qing_news.pojo;

import com.google.gson.annotations.SerializedName;

public class BottomConfig {
    @SerializedName("fcNewsPlateID")
    public String plateId;
    @SerializedName("fcNewsPlateID2")
    public String plateId2;
    @SerializedName("fcNewsPlateID3")
    public String plateId3;
    @SerializedName("fcNewsPlateID4")
    public String plateId4;
    @SerializedName("itemTitleTextColor")
    public String itemTitleTextColor;
    @SerializedName("fcNewsPlateAddress")
    public String fcNewsPlateAddress;
    @SerializedName("qinghai_state")
    public String isQingHai;
    @SerializedName("show_share")
    public int showShare;
    @SerializedName("show_title")
    public int showTitle;
    @SerializedName("load_url")
    public String loadUrl;
    @SerializedName("show_web_title")
    public int showWebTitle;
    @SerializedName("hide_state")
    public int hideState;
    @SerializedName("no_bottom_param")
    public String noBottomParam = "yes";
    @SerializedName("shop_title")
    public String shopTitle;

    @SerializedName("textview_space")  // 文本行间距
    public float textLineSpace;

    @SerializedName("textview_letter_space") // 文本字间距
    public float textViewLetterSpace;
}

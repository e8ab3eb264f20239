package com.pelbelio.news.mobile.live_xm.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * The video module's settings: the plate(s) a list shows (from a tab's json_parameter) and whether
 * the floating and the full-screen players are on ("1").
 */
public class ServiceConfigResp {
    @SerializedName("plate_id")
    public String plantId;
    @SerializedName("plate_ids")
    public String plantIds;
    @SerializedName("plate_name")
    public String plantName;
    public String video_float_play;
    public String video_full_screen;
}

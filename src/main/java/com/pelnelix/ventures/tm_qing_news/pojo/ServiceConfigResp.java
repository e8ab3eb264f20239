/*
 * Gson model for a JSON argument string. plate_id, plate_ids and build_type all stay strings, so
 * callers parse them to numbers.
 */
package com.pelnelix.ventures.tm_qing_news.pojo;

import com.google.gson.annotations.SerializedName;

public class ServiceConfigResp {
    //plate_ids : 12,13,14
    @SerializedName("plate_ids")
    public String plantIds;
    // plate_id : 12
    @SerializedName("plate_id")
    public String plantId;
    @SerializedName("build_type")
    public String buildType;
}

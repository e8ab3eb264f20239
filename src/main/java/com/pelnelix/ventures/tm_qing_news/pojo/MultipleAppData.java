/*
 * Gson model for a response whose "data" array holds app or site entries. Each entry is bound
 * field by field from its snake_case JSON key onto the nested MultipleData class.
 */
package com.pelnelix.ventures.tm_qing_news.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MultipleAppData  extends BaseResult {
    @SerializedName("data")
    public List<MultipleData> data;

    /**
     * One element of the data array. Int keys such as is_jump stay at 0 when the key is absent
     * from the JSON.
     */
    public static class MultipleData {
        @SerializedName("id")
        public int id;
        @SerializedName("name")
        public String name;
        @SerializedName("site_id")
        public int siteId;
        @SerializedName("site_name")
        public String siteName;
        @SerializedName("android_address")
        public String androidAddress;
        @SerializedName("h5_domain")
        public String h5Domain;
        @SerializedName("android_params")
        public String androidParams;
        @SerializedName("city")
        public String city;
        @SerializedName("is_jump")
        public int isJump;
    }
}

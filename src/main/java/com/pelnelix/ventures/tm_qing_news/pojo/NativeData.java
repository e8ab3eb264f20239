/*
 * Gson model for a jump target: a jump type, an H5 URL, an Android address bound to target, and
 * its arguments as a list of key/value string pairs.
 */
package com.pelnelix.ventures.tm_qing_news.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NativeData {

    @SerializedName("jump_type")
    public int jumpType;

    @SerializedName("h5_url")
    public String h5Url;

    @SerializedName("android_address")
    public String target;

    @SerializedName("android_param")
    public List<Pa> androidArg;


    public static class Pa {
        @SerializedName("key")
        public String key;
        @SerializedName("value")
        public String value;
    }
}

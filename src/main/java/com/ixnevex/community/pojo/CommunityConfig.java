/*
 * Gson fills this from getCommunitySetting; the settings come as a list of string key/value pairs
 * that callers search by key.
 */
package com.ixnevex.community.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The community settings as key/value pairs.
 */
public class CommunityConfig {
    /**
     * This class does not extend BaseResult, so it reads the response code itself.
     */
    @SerializedName("code")
    public int code;

    @SerializedName("data")
    public List<DataBean> data;

    public static class DataBean {
        @SerializedName("key")
        public String key;

        @SerializedName("value")
        public String value;
    }
}

/*
 * Reply describing the hotline home header as a list of keyed sections, each with a show flag and
 * a list of entries.
 */
package com.pelnelix.ventures.tm_qing_news.pojo;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Hotline home header: top banner, navigation and menu entries.
 */
public class HotlineHeaderBean extends BaseResult {
    @SerializedName("data")
    public List<DataBean> data;

    public static class DataBean {
        @SerializedName("key")
        public String key;
        /**
         * is_show is read as an int, not a boolean.
         */
        @SerializedName("is_show")
        public int is_show;
        @SerializedName("value")
        public List<ValueBean> value;

        /**
         * One entry of a section: an image plus link type, Android target and params, H5 url and
         * hotline id, all as strings.
         */
        public static class ValueBean {
            @SerializedName("img")
            public String img;
            @SerializedName("link_type")
            public String link_type;
            @SerializedName("android_url")
            public String android_url;
            @SerializedName("android_params")
            public String android_params;
            @SerializedName("h5_url")
            public String h5_url;
            @SerializedName("hotline_id")
            public String hotline_id;
        }
    }
}

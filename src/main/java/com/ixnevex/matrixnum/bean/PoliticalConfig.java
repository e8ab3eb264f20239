/*
 * Gson maps a configuration entry, identified by key and site_id, into plain fields. Its value
 * list holds ConfigValue items, each describing a link target through API, Android and H5 URLs
 * plus related accounts. It is not Parcelable.
 */
package com.ixnevex.matrixnum.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PoliticalConfig {

    @SerializedName("id")
    public int id;

    @SerializedName("site_id")
    public int site_id;

    @SerializedName("value")
    public List<ConfigValue> value;

    @SerializedName("is_show")
    public int is_show;

    @SerializedName("key")
    public String key;

    public static class ConfigValue{

        @SerializedName("name")
        public String name;

        @SerializedName("img")
        public String img;

        @SerializedName("api_url")
        public String api_url;

        /**
         * Gson matches keys case-sensitively, so the JSON must spell "Android_url" with a capital
         * A.
         */
        @SerializedName("Android_url")
        public String Android_url;

        @SerializedName("Android_params")
        public String Android_params;

        @SerializedName("link_type")
        public String link_type;

        /**
         * Holds account ids as strings, while matrixInfos holds full account objects from
         * "matrix_arr".
         */
        @SerializedName("matrix_ids")
        public List<String> matrix_ids;

        @SerializedName("value")
        public String value;

        @SerializedName("matrix_arr")
        public List<MatrixInfo> matrixInfos;

        @SerializedName("h5_url")
        public String h5_url;
    }

}

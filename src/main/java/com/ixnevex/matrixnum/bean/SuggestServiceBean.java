package com.ixnevex.matrixnum.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A service suggested on an account page: a native page (service_type 1) or a link.
 */
public class SuggestServiceBean {

    @SerializedName("service_id")
    public int serviceId;

    @SerializedName("name")
    public String name;

    @SerializedName("img")
    public String img;

    @SerializedName("thumbnail")
    public String thumbnail;

    @SerializedName("url")
    public String url;

    @SerializedName("android_src")
    public String androidSrc;

    @SerializedName("android_conf")
    public String androidConf;

    @SerializedName("service_type")
    public int serviceType;

    @SerializedName("service_name")
    public String serviceName;
}

/*
 * Gson-mapped service entry: its id, its image, its display name and the url attached to it.
 */
package com.pelnelix.ventures.tm_qing_news.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * One service entry.
 */
public class ServiceInfo {
    @SerializedName("service_id")
    public int serviceId;
    @SerializedName("service_img")
    public String serviceImg;
    @SerializedName("service_name")
    public String serviceName;
    @SerializedName("url")
    public String url;
}

/*
 * Mutable holder for one selected service's ids and launch data: plate service id, service id,
 * Android source and config, thumbnail, URL and name. Each field is read and written through its
 * own getter and setter pair, with no checks.
 */
package com.pelnelix.ventures.tm_discover.pojo;

public class ServiceSelectBean {

    /**
     * Fields start at 0 or null until set; nothing here validates or derives them, so callers must
     * fill every value they later read.
     */
    private int plateServiceId;
    private int serviceId;
    private String androidSrc;
    private String androidConf;
    private String thumbnail;
    private String url;
    private String serviceName;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAndroidSrc() {
        return androidSrc;
    }

    public void setAndroidSrc(String androidSrc) {
        this.androidSrc = androidSrc;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getPlateServiceId() {
        return plateServiceId;
    }

    public void setPlateServiceId(int plateServiceId) {
        this.plateServiceId = plateServiceId;
    }


    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getAndroidConf() {
        return androidConf;
    }

    public void setAndroidConf(String androidConf) {
        this.androidConf = androidConf;
    }

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }
}

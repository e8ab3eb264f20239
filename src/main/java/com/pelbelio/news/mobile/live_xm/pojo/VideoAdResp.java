package com.pelbelio.news.mobile.live_xm.pojo;

/**
 * One advert: its image or video, title, tag, brand and the page a tap opens.
 */
public class VideoAdResp {
    private String resource_url;
    private String name;
    private String tag;
    private String brand_name;
    private String external_url;

    public String getResource_url() {
        return resource_url;
    }

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getExternal_url() {
        return external_url;
    }
}

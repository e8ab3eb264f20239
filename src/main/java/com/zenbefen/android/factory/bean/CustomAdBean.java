package com.zenbefen.android.factory.bean;

/** An ad of the ad service: its picture (material), link and title. */
public class CustomAdBean {
    private String ad_material;
    private String ad_outlink;
    private String ad_title;
    private int countdownDuration;

    public String getAd_material() {
        return ad_material;
    }

    public String getAd_outlink() {
        return ad_outlink;
    }

    public String getAd_title() {
        return ad_title;
    }

    public int getCountdownDuration() {
        return countdownDuration;
    }
}

package com.pelnelix.ventures.tm_qing_news.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * What the home screen remembers of the floating icon: last day shown, times shown, show way.
 */
public class FloatShow {
    @SerializedName("show_times")
    public int showTimes;
    @SerializedName("last_show_datas")
    public String lastShowDatas;
    @SerializedName("show_way")
    public int showWay;
}

/*
 * Reply whose data key holds a page of Information articles for one area.
 */
package com.pelnelix.ventures.tm_qing_news.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Articles of an area.
 */
public class AreaPlate extends BaseResult {
    @SerializedName("data")
    public InformationPage data;
}

/*
 * Reply whose data array lists services, each an image, a name and a url.
 */
package com.pelnelix.ventures.tm_qing_news.pojo;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Recommended services of a plate.
 */
public class HomeServiceListBean extends BaseResult {
    @SerializedName("data")
    public List<DataBean> data;

    /**
     * One service entry of the data array.
     */
    public static class DataBean {
        @SerializedName("img")
        public String img;
        @SerializedName("name")
        public String name;
        @SerializedName("url")
        public String url;
    }
}

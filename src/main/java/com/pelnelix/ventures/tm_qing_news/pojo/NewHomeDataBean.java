package com.pelnelix.ventures.tm_qing_news.pojo;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Home-config reply: the components of the home page.
 */
public class NewHomeDataBean extends BaseResult {
    @SerializedName("data")
    public List<HomeDataBean> data;
}

package com.pelnelix.ventures.tm_qing_news.pojo;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Hotline search reply (older burst service).
 */
public class HotlineSearchBean extends BaseResult {
    @SerializedName("data")
    public List<Object> data;
}

package com.pelnelix.ventures.tm_qing_news.pojo;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Hotline ranking list (older burst service).
 */
public class AllPeopleHotlineDealListBean extends BaseResult {
    @SerializedName("data")
    public List<Object> data;
}

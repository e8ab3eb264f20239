/*
 * Reply whose data entries are left untyped, so Gson gives plain maps, lists and primitives.
 */
package com.pelnelix.ventures.tm_qing_news.pojo;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Hotline list (older burst service).
 */
public class AllPeopleHotlineHomeListBean extends BaseResult {
    @SerializedName("data")
    public List<Object> data;
}

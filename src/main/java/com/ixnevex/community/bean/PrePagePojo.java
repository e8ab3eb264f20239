package com.ixnevex.community.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a paged list: the rows of this page and the total number of rows.
 */
public class PrePagePojo<T> {
    @SerializedName("total")
    public int total;

    @SerializedName("per_page")
    public int perPage;

    @SerializedName("current_page")
    public int currentPage;

    @SerializedName("data")
    public List<T> getData;
}

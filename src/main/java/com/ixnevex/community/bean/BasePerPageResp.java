package com.ixnevex.community.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Response whose data is one page of a list.
 */
public class BasePerPageResp<T> extends BaseResult {
    @SerializedName("data")
    public PrePagePojo<T> circleResp;
}

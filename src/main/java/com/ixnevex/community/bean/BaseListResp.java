package com.ixnevex.community.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response whose data is a plain list.
 */
public class BaseListResp<T> extends BaseResult {
    @SerializedName("data")
    public List<T> datas;
}

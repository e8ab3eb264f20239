package com.ixnevex.matrixnum.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response whose payload is a list under "data".
 */
public class BaseResutlList<T> extends BaseResult {

    @SerializedName("data")
    public List<T> datas;
}

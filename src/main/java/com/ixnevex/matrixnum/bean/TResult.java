package com.ixnevex.matrixnum.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Response whose payload is under "data".
 */
public class TResult<T> extends BaseResult {

    @SerializedName("data")
    public T data;
}

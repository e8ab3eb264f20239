package com.ixnevex.tvlive2.data;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope whose "data" is one object of type T.
 */
public class TResult<T> extends BaseResult {
    @SerializedName("data")
    public T data;
}

package com.pelnelix.ventures.tm_qing_news.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope whose "data" is the typed payload.
 */
public class TResult<T> extends BaseResult<T> {
    @SerializedName("data")
    public T data;
}

package com.pelnelix.ventures.tm_qing_news.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Paged search reply: data.data holds the rows, with current_page and last_page.
 */
public class BasePage<T> extends BaseResult<T> {
    @SerializedName("data")
    public PageData<T> data;

    public static class PageData<T> {
        @SerializedName("data")
        public T data;
        @SerializedName("current_page")
        public int current_page;
        @SerializedName("last_page")
        public int last_page;
        @SerializedName("total")
        public int total;
    }
}

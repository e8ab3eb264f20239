/*
 * Gson maps one page of a paged answer onto this: the page object sits under the outer data key,
 * and its rows under a second data key inside it.
 */
package com.ixnevex.matrixnum.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response holding one page of a paged list.
 */
public class BasePerPageResp<T> extends BaseResult {

    @SerializedName("data")
    public PerPage<T> circleResp;

    public static class PerPage<T> {

        @SerializedName("current_page")
        public int current_page;

        @SerializedName("last_page")
        public int last_page;

        @SerializedName("data")
        public List<T> getData;
    }
}

/*
 * Generic paged response: the page object sits under the "data" key, and its items arrive under
 * either a "data" or a "list" key.
 */
package com.ixnevex.tvlive2.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BasePage <T> extends BaseResult {


    @SerializedName("data")
    public PageData<T> pageData;


    public static class PageData<T> {
        @SerializedName("data")
        public List<T> datas;
        @SerializedName("list")
        public List<T> tList;
    }


}

/*
 * Gson reads the list of hotline columns from "data", each with an id and a name.
 */
package com.pelnelix.ventures.tm_qing_news.pojo;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Hotline columns.
 */
public class NewAllPeopleHomeClassifyBean extends BaseResult {
    @SerializedName("data")
    public List<DataBean> data;

    public static class DataBean {
        @SerializedName("id")
        public int id;
        @SerializedName("name")
        public String name;
        /**
         * Kept by the client to mark the chosen column, and false until something sets it.
         */
        public boolean isSelected;
    }
}

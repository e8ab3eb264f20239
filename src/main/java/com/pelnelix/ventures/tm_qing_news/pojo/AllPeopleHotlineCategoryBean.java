/*
 * Reply listing hotline categories, each an id and a name, under the envelope's data key.
 */
package com.pelnelix.ventures.tm_qing_news.pojo;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Hotline categories (older burst service).
 */
public class AllPeopleHotlineCategoryBean extends BaseResult {
    @SerializedName("data")
    public List<Category> data;

    /**
     * One category as it appears in the data array.
     */
    public static class Category {
        @SerializedName("id")
        public int id;
        @SerializedName("name")
        public String name;
    }
}

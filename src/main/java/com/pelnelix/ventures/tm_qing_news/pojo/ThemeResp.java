/*
 * Gson reads the theme search result from "data" into a list of ThemeList entries. Unlike most
 * replies in this package, it does not extend BaseResult, so only the list is mapped.
 */
package com.pelnelix.ventures.tm_qing_news.pojo;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Theme search result.
 */
public class ThemeResp {
    @SerializedName("data")
    public List<ThemeList> themeLists;

    public static class ThemeList {
        @SerializedName("theme_id")
        public int themeId;
        @SerializedName("theme_name")
        public String themeName;
        @SerializedName("theme_img")
        public String themeImg;
        @SerializedName("desc")
        public String desc;
        @SerializedName("h5url")
        public String h5Url;
        @SerializedName("create_time")
        public String create_time;
    }
}

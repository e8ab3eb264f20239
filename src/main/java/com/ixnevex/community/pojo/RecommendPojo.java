/*
 * Gson fills one of these per recommended topic from the pages of recommendedList.
 */
package com.ixnevex.community.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * A recommended topic.
 */
public class RecommendPojo {
    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;
}

package com.ixnevex.community.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * A tab of the community home; column is "new", "selected", "followed" or "group".
 */
public class NavPojo {
    @SerializedName("name")
    public String name;

    @SerializedName("column")
    public String column;
}

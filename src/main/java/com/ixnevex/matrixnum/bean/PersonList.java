package com.ixnevex.matrixnum.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One content tab of an account page: function id and name.
 */
public class PersonList {

    @SerializedName("fuc_id")
    public int fuc_id;

    @SerializedName("fuc_name")
    public String fuc_name;
}

package com.ixnevex.community.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * The media identity bound to a member; 0 means none.
 */
public class IdentityPojo {
    @SerializedName("matrix_id")
    public int matrixId;
}

package com.ixnevex.matrixnum.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A media account of an area list, with its follow state and an optional native page.
 */
public class AreaMatrix {

    @SerializedName("matrix_id")
    public int matrixId;

    @SerializedName("matrix_logo")
    public String matrixLogo;

    @SerializedName("matrix_name")
    public String matrixName;

    @SerializedName("follow_num")
    public int followNum;

    @SerializedName("is_follow")
    public int isFollow;

    @SerializedName("is_jump")
    public int isJump;

    @SerializedName("android_address")
    public String androidAddress;

    @SerializedName("android_params")
    public String androidParams;
}

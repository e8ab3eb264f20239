package com.ixnevex.matrixnum.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The json_parameter extra of an account page.
 */
public class JsonParameter {

    @SerializedName("matrix_id")
    public int matrixId;
}

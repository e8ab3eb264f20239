package com.ixnevex.matrixnum.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A media account id with a list of accounts (banner row, community registration).
 */
public class MatixDataBean {

    @SerializedName("matrix_id")
    public String matrixId;

    @SerializedName("matrix_list")
    public List<Matrixlist> matrix_list;
}

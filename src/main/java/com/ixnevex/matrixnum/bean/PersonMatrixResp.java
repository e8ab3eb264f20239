package com.ixnevex.matrixnum.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Response holding the details of one media account.
 */
public class PersonMatrixResp extends BaseResult {

    @SerializedName("data")
    public PersonMatrixDetails details;
}

/*
 * Gson reads the response's "data" object into dataBean, a MatixDataBean.
 */
package com.ixnevex.matrixnum.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Response holding a MatixDataBean.
 */
public class MatrixDataResp extends BaseResult {

    @SerializedName("data")
    public MatixDataBean dataBean;
}

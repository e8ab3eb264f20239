/*
 * Gson reads the reply's "data" object into DataResp, which carries only the member's
 * media-account id.
 */
package com.pelnelix.ventures.tm_qing_news.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * The media account of a member.
 */
public class MatrixResp extends BaseResult {
    @SerializedName("data")
    public DataResp dataResp;

    public static class DataResp {
        @SerializedName("matrix_id")
        public int matrix_id;
    }
}

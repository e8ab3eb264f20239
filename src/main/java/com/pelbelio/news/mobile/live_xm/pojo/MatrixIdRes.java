package com.pelbelio.news.mobile.live_xm.pojo;

/**
 * The media account (matrix) of a member; matrix_id 0 when the member has none.
 */
public class MatrixIdRes extends BaseResult {
    public DataResp dataResp;

    public static class DataResp {
        public int matrix_id;
    }
}

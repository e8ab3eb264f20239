package com.ixnevex.matrixnum.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response holding a list of media accounts or contents.
 */
public class MatrixContentBean extends BaseResult {

    @SerializedName("data")
    public ContentBean contentBean;

    public static class ContentBean {

        @SerializedName("data")
        public List<Matrixlist> contentLists;
    }
}

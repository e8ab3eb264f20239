package com.ixnevex.matrixnum.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Authentication types of media accounts, each with its cover.
 */
public class MatrixAuth {

    @SerializedName("type_cls")
    public List<TypeCls> typeCls;

    public static class TypeCls {

        @SerializedName("cover")
        public String cover;
    }
}

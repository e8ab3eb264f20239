package com.ixnevex.matrixnum.bean;

/**
 * Body of an account logo change.
 */
public class PostImageData {
    public int matrix_id;
    public String matrix_logo;
}

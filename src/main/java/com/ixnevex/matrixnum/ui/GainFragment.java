package com.ixnevex.matrixnum.ui;

/**
 * The coin records of an account that are earnings.
 */
public class GainFragment extends GoldRecordFragment {

    public static GainFragment newInstance(int matrixId) {
        return withArgs(new GainFragment(), matrixId, 2);
    }
}

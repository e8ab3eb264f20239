package com.ixnevex.matrixnum.ui;

/**
 * The coin records of an account that are withdrawals.
 */
public class GetMoneyFragment extends GoldRecordFragment {

    public static GetMoneyFragment newInstance(int matrixId) {
        return withArgs(new GetMoneyFragment(), matrixId, 1);
    }
}

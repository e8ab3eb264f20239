/*
 * Builds the lives tab of an account from the shared arguments with function 6, plus the account's
 * name, logo and a user_self flag. The base list's load does not read these last three keys.
 */
package com.ixnevex.matrixnum.ui;

import android.os.Bundle;

/**
 * The lives of an account (fuc_id 6).
 */
public class MatrixLiveFragment extends MatrixClassFragment {

    public static MatrixLiveFragment newInstance(int matrixId, String matrixName, String matrixLogo, int userSelf) {
        MatrixLiveFragment fragment = new MatrixLiveFragment();
        Bundle bundle = args(6, matrixId);
        bundle.putString("matrix_name", matrixName);
        bundle.putString("matrix_logo", matrixLogo);
        bundle.putInt("user_self", userSelf);
        fragment.setArguments(bundle);
        return fragment;
    }
}

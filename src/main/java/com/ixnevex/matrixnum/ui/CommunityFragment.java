package com.ixnevex.matrixnum.ui;

/**
 * The community posts of an account (fuc_id 12), or of the whole site with no account.
 */
public class CommunityFragment extends MatrixClassFragment {

    public CommunityFragment() {
        setArguments(args(12, 0));
    }

    public static CommunityFragment newInstance(int matrixId) {
        CommunityFragment fragment = new CommunityFragment();
        fragment.setArguments(args(12, matrixId));
        return fragment;
    }
}

package com.ixnevex.matrixnum.ui;

/**
 * The accounts page of the search (type 0 of the search; articles are 1 and videos 4).
 */
public class MatrixSearchFragment extends MediaSearchFragment {

    public void setkeyWords(String keywords) {
        setkeyWords(keywords, 0);
    }
}

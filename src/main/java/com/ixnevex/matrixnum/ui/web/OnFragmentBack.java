package com.ixnevex.matrixnum.ui.web;

/**
 * A page that handles the back key itself; true when it did.
 */
public interface OnFragmentBack {
    boolean onKeyBack();
}

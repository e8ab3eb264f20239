package com.pelbelio.news.mobile.live_xm.helper;

/**
 * A fragment that handles the back key itself; true when it did.
 */
public interface OnFragmentBack {
    boolean onKeyBack();
}

package com.ixnevex.matrixnum.ui.web;

/**
 * The host activity of a MatrixH5Fragment learns here what the page reports about itself.
 */
public interface H5Callback {
    void updateJsInfo(JSInfo info);
}

package com.ixnevex.matrixnum.config.callBack;

/**
 * Asks its host to reload what it shows.
 */
public interface ViewMsgCallBack {
    void onRefresh();
}

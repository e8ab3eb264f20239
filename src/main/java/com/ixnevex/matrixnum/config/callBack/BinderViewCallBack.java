package com.ixnevex.matrixnum.config.callBack;

/**
 * Host of a list whose rows change the host's follow state.
 */
public interface BinderViewCallBack {
    void onRefreshView(int state);

    int getState(int matrixId);
}

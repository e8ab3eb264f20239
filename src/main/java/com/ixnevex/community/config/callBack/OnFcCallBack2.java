package com.ixnevex.community.config.callBack;

/**
 * Result of an interaction request: the message to show and the new state.
 */
public interface OnFcCallBack2 {
    void onSuccess(String msg, int state);

    void onFailder(String msg);
}

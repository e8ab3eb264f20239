package com.ixnevex.community.config.callBack;

/**
 * Tap on the join or follow button of a list row.
 */
public interface OnAddCallBack {
    void addListener(int position);
}

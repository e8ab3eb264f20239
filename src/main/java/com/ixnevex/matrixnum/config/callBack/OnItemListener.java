package com.ixnevex.matrixnum.config.callBack;

/**
 * Told when a manuscript row asks to be deleted.
 */
public interface OnItemListener {
    void onItemDeletListener(long contentId, int type);
}

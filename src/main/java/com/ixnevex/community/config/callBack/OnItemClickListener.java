package com.ixnevex.community.config.callBack;

/**
 * Tap on a list row.
 */
public interface OnItemClickListener {
    void onItemListener(int position);
}

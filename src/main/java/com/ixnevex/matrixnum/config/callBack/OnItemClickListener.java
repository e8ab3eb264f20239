package com.ixnevex.matrixnum.config.callBack;

/**
 * Receives the position of a tapped list item.
 */
public interface OnItemClickListener {
    void onItemListener(int position);
}

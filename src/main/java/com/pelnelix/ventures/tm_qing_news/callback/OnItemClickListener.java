package com.pelnelix.ventures.tm_qing_news.callback;

/**
 * A tap on the row at position.
 */
public interface OnItemClickListener {
    void OnItemListener(int position);
}

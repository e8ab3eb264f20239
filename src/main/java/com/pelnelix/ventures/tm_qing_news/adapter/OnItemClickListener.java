package com.pelnelix.ventures.tm_qing_news.adapter;

import android.view.View;

/**
 * A tap on a row: its view, its item and its position.
 */
public interface OnItemClickListener<T> {
    void onItemClick(View view, T item, int position);
}

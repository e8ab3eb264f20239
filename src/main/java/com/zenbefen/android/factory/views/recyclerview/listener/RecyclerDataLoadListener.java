/*
 * Asked by a list layout for data: a refresh when isRefresh is true, else the next page.
 */
package com.zenbefen.android.factory.views.recyclerview.listener;

public interface RecyclerDataLoadListener {
    void onLoadMore(RecyclerListener recyclerLayout, boolean isRefresh);
}

package com.zenbefen.android.factory.views.recyclerview.listener;

/** A list view that loads its pages through a RecyclerDataLoadListener. */
public interface RecyclerListener {
}

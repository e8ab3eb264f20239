package com.zenbefen.android.factory.views;

/** The holder of a mixed-list row, kept as the row view's tag. */
public class ListViewHolder {
    public final BaseItemView itemView;

    public ListViewHolder(BaseItemView itemView) {
        this.itemView = itemView;
    }
}

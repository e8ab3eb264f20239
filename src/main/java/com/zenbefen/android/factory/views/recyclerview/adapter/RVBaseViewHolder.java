/*
 * Caches the views of one row by id in a SparseArray, so findViewById runs once per found id for
 * the life of the holder. The setters fill a text view or an image view through that cache.
 */
package com.zenbefen.android.factory.views.recyclerview.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;

/** A view holder that finds its views by id once and fills them. */
public class RVBaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public RVBaseViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T retrieveView(int id) {
        View view = views.get(id);
        // Ids that are not found are not cached, so each later call searches again and returns
        // null.
        if (view == null) {
            view = itemView.findViewById(id);
            if (view != null) {
                views.put(id, view);
            }
        }
        // Unchecked cast: asking for the wrong view type fails with a ClassCastException where the
        // caller assigns the result.
        return (T) view;
    }

    public void setTextView(int id, String text) {
        TextView view = retrieveView(id);
        if (view != null) {
            view.setText(text == null ? "" : text);
        }
    }

    public void setImageView(int id, String url, int width, int height) {
        ImageView view = retrieveView(id);
        if (view != null) {
            // Loads through ImageLoaderUtil with the loading_400 placeholder at the given width
            // and height.
            ImageLoaderUtil.loadingImg(itemView.getContext(), url, view, ImageLoaderUtil.loading_400, width, height);
        }
    }
}

/*
 * A ViewFlipper ticker. setNewsList stores the items, setIMarqueeCallback supplies a view for
 * each, and start rebuilds the children from them, fading every three seconds. Changes to the list
 * or the callback show only after start is called again.
 */
package com.zenbefen.android.factory.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

/** Rolls through its items, one line at a time, every three seconds. */
public class MarqueeView extends ViewFlipper {
    private final List<Object> items = new ArrayList<>();
    private IMarqueeItem callback;
    private OnItemClickListener onItemClickListener;

    public interface IMarqueeItem {
        View getItemView(int position, Object data);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View item);
    }

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(context, android.R.anim.fade_in);
        setOutAnimation(context, android.R.anim.fade_out);
    }

    public void setNewsList(List<?> list) {
        items.clear();
        // The items are copied into the view's own list, so later changes to the caller's list are
        // not seen; a null list throws.
        items.addAll(list);
    }

    public void setIMarqueeCallback(IMarqueeItem callback) {
        this.callback = callback;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void start() {
        stopFlipping();
        // Clearing the old children first lets start run again after setNewsList without
        // duplicating views.
        removeAllViews();
        if (callback == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            final View item = callback.getItemView(i, items.get(i));
            item.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, item);
                }
            });
            addView(item);
        }
        // A single item stays still, and an empty list leaves the view with no children.
        if (items.size() > 1) {
            startFlipping();
        }
    }
}

package com.bravanex.android.banner;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a {@link Banner}: one view per item, made by {@link #getItemView}. In a cyclic
 * banner the pages repeat, and {@code position} is always the item's own index.
 */
public abstract class Adapter<T> extends PagerAdapter {

    /** How many rounds of the items a cyclic banner can swipe through. */
    static final int CYCLES = 1000;

    private final List<T> items = new ArrayList<>();
    private boolean cyclic;

    public abstract View getItemView(ViewGroup parent, T item, int position);

    public void setData(List<T> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
    }

    public List<T> getItems() {
        return items;
    }

    public int getRealCount() {
        return items.size();
    }

    void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    boolean isLooping() {
        return cyclic && items.size() > 1;
    }

    int toRealPosition(int position) {
        return items.isEmpty() ? 0 : position % items.size();
    }

    @Override
    public int getCount() {
        return isLooping() ? items.size() * CYCLES : items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int real = toRealPosition(position);
        View view = getItemView(container, items.get(real), real);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}

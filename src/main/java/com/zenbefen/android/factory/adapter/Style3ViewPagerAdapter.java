/*
 * Turns views the caller has already built into ViewPager pages, where each view is its own page
 * key. appendData swaps in the whole list, and instantiateItem attaches the stored view itself.
 */
package com.zenbefen.android.factory.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** Pages of ready-made views. */
public class Style3ViewPagerAdapter extends PagerAdapter {
    private final List<View> views = new ArrayList<>();

    /**
     * Replaces rather than appends: the old views are dropped before the new ones go in.
     */
    public void appendData(List<View> data) {
        views.clear();
        views.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // A View can have only one parent, and addView throws if it already has one, so a view
        // still attached from earlier is detached first.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged, so a replaced
     * list shows at once.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}

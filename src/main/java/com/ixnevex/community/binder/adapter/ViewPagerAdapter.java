/*
 * Feeds a fixed list of fragments to a ViewPager and lets the list be swapped at runtime.
 * getItemId and getItemPosition work together so that after resetData, pages whose fragment left
 * the list are dropped and new fragments are not confused with old ones at the same index.
 */
package com.ixnevex.community.binder.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a ViewPager, one fragment each. The pages get setUserVisibleHint as they become the
 * current page, which LazyFragment reads.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();

    @SuppressWarnings("deprecation")
    public ViewPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragments) {
        // In this mode the pager calls setUserVisibleHint on pages instead of limiting their
        // lifecycle.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        if (fragments != null) {
            this.fragments.addAll(fragments);
        }
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter tags fragments by this id, so an identity-based id keeps a new
        // fragment at an old index from being matched to the previously cached one.
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int index = fragments.indexOf(object);
        // POSITION_NONE tells the pager to remove a page whose fragment is no longer in the list
        // when notifyDataSetChanged runs.
        return index >= 0 ? index : POSITION_NONE;
    }

    /**
     * A null list leaves the pager empty.
     */
    public void resetData(List<Fragment> list) {
        fragments.clear();
        if (list != null) {
            fragments.addAll(list);
        }
        notifyDataSetChanged();
    }
}

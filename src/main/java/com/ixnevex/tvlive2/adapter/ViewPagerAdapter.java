/*
 * Serves a ViewPager from its own list of fragment references, so later changes to the caller's
 * list do not reach the pager until resetData. Item ids follow fragment identity, and a fragment
 * no longer in the list reports POSITION_NONE, so a reset swaps pages instead of reusing cached
 * ones.
 */
package com.ixnevex.tvlive2.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of given fragments; resetData swaps them all.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    public ViewPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragments) {
        // Only the page on screen is resumed; the other pages stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        if (fragments != null) {
            this.fragments.addAll(fragments);
        }
    }

    public void resetData(List<Fragment> newFragments) {
        fragments.clear();
        if (newFragments != null) {
            fragments.addAll(newFragments);
        }
        notifyDataSetChanged();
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
        // Ids taken from the fragment itself, not its position, keep a new fragment at an old
        // position from being mistaken for the cached one.
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int index = fragments.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }
}

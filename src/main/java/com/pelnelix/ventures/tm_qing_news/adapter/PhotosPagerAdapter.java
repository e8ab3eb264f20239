/*
 * Turns each PhotoItemWarp into its own page fragment, built fresh by
 * TMNewsPhotosFragment.newInstance whenever the pager needs that position; getItemData lets the
 * host read a page's data without touching its fragment.
 */
package com.pelnelix.ventures.tm_qing_news.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelnelix.ventures.tm_qing_news.pojo.PhotoItemWarp;
import com.pelnelix.ventures.tm_qing_news.ui.TMNewsPhotosFragment;

import java.util.List;

/**
 * The pages of a gallery: one a photo, then the page of related articles.
 */
public class PhotosPagerAdapter extends FragmentStatePagerAdapter {
    private final List<PhotoItemWarp> warps;

    public PhotosPagerAdapter(FragmentManager fm, List<PhotoItemWarp> warps) {
        // Only the page on screen is resumed; the others stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.warps = warps;
    }

    public PhotoItemWarp getItemData(int position) {
        return warps.get(position);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return TMNewsPhotosFragment.newInstance(warps.get(position));
    }

    @Override
    public int getCount() {
        return warps.size();
    }
}

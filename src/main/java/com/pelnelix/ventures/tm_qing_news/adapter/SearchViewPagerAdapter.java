/*
 * Builds the result tabs of one search: getItem picks a fragment class from the entry's type
 * string and passes the shared search key in its arguments, while getPageTitle and getCount read
 * the same entry list, so the tabs and their titles stay in step.
 */
package com.pelnelix.ventures.tm_qing_news.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelbelio.news.mobile.live_xm.video.ui.AlbumSearchFragment;
import com.pelbelio.news.mobile.live_xm.video.ui.LiveSearchFragment;
import com.pelnelix.ventures.tm_qing_news.pojo.SearchItems;
import com.pelnelix.ventures.tm_qing_news.ui.TMSearchActiveFragment;
import com.pelnelix.ventures.tm_qing_news.ui.TMSearchFragment;
import com.pelnelix.ventures.tm_qing_news.ui.TMSearchGoodsFragment;
import com.pelnelix.ventures.tm_qing_news.ui.TMSearchServiceFragment;
import com.pelnelix.ventures.tm_qing_news.ui.TMThemeSearchFragment;

import java.util.List;

/**
 * One result page a kind of the search config, all for the same words ("keywords"): activities
 * ("active"), services ("serve"), goods ("goods"), topics ("theme"), lives ("live"), albums ("album")
 * and news for any other kind.
 */
public class SearchViewPagerAdapter extends FragmentPagerAdapter {
    private final List<SearchItems> searchItems;
    private final String searchKey;

    public SearchViewPagerAdapter(Context context, FragmentManager fm, List<SearchItems> searchItems, String searchKey) {
        // With this behaviour every page created is resumed, and visibility is told through
        // setUserVisibleHint instead of the lifecycle.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.searchItems = searchItems;
        this.searchKey = searchKey;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        String type = searchItems.get(position).type;
        // Types compare with equals on the constant, so a null or unknown type, such as "video",
        // lands on the news results page.
        if ("active".equals(type)) {
            fragment = new TMSearchActiveFragment();
        } else if ("serve".equals(type)) {
            fragment = new TMSearchServiceFragment();
        } else if ("goods".equals(type)) {
            fragment = new TMSearchGoodsFragment();
        } else if ("theme".equals(type)) {
            fragment = new TMThemeSearchFragment();
        } else if ("live".equals(type)) {
            fragment = new LiveSearchFragment();
        } else if ("album".equals(type)) {
            fragment = new AlbumSearchFragment();
        } else {
            fragment = new TMSearchFragment();
        }
        // FragmentPagerAdapter calls getItem only when the manager holds no fragment for that
        // position yet, so a changed key does not reach pages already built.
        Bundle args = new Bundle();
        args.putString("keywords", searchKey);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return searchItems.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return searchItems.get(position).name;
    }
}

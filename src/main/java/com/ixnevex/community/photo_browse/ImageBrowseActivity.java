/*
 * Shows a list of image URLs passed in the launching Intent as swipeable full-screen pages with a
 * one-based page counter. onCreate reads the extras ImageBrowseIntent writes, fills a ViewPager
 * through an inline PagerAdapter, and keeps the counter in step through a page-change listener
 * plus one direct call for the starting page.
 */
package com.ixnevex.community.photo_browse;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.ixnevex.community.R;
import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen images to swipe through, with "position/count"; a tap closes it.
 */
public class ImageBrowseActivity extends BaseActivity {
    /**
     * Set once in onCreate and read by the adapter and showIndex afterwards.
     */
    private List<String> urls;
    private TextView tvIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fc_community_activity_image_browse);
        // The extra is absent when the activity is started without ImageBrowseIntent; an empty
        // list then gives an empty pager.
        urls = getIntent().getStringArrayListExtra(ImageBrowseIntent.EXTRA_URLS);
        if (urls == null) {
            urls = new ArrayList<>();
        }
        // Defaults to 0; ImageBrowseIntent already clamps it into the list's range.
        int position = getIntent().getIntExtra(ImageBrowseIntent.EXTRA_POSITION, 0);
        tvIndex = findViewById(R.id.tv_index);
        ViewPager viewPager = findViewById(R.id.view_pager);
        // ViewPager asks for only the pages near the current one and calls destroyItem for those
        // it drops, so a new ImageView is made for each page it brings back.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the view itself as the page key, so identity comparison
                // is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int pos) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Every page closes the activity on tap, after the tap is reported to the tracker.
                imageView.setOnClickListener(v -> {
                    AutoTrackerAgent.onViewClick(v);
                    finish();
                });
                // Glide.with(imageView) ties the load to the view, so Glide can cancel it when the
                // view goes away.
                Glide.with(imageView).load(urls.get(pos)).into(imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int pos, @NonNull Object object) {
                // Removing the view is required; otherwise destroyed pages would pile up in the
                // container.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int pos) {
                showIndex(pos);
            }
        });
        // smoothScroll is false, so the pager jumps straight to the start page without passing the
        // others.
        viewPager.setCurrentItem(position, false);
        // Moving to page 0 on a fresh pager does not fire onPageSelected, so the counter is set
        // here for the starting page.
        showIndex(position);
    }

    private void showIndex(int position) {
        // Positions are zero-based, so page 0 of four images reads "1/4".
        tvIndex.setText((position + 1) + "/" + urls.size());
    }
}

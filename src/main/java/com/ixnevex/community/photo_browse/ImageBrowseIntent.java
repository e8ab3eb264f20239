/*
 * Starts ImageBrowseActivity with a copy of the URLs and a start index forced into range, using
 * the extra keys that activity reads.
 */
package com.ixnevex.community.photo_browse;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the big-image browser over a list of image URLs at the given position.
 */
public class ImageBrowseIntent {
    public static final String EXTRA_URLS = "image_urls";
    public static final String EXTRA_POSITION = "position";

    public static void showUrlImageBrowse(Context context, List<String> urls, int position) {
        // Null or empty input opens nothing.
        if (context == null || urls == null || urls.isEmpty()) {
            return;
        }
        Intent intent = new Intent(context, ImageBrowseActivity.class);
        // putStringArrayListExtra needs an ArrayList, so any List is copied into one.
        intent.putStringArrayListExtra(EXTRA_URLS, new ArrayList<>(urls));
        // The index is clamped to 0..size-1: 7 with three URLs becomes 2, and -1 becomes 0.
        intent.putExtra(EXTRA_POSITION, Math.max(0, Math.min(position, urls.size() - 1)));
        context.startActivity(intent);
    }
}

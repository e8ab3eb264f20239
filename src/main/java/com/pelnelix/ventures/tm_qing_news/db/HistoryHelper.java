/*
 * Keeps the set of opened article ids in private shared preferences and colours list titles grey
 * for those ids. read loads the set once into a static field, and it is kept for the process.
 * clickInformation adds to that same in-memory set and writes a copy back, so bind sees new reads
 * without reloading.
 */
package com.pelnelix.ventures.tm_qing_news.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.pojo.Information;

import java.util.HashSet;
import java.util.Set;

/**
 * Read history of the news lists: the ids of the articles opened, so their titles show grey.
 */
public class HistoryHelper {
    private static final String SP_NAME = "tm_qing_news_history";
    private static final String KEY = "read_ids";
    private static Set<String> readIds;

    /**
     * Shows the title grey when the article was read before.
     */
    public static void bind(Information item, TextView title) {
        if (item == null || title == null) {
            return;
        }
        // Ids are stored as strings, so informationId is turned into text before the lookup.
        item.isRead = read(title.getContext()).contains(String.valueOf(item.informationId));
        if (item.isRead) {
            title.setTextColor(ContextCompat.getColor(title.getContext(), R.color.qing_news_item_gray));
        }
    }

    /**
     * Records the article as read and greys its title.
     */
    public static void clickInformation(Information item, TextView title) {
        if (item == null || title == null) {
            return;
        }
        Context context = title.getContext();
        Set<String> ids = read(context);
        // add returns false for an id already present, which skips a needless write.
        if (ids.add(String.valueOf(item.informationId))) {
            // A new HashSet copy is written, while the cached set stays in memory and keeps
            // changing.
            sp(context).edit().putStringSet(KEY, new HashSet<>(ids)).apply();
        }
        item.isRead = true;
        title.setTextColor(ContextCompat.getColor(context, R.color.qing_news_item_gray));
    }

    private static synchronized Set<String> read(Context context) {
        if (readIds == null) {
            readIds = new HashSet<>(sp(context).getStringSet(KEY, new HashSet<>()));
        }
        return readIds;
    }

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}

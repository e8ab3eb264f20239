/*
 * Keeps one process-wide list of recent services in memory, backed by a JSON string in private
 * shared preferences. getCache loads the list once, on first use, and returns the live list, so a
 * caller's edits change what destroy later writes back. Nothing is saved before destroy. All three
 * public instance methods synchronize on the single instance.
 */
package com.pelnelix.ventures.tm_discover.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnelix.ventures.devkit.TmDevkit;
import com.pelnelix.ventures.tm_discover.pojo.Plates;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The services used lately (history rows, is_loc), kept on the device; read on first use, dropped
 * from memory by destroy().
 */
public class HistoryManger {

    private static final String PREFERENCES = "tm_discover_history";
    private static final String KEY = "services";
    private static final HistoryManger INSTANCE = new HistoryManger();

    private List<Plates.Service> cache;

    public static HistoryManger getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public synchronized Collection<Plates.Service> getCache() {
        if (cache == null) {
            cache = new ArrayList<>();
            Context context = TmDevkit.getInstance().getApplicationContext();
            // Without an app context, or with nothing stored, the cache starts empty. It is not
            // reloaded until destroy sets it back to null.
            String json = context == null ? null : preferences(context).getString(KEY, null);
            if (json != null) {
                List<Plates.Service> stored = new Gson().fromJson(json, new TypeToken<List<Plates.Service>>() { }.getType());
                // If Gson yields null for the stored text, the cache stays empty.
                if (stored != null) {
                    cache.addAll(stored);
                }
            }
        }
        return cache;
    }

    public synchronized void clearHistory(Context context) {
        // apply() writes asynchronously. A cache that was never loaded stays null, so the next
        // getCache reads the now-empty preference.
        preferences(context).edit().remove(KEY).apply();
        if (cache != null) {
            cache.clear();
        }
    }

    public synchronized void destroy() {
        Context context = TmDevkit.getInstance().getApplicationContext();
        if (cache != null && context != null) {
            // Without a context the in-memory list is dropped without being saved.
            preferences(context).edit().putString(KEY, new Gson().toJson(cache)).apply();
        }
        // Setting the cache to null makes the next getCache reload it from preferences.
        cache = null;
    }
}

/*
 * Reads a JSON array of platform entries, makes each named class by reflection, runs its init with
 * the entry's params as strings, and keeps the platforms that succeed in a static list.
 * sendNewsReportWithDict then hands each kept platform its own copy of the report map. Both
 * methods are synchronized on the class, so a report never sees a half-built list.
 */
package com.zenbefen.android.statistics;

import android.content.Context;
import android.os.Bundle;

import com.zenbefen.android.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * The statistics entry: the platforms named in the config ([{"plat": class name, "params": {...}}])
 * each get a copy of every report.
 */
public class HGLNewsReport {
    private static final List<StatisticsAccess> plats = new ArrayList<>();

    public static synchronized void init(Context context, String config) {
        // A repeated init replaces the platform list instead of adding to it.
        plats.clear();
        try {
            JSONArray array = new JSONArray(config);
            for (int i = 0; i < array.length(); i++) {
                JSONObject plat = array.getJSONObject(i);
                Bundle params = new Bundle();
                JSONObject paramsJson = plat.optJSONObject("params");
                if (paramsJson != null) {
                    Iterator<String> keys = paramsJson.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        // Every value becomes a string through optString, so numbers and booleans
                        // arrive as their text.
                        params.putString(key, paramsJson.optString(key));
                    }
                }
                try {
                    StatisticsAccess access = (StatisticsAccess) Class.forName(plat.getString("plat")).getDeclaredConstructor().newInstance();
                    access.init(context, params);
                    plats.add(access);
                } catch (Exception e) {
                    LogUtil.e("HGLNewsReport", "no statistics platform " + plat.optString("plat"));
                }
            }
        } catch (Exception e) {
            LogUtil.e("HGLNewsReport", "no statistics config");
        }
    }

    public static synchronized void sendNewsReportWithDict(HashMap<String, Object> data) {
        for (StatisticsAccess plat : plats) {
            try {
                // Each platform gets a new copy, so one that changes its map does not change what
                // the next one sees; a platform that throws is logged and the rest still get the
                // report.
                plat.onEvent(new HashMap<>(data));
            } catch (Exception e) {
                LogUtil.e("HGLNewsReport", plat.getClass().getSimpleName() + ": " + e);
            }
        }
    }
}

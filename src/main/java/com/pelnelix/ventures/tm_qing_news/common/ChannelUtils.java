package com.pelnelix.ventures.tm_qing_news.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnelix.ventures.tm_qing_news.pojo.ChannelWarp;
import com.pelnelix.ventures.tm_qing_news.pojo.PCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel cache of each home plate (buildType): all channels as the server sent them, and the
 * member's own channel order from the channel editor.
 */
public class ChannelUtils {
    private static final String SP_NAME = "tm_qing_news_channel";
    private static final String KEY_ALL = "all_";
    private static final String KEY_MY = "my_";
    // 默认展示的频道数, 0 为全部
    private static int defaultNum = 0;

    public static void setDefaultNum(int num) {
        defaultNum = num;
    }

    public static void saveAllChannel(Context context, Integer buildType, List<PCategory.Category> all) {
        if (all == null) {
            return;
        }
        sp(context).edit().putString(KEY_ALL + buildType, new Gson().toJson(all)).apply();
    }

    /**
     * Keeps the member's order of my channels (plate ids).
     */
    public static void saveMyChannel(Context context, Integer buildType, List<PCategory.Category> my) {
        List<Integer> ids = new ArrayList<>();
        for (PCategory.Category category : my) {
            ids.add(category.plateId);
        }
        sp(context).edit().putString(KEY_MY + buildType, new Gson().toJson(ids)).apply();
    }

    /**
     * My channels and the others. The first fixCount channels of the server list always lead my
     * channels. Without a saved order, my channels are the first defaultNum channels (all when 0);
     * with one, they follow it, dropping channels the server no longer has.
     */
    public static ChannelWarp getChannelWarp(Context context, Integer buildType, int fixCount) {
        List<PCategory.Category> all = read(context, KEY_ALL + buildType, new TypeToken<List<PCategory.Category>>() {
        });
        if (all == null) {
            all = new ArrayList<>();
        }
        List<Integer> myIds = read(context, KEY_MY + buildType, new TypeToken<List<Integer>>() {
        });
        ChannelWarp warp = new ChannelWarp();
        warp.myChannel = new ArrayList<>();
        warp.otherChannel = new ArrayList<>();
        int fixed = Math.min(Math.max(fixCount, 0), all.size());
        for (int i = 0; i < fixed; i++) {
            warp.myChannel.add(all.get(i));
        }
        List<PCategory.Category> rest = new ArrayList<>(all.subList(fixed, all.size()));
        if (myIds == null) {
            int count = defaultNum <= 0 ? rest.size() : Math.max(0, defaultNum - fixed);
            for (int i = 0; i < rest.size(); i++) {
                (i < count ? warp.myChannel : warp.otherChannel).add(rest.get(i));
            }
        } else {
            for (Integer id : myIds) {
                for (PCategory.Category category : rest) {
                    if (category.plateId == id && !warp.myChannel.contains(category)) {
                        warp.myChannel.add(category);
                        break;
                    }
                }
            }
            for (PCategory.Category category : rest) {
                if (!warp.myChannel.contains(category)) {
                    warp.otherChannel.add(category);
                }
            }
        }
        return warp;
    }

    private static <T> T read(Context context, String key, TypeToken<T> type) {
        String json = sp(context).getString(key, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, type.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}

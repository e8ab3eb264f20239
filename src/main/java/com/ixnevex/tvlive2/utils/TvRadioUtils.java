package com.ixnevex.tvlive2.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ixnevex.tvlive2.ServerConfig;
import com.ixnevex.tvlive2.network.Api;

import io.reactivex.schedulers.Schedulers;

/**
 * Start-up of the TV/radio module: reads the live settings once (how many days the programme
 * list covers, which engine plays audio); without them the defaults of ServerConfig stay.
 */
public class TvRadioUtils {

    private static boolean loaded;

    public static synchronized void initModel(Context context) {
        if (loaded) {
            return;
        }
        loaded = true;
        Api.getInstance().service.getTvRadioAppConfig()
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                    if (result.data == null) {
                        return;
                    }
                    if (result.data.recentDays > 0) {
                        ServerConfig.recentDays = result.data.recentDays;
                    }
                    if (!TextUtils.isEmpty(result.data.audioPlayerManager)) {
                        ServerConfig.audioPlayerManager = result.data.audioPlayerManager;
                    }
                }, throwable -> {
                    loaded = false;
                    throwable.printStackTrace();
                });
    }
}

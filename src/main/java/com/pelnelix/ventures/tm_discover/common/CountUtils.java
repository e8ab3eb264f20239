/*
 * Sends one visit record without waiting for it. The request runs on the io scheduler, success is
 * ignored and errors are only printed. Nothing is returned to the caller and the subscription is
 * not kept, so the request runs on even if the screen closes.
 */
package com.pelnelix.ventures.tm_discover.common;

import android.content.Context;
import android.text.TextUtils;

import com.ixnevex.fc.android.sdk.core.config.Config;
import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.fc.android.sdk.core.user.UserManager;
import com.pelnelix.ventures.devkit.utils.UUIDUtils;
import com.pelnelix.ventures.tm_discover.config.ServerConfig;
import com.pelnelix.ventures.tm_discover.network.Api;

import io.reactivex.schedulers.Schedulers;

/**
 * Counts a visit of a discover page on the content server (tongji): site, device, member,
 * platform, time. A failed count is dropped.
 */
public class CountUtils {

    public static void upload(Context context) {
        // The request URL is built from VERSION_URL, so an empty address skips the count.
        if (context == null || TextUtils.isEmpty(ServerConfig.VERSION_URL)) {
            return;
        }
        User user = UserManager.getInstance().getUser();
        // A missing user or user id is sent as an empty member id.
        String memberId = user == null || user.getId() == null ? "" : user.getId();
        Api.getInstance().service.tongji(ServerConfig.VERSION_URL + "fcfind/api/tongji",
                        Config.getInstance().getSiteCode(), UUIDUtils.getDeviceUUID(context), memberId,
                        "android", String.valueOf(System.currentTimeMillis()))
                .subscribeOn(Schedulers.io())
                .subscribe(o -> {
                }, Throwable::printStackTrace);
    }
}

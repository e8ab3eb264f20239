/*
 * App-wide settings plus the Authorization header sent with requests. getHeader calls
 * getAccessKey, which hashes AUTHORIZATION_KEY joined with the current millisecond time through
 * UITools.parseStrToMd5L32. It then appends that time and the device UUID. getThemeColor reads the
 * color from Config once and caches it.
 */
package com.ixnevex.tvlive2;

import android.content.Context;

import com.ixnevex.fc.android.sdk.core.config.Config;
import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.fc.android.sdk.core.user.UserManager;
import com.ixnevex.tvlive2.utils.UITools;
import com.pelnelix.ventures.devkit.utils.UUIDUtils;

import java.util.HashMap;

public class ServerConfig {

    /**
     * Read once, when the class is first initialized, so a later change to Config's base URL is
     * not seen here.
     */
    public static final String VERSION_URL = Config.getInstance().getBaseUrl();
    public static boolean tvPlayerIsPlaying = false;
    public static int recentDays = 7;
    public static final String AES_PASSWORD = "YOUR_AES_PASSWORD";
    public static final String AUTHORIZATION_KEY = "YOUR_AUTHORIZATION_KEY";
    public static String audioPlayerManager = "ijk";

    /**
     * 获取当前登录用户的id   为null 为未登录状态
     */
    public static String getUserId(Context context){
        String userId=null;
        User user;
        user= UserManager.getInstance().getUser();
        if(user!=null){
            userId= user.getId();
        }
        return userId;
    }

    private static int themeColor;
    public static int getThemeColor(){
        // Zero marks the cache as empty, so a configured color of 0 is fetched again on every
        // call.
        if(themeColor == 0){
            themeColor = Config.getInstance().getThemeColor();
        }
        return themeColor;
    }


    public static HashMap<String, String> getHeader(Context context) {
        String accessKey = getAccessKey(context);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization",accessKey);
        return headers;
    }

    public static String getAccessKey(Context context){
        long times = System.currentTimeMillis();
        String key = UITools.parseStrToMd5L32(AUTHORIZATION_KEY + times);
        // Each call gives a new value shaped hash_time_uuid; with time 1000 it is the hash, then
        // "_1000_", then the device UUID.
        return key + "_" + times + "_" + UUIDUtils.getDeviceUUID(context);
    }

}

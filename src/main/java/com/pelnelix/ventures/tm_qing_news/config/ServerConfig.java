package com.pelnelix.ventures.tm_qing_news.config;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixnevex.fc.android.sdk.core.config.Config;
import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.fc.android.sdk.core.user.UserManager;
import com.pelnelix.ventures.devkit.pojo.AppConfig;
import com.pelnelix.ventures.devkit.utils.UUIDUtils;
import com.pelnelix.ventures.tm_qing_news.common.AppConfiger;
import com.pelnelix.ventures.tm_qing_news.pojo.BottomConfig;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

/**
 * Settings of the news module that the screens share: theme colour, the signed-in member, request
 * headers, the news part of the site config, and a few values the home screens set.
 */
public class ServerConfig {

    public static final String AUTHORIZATION_KEY = "YOUR_AUTHORIZATION_KEY";

    // 板块导航选中/未选中颜色 (set by the home screens from their androidParam)
    public static String plateSelectColor;
    public static String plateNormalColor;
    // 地区编码
    public static String areaCode;
    // 列表中是否有视频正在播放
    public static boolean itemPlayerPlaying = false;
    // 列表标题颜色
    public static String itemTitleTextColor;
    // 专题别名
    public static String themeAlias;

    private static int themeColor;

    public static int getThemeColor(Context context) {
        // 0 means not read yet, so it is read again until Config has a colour.
        if (themeColor == 0) {
            themeColor = Config.getInstance().getThemeColor();
        }
        return themeColor;
    }

    /**
     * "0" when no member is signed in.
     */
    public static String getUserId(Context context) {
        User user = UserManager.getInstance().getUser();
        String userId = "0";
        if (user != null) {
            userId = user.getId();
        }
        return userId;
    }

    public static String getUserMobile() {
        User user = UserManager.getInstance().getUser();
        String userMobile = "";
        if (user != null) {
            userMobile = user.getMobile();
        }
        return userMobile;
    }

    /**
     * The news settings of the site config ("androidParams" JSON). Never null: missing or
     * malformed settings give an empty BottomConfig.
     */
    public static BottomConfig getBottomConfig(Context context) {
        BottomConfig bottomConfig = null;
        AppConfig.Config config = AppConfiger.getInstance().getConfig(context);
        if (config != null && !TextUtils.isEmpty(config.androidParams)) {
            try {
                bottomConfig = new Gson().fromJson(config.androidParams, BottomConfig.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (bottomConfig == null) {
            bottomConfig = new BottomConfig();
        }
        if (!TextUtils.isEmpty(bottomConfig.itemTitleTextColor)) {
            itemTitleTextColor = bottomConfig.itemTitleTextColor;
        }
        return bottomConfig;
    }

    /**
     * Signed headers of the search service: md5(key + time) + time + guid, the time, the guid.
     */
    public static HashMap<String, String> getHeader(Context context) {
        long time = System.currentTimeMillis();
        String guid = UUIDUtils.getDeviceUUID(context);
        String authorization = parseStrToMd5L32(AUTHORIZATION_KEY + time) + time + guid;
        HashMap<String, String> header = new HashMap<>();
        header.put("authorization", authorization);
        header.put("time", String.valueOf(time));
        header.put("guid", guid);
        return header;
    }

    private static String parseStrToMd5L32(String str) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            StringBuilder sb = new StringBuilder();
            for (byte b : md5.digest(str.getBytes())) {
                int bt = b & 0xff;
                if (bt < 16) {
                    sb.append(0);
                }
                sb.append(Integer.toHexString(bt));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}

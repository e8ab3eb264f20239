/*
 * Holds app-wide mutable settings as static fields and builds a few values that requests and
 * screens read. The user helpers query UserManager on every call and fall back to "0" or an empty
 * string when no user is signed in. getThemeColor caches the Config theme color after its first
 * read, and getHeader builds a fresh time-based signature together with the device UUID for each
 * request.
 */
package com.ixnevex.matrixnum.config;

import android.content.Context;

import com.ixnevex.fc.android.sdk.core.config.Config;
import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.fc.android.sdk.core.user.UserManager;
import com.ixnevex.matrixnum.utils.UITools;
import com.pelnelix.ventures.devkit.utils.UUIDUtils;

import java.util.HashMap;

public class ServerConfig {

    public static boolean bannerShow = false;
    public static String imageStyle;
    public static int recommendSecend = 0;
    public static boolean isShowClassType = false;
    public static boolean follow_show = false;
    //是否启用分享图标 0表示不用显示1表示显示
    public static int showShareIcon = 0;
    //是否发送问政
    public static int showSendQuestion = 0;
    public static String areaCode;
    public static float textViewLineSpance = 1.0F;

    //是否开启搜索框
    public static int showSearchBox = 0;

    public static int showINVITE = 0;

    public static String matrixNumName = "媒体号";
    
    public static int showFollowNum = 0;
    public static String mCachePrivatelySite = null;

    /**
     * Read once when the class initializes, so a base URL changed in Config afterwards is not seen
     * here.
     */
    public static final String VERSION_URL = Config.getInstance().getBaseUrl();
    public static final String AUTHORIZATION_KEY = "AUTH_KEY_PLACEHOLDER";
    public static final String AES_PASSWORD = "AES_KEY_16_CHARS";
    public static String mHost = "https://api.media-platform.example";
    public static String AccessKey = null;

    /**
     * Zero means not yet loaded; see getThemeColor.
     */
    private static int themeColor;

    //0：表示不用显示1、表示显示
    public static int showStatistics = 1;
    public static int showScanNum = 1;
    public static int showRecommendNum = 1;
    //是否开始头部样式 新：new 没有设置：’‘ 或 其他
    public static String HEAD_STYLE = "";
    public static String HEAD_BACKGROUND = "";

    public static String getUserId(Context context){
        User user = UserManager.getInstance().getUser();
        String userId = "0";
        if (user != null) {
            userId = user.getId();
        }
        return userId;
    }

    public static String getUserMobile(){
        User user = UserManager.getInstance().getUser();
        String UserMobile = "";
        if (user != null) {
            UserMobile = user.getMobile();
        }
        return UserMobile;
    }


    /**
     * 获取当前主题色
     */
    public static int getThemeColor(Context context) {
        // Zero doubles as the not-loaded marker, so if Config itself returns 0 it is queried again
        // on every call.
        if (themeColor == 0) {
            themeColor = Config.getInstance().getThemeColor();
        }
        return themeColor;
    }

    /**
     * 获取头部信息
     */
    public static HashMap<String, String> getHeader(Context context) {
        long time = System.currentTimeMillis();
        // The digest input is the fixed key string followed by the millisecond time, so it differs
        // on every call; for example, a time of 1000 hashes the key plus "1000".
        String authorization = UITools.parseStrToMd5L32("AUTH_KEY_PLACEHOLDER" + time);
        String guid = UUIDUtils.getDeviceUUID(context);
        // The final value is the digest, then the same time digits, then the device UUID, for
        // example digest + "1000" + guid.
        authorization = authorization + time + guid;
        HashMap<String, String> header = new HashMap();
            header.put("authorization", authorization);
            header.put("time", String.valueOf(time));
            header.put("guid", guid);

        return header;
    }

    public static boolean isNewHeadStyle(){
        // Only the exact lowercase string "new" selects the new head style; an empty string or any
        // other value does not.
        return "new".equals(HEAD_STYLE);
    }

}

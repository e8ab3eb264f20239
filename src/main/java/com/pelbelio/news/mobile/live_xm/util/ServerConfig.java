/*
 * Request settings for the live module. It holds the base URL and feature flags, looks up the user
 * id and theme color, and reads a site code from Config with a fixed fallback. getHeader signs
 * requests with an authorization value: the lower-case MD5 hex of the authorization key plus the
 * current milliseconds, followed by those milliseconds and the device UUID. The time and guid are
 * also sent as separate headers.
 */
package com.pelbelio.news.mobile.live_xm.util;

import android.content.Context;
import android.text.TextUtils;

import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.fc.android.sdk.core.user.UserManager;
import com.pelnelix.ventures.devkit.utils.UUIDUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

public class ServerConfig {
    /**
     * Read once during class initialization, so later Config changes do not reach it.
     */
    public static final String VERSION_URL = com.ixnevex.fc.android.sdk.core.config.Config.getInstance().getBaseUrl();

    public static boolean  openFloatPlayer = false;//是否打开浮窗功能
    public static boolean  openFullScreenPlayer = false;//是否打开全屏播放器
    private static int themeColor;

    /**
     * AES加密秘钥
     */
    public static final String AES_PASSWORD = "YOUR_AES_PASSWORD";

    public static String getUserId(Context context) {
        User user = UserManager.getInstance().getUser();
        if(null != user) {
            return user.getId();
        }else{
            return "";
        }
    }

    /**
     * Caches Config's theme color after the first non-zero read; a configured color of 0 is
     * fetched again on every call.
     */
    public static int getThemeColor(Context context) {
        if(themeColor == 0)
            themeColor = com.ixnevex.fc.android.sdk.core.config.Config.getInstance().getThemeColor();
        return themeColor;
    }

    /**
     * An exception or an empty value from Config both fall back to the fixed default code.
     */
    public static String getChannelId(Context context) {
        String siteCode = null;
        try {
            siteCode = com.ixnevex.fc.android.sdk.core.config.Config.getInstance().getString("siteCode");
        }catch (Exception e) {
            e.printStackTrace();
        }
        if(TextUtils.isEmpty(siteCode))
        siteCode = "00000000000000000000000000000000";
        return siteCode;
    }


    /**
     * 授权key
     */
    public static final String AUTHORIZATION_KEY = "YOUR_AUTHORIZATION_KEY";

    /**
     * For time t the header is md5hex(AUTHORIZATION_KEY + t) + t + guid: 32 hex chars, then the
     * decimal milliseconds, then the UUID. The same t goes in "time".
     */
    public static HashMap<String, String> getHeader(Context context) {
        long timeMill = System.currentTimeMillis();
        String authorization = parseStrToMd5L32(AUTHORIZATION_KEY + timeMill);
        String guid = UUIDUtils.getDeviceUUID(context);
        authorization = authorization + timeMill + guid;
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("authorization", authorization);
        headerMap.put("time", String.valueOf(timeMill));
        headerMap.put("guid", guid);
        return headerMap;
    }

    /**
     * Returns null only if MD5 is unavailable. The input is encoded with the platform default
     * charset.
     */
    public static String parseStrToMd5L32(String str) {
        String reStr = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(str.getBytes());
            //生成32位小写的MD5字符串
            StringBuffer stringBuffer = new StringBuffer();
            for (byte b : bytes) {
                // Masking with 0xff maps the signed byte to 0..255. Values below 16 get a leading
                // 0 so each byte gives two chars, e.g. 0x0a becomes "0a".
                int bt = b & 0xff;
                if (bt < 16) {
                    stringBuffer.append(0);
                }
                stringBuffer.append(Integer.toHexString(bt));
            }
            reStr = stringBuffer.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return reStr;
    }

}

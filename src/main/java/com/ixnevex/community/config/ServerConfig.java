package com.ixnevex.community.config;

import android.content.Context;

import com.ixnevex.fc.android.sdk.core.config.Config;
import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.fc.android.sdk.core.user.UserManager;

/**
 * Settings of the community module.
 */
public class ServerConfig {

    /**
     * Line spacing multiplier for post titles; CommunityUtils.getSpace sets it from the app config.
     */
    public static float textViewLineSpance = 1.0F;

    private static int themeColor;

    /**
     * The signed-in member's id, or "" when nobody is signed in.
     */
    public static String getUserId() {
        User user = UserManager.getInstance().getUser();
        if (user != null && user.getId() != null) {
            return user.getId();
        }
        return "";
    }

    /**
     * 获取当前主题色
     */
    public static int getThemeColor(Context context) {
        if (themeColor == 0) {
            themeColor = Config.getInstance().getThemeColor();
        }
        return themeColor;
    }
}

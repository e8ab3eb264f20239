/*
 * Mutable app-wide static state that code across the factory reads and writes.
 */
package com.zenbefen.android.factory.variable;

import android.content.res.Resources;
import android.graphics.Color;

/** The factory's globals: screen width, theme colour, the signed-in member, one-shot links. */
public class Variable {
    /**
     * Read once when the class loads, so it keeps that width unless reassigned.
     */
    public static int WIDTH = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static int MAIN_COLOR = Color.parseColor("#D81E06");
    public static String SETTING_USER_ID = "";
    public static String SETTING_USER_TOKEN = "";
    public static String SHARE_URL_DEFAULT = "";
    /**
     * Empty means no city is chosen yet; DialogUtil's location prompt then adopts the located city
     * without asking.
     */
    public static String MIX8_CITY_NAME = "";
    public static String OPEN_APP_OUTLINK_FROM_WEIXIN = "";
    public static boolean InterceptSystemBackAction = false;
    public static String InterceptSystemBackSign = "";
}

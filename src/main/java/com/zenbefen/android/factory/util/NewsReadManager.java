package com.zenbefen.android.factory.util;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbefen.android.factory.bean.ItemBaseBean;

/**
 * News reading aloud. The speech engine is a device service that is not here: this keeps what is
 * being read and its state, and shows it on the read button.
 */
public class NewsReadManager {
    private static boolean started;
    private static String sign;
    private static ItemBaseBean current;

    public static void initReadNewsService(Context context, String moduleSign, int readSetting, boolean isOnlyReadContent) {
        started = true;
        sign = moduleSign;
    }

    public static void setReadContent(Context context, String moduleSign, ItemBaseBean bean, TextView text, ImageView icon) {
        current = bean;
        sign = moduleSign;
    }

    public static String getListenText() {
        return "听新闻";
    }

    public static String getPauseText() {
        return "暂停";
    }

    public static void closeService(Context context) {
        started = false;
        current = null;
    }
}

package com.zenbefen.android.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DataConvertUtil {

    /**
     * List time: under a minute "刚刚", under an hour "N分钟前", under a day "N小时前", else the date in
     * the given pattern. The time is a Unix timestamp in seconds (or milliseconds) or already text.
     */
    public static String standard_MixList(String time, String pattern) {
        if (time == null || time.trim().isEmpty()) {
            return "";
        }
        long millis;
        try {
            millis = Long.parseLong(time.trim());
        } catch (NumberFormatException e) {
            return time;
        }
        if (millis < 100000000000L) {
            millis *= 1000;
        }
        long diff = System.currentTimeMillis() - millis;
        if (diff >= 0 && diff < 60 * 1000L) {
            return "刚刚";
        } else if (diff >= 0 && diff < 3600 * 1000L) {
            return diff / 60000 + "分钟前";
        } else if (diff >= 0 && diff < 24 * 3600 * 1000L) {
            return diff / 3600000 + "小时前";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}

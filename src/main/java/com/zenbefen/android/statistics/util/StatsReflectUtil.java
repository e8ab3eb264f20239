package com.zenbefen.android.statistics.util;

import com.zenbefen.android.util.LogUtil;

public class StatsReflectUtil {

    /** Calls a static method by name; null when the class or method is not there. */
    public static Object invokeByStaticMethod(String className, String method, Class<?>[] types, Object[] args) {
        try {
            return Class.forName(className).getMethod(method, types).invoke(null, args);
        } catch (Exception e) {
            LogUtil.e("StatsReflectUtil", className + "." + method + ": " + e);
            return null;
        }
    }
}

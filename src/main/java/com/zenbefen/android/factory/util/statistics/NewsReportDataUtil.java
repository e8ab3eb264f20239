/*
 * Builds the parameter maps of the app's own statistics reports. Launch and exit share one member
 * map that differs only in op_type and title. An ad tap gets its own click map carrying the ad's
 * module name, title and link.
 */
package com.zenbefen.android.factory.util.statistics;

import android.content.Context;
import android.os.Build;

import com.zenbefen.android.factory.variable.Variable;

import java.util.HashMap;

/** The values of the app's own reports. */
public class NewsReportDataUtil {

    public static HashMap<String, Object> getAppLaunchParams(Context context) {
        return appParams("launch", "客户端启动");
    }

    public static HashMap<String, Object> getAppExitParams(Context context) {
        return appParams("exit", "客户端退出");
    }

    /** A tap on an ad. */
    public static HashMap<String, Object> getAdActionParams(Context context, String moduleName, String title, String outlink) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("data_module_sign", "ad");
        params.put("data_module_name", moduleName);
        params.put("op_type", "click");
        params.put("content_type", "webpage");
        params.put("data_title", title);
        params.put("url", outlink);
        return params;
    }

    private static HashMap<String, Object> appParams(String opType, String title) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("data_module_sign", "member");
        params.put("op_type", opType);
        // The member id is read from Variable when the map is built, so a report made while no
        // member id is set carries the empty default.
        params.put("data_content_id", Variable.SETTING_USER_ID);
        params.put("data_title", title);
        // "types" carries the device model name from Build.MODEL.
        params.put("types", Build.MODEL);
        return params;
    }
}

package com.zenbefen.android.factory.util.appdata;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.DataRequestUtil;

/**
 * Opens another app of the site (a subscribed site with its own app): its factory config is asked
 * of the config's "api/multi_app_config" address and shown in a new factory main screen.
 */
public class MultiAppsConfigureUtil {
    public static boolean IS_MAIN_MODULE = true;

    public static void getAppConfigures(final Activity activity, String app_uuid) {
        String url = ConfigureUtils.getUrl(ConfigureUtils.getMultiValue(ConfigureUtils.config_map, "api/multi_app_config", ""));
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        url += (url.contains("?") ? "&" : "?") + "app_uuid=" + app_uuid;
        DataRequestUtil.getInstance(activity).request(url, response -> {
            Intent intent = new Intent(activity, ConfigureUtils.getMainActivity());
            intent.putExtra("json_parameter", response);
            activity.startActivity(intent);
        }, null);
    }
}

package com.zenbefen.android.factory.util;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;

import com.ixnevex.fc.android.sdk.core.config.Config;
import com.zenbefen.android.factory.main.MainTabActivity;
import com.zenbefen.android.util.ConvertUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The factory's configuration. A config or module is a JSON object kept as a map of its top-level
 * keys, nested objects as JSON text; a key such as "attrs/isCardStyle" walks down into them. The
 * app's factory config (config_map) holds the tab menu ("menu") and the modules by sign ("module").
 */
public class ConfigureUtils {
    public static Map<String, String> config_map = new HashMap<>();
    private static String config_json = "";

    /** Takes the app's factory config JSON. */
    public static void readConfig(String json) {
        config_json = json == null ? "" : json;
        config_map = toMap(config_json);
    }

    /** The app's factory config JSON. */
    public static String readConfig() {
        return config_json;
    }

    public static Map<String, String> toMap(String json) {
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(json)) {
            return map;
        }
        try {
            JSONObject obj = new JSONObject(json);
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (!obj.isNull(key)) {
                    map.put(key, String.valueOf(obj.get(key)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    public static Map<String, String> getModuleData(String sign) {
        return toMap(getModuleDataString(sign));
    }

    public static String getModuleDataString(String sign) {
        return getMultiValue(config_map, "module/" + sign, "");
    }

    /** The value under a key, or down a path of keys through nested JSON; else the default. */
    public static String getMultiValue(Map<String, String> map, String key, String def) {
        if (map == null || key == null) {
            return def;
        }
        String value = map.get(key);
        if (value == null) {
            String[] path = key.split("/");
            value = map.get(path[0]);
            try {
                for (int i = 1; i < path.length && value != null; i++) {
                    JSONObject obj = new JSONObject(value);
                    value = obj.isNull(path[i]) ? null : String.valueOf(obj.get(path[i]));
                }
            } catch (Exception e) {
                value = null;
            }
        }
        return TextUtils.isEmpty(value) ? def : value;
    }

    public static String getSingleValue(Map<String, String> map, String key, String def) {
        return getMultiValue(map, key, def);
    }

    public static int getMultiNum(Map<String, String> map, String key, int def) {
        return ConvertUtils.toInt(getMultiValue(map, key, null), def);
    }

    public static float getMultiFloatNum(Map<String, String> map, String key, float def) {
        return ConvertUtils.toFloat(getMultiValue(map, key, null), def);
    }

    /** The colour under the key, else the default colour; -1 (white) when neither parses. */
    public static int getMultiColor(Map<String, String> map, String key, String def) {
        try {
            return Color.parseColor(getMultiValue(map, key, def));
        } catch (Exception e) {
            try {
                return Color.parseColor(def);
            } catch (Exception e2) {
                return -1;
            }
        }
    }

    public static boolean isMultiAppModle() {
        return ConvertUtils.toBoolean(getMultiValue(config_map, "attrs/isMultiApp", null));
    }

    public static int getMenuStyle() {
        return getMultiNum(config_map, "attrs/menuStyle", 1);
    }

    public static String getUrl(Map<String, String> api_data, String key) {
        return getUrl(getMultiValue(api_data, key, ""));
    }

    /** A relative API path is taken from the app's content server. */
    public static String getUrl(String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        String base = Config.getInstance().getBaseUrl();
        if (base.endsWith("/") && url.startsWith("/")) {
            url = url.substring(1);
        } else if (!base.endsWith("/") && !url.startsWith("/")) {
            base += "/";
        }
        return base + url;
    }

    public static Class<? extends Activity> getMainActivity() {
        return MainTabActivity.class;
    }
}

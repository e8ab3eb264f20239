/*
 * Keeps all app settings in one concurrent map from key to value, and the constructor fills it
 * with defaults. The typed IConfig accessors are thin wrappers over the keyed getters and the
 * private put, while saveConfig copies in the entries of a JSON object. Values keep whatever type
 * they arrived with (Boolean, Number, String or Bitmap), and each getter converts when read rather
 * than when written, so one key can be read as text, number or flag. Null never enters the map:
 * put and saveConfig both remove the key instead.
 */
package com.ixnevex.fc.android.sdk.internal.config;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.ixnevex.fc.android.sdk.core.config.IConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's settings, one key-value store: each IConfig property is the entry of the same name
 * ("baseUrl", "themeColor", "siteCode", ...), the keyed getters read any entry, and saveConfig
 * merges a JSON object into it. Colours may be stored as ints or as "#RRGGBB" strings.
 */
public class FCConfig implements IConfig {

    private static final String TAG = "FCConfig";

    /**
     * ConcurrentHashMap rejects null values, which is why every write path turns a null into a
     * removal.
     */
    private final Map<String, Object> values = new ConcurrentHashMap<>();

    public FCConfig() {
        // The colours here are stored as ints. topStatusColor, secondHeadBg and secondHeadColor
        // below are strings, which getString returns as written and getInt would parse.
        values.put("themeColor", Color.parseColor("#D81E06"));
        values.put("titleBarType", TITLE_BAR_TYPE_COLOR);
        values.put("titleBarColor", Color.parseColor("#D81E06"));
        values.put("titleTextColor", Color.WHITE);
        values.put("topStatusColor", "#FFFFFF");
        values.put("secondHeadBg", "#FFFFFF");
        values.put("secondHeadColor", "#333333");
        values.put("siteCode", "00000000000000000000000000000000");
        // Push and list autoplay start on. Flags not set here, such as onlyWiFiLoad or enableGray,
        // read false until set.
        values.put("listVideoAutoPlay", true);
        values.put("receivePush", true);
    }

    /**
     * config is a JSON object; each of its entries replaces the entry of the same key. Nested
     * objects and arrays are kept as their JSON text. Anything that is not a JSON object is
     * ignored.
     */
    @Override
    public void saveConfig(String config) {
        // Null or empty input leaves the store unchanged.
        if (TextUtils.isEmpty(config)) {
            return;
        }
        JsonObject json;
        try {
            // Malformed text makes Gson throw a runtime exception, caught below, so bad input
            // changes nothing. A top-level array or plain value is refused the same way.
            JsonElement element = JsonParser.parseString(config);
            if (!element.isJsonObject()) {
                Log.e(TAG, "saveConfig: not a JSON object");
                return;
            }
            json = element.getAsJsonObject();
        } catch (RuntimeException e) {
            Log.e(TAG, "saveConfig: " + e.getMessage());
            return;
        }
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            JsonElement value = entry.getValue();
            // A JSON null removes the key, so {"baseUrl":null} makes getBaseUrl() return "" again.
            if (value == null || value.isJsonNull()) {
                values.remove(entry.getKey());
            } else if (value.isJsonPrimitive()) {
                JsonPrimitive p = value.getAsJsonPrimitive();
                // Primitives keep their JSON kind: {"siteId":"12"} stores the string "12" and
                // {"siteId":12} a Number, and getSiteId() returns 12 for both.
                values.put(entry.getKey(), p.isBoolean() ? p.getAsBoolean() : p.isNumber() ? p.getAsNumber() : p.getAsString());
            } else {
                // Objects and arrays are kept as compact JSON text. getString returns that text,
                // while the numeric getters give 0 and getBoolean false for it.
                values.put(entry.getKey(), value.toString());
            }
        }
    }

    /**
     * Every typed setter writes through here, and a null value means unset, so the entry is
     * removed.
     */
    private void put(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    /**
     * "" when the key is unset.
     */
    @Override
    public String getString(String key) {
        Object v = values.get(key);
        // A Bitmap is not text, so it reads as "" rather than as its toString. Numbers come back
        // in Java's form, so themeColor holding Color.WHITE reads as "-1".
        return v == null || v instanceof Bitmap ? "" : String.valueOf(v);
    }

    /**
     * 0 when the key is unset or not a number; a "#RRGGBB" / "#AARRGGBB" string gives its colour.
     */
    @Override
    public int getInt(String key) {
        Object v = values.get(key);
        if (v instanceof Number) {
            // Stored doubles and longs are narrowed by intValue, e.g. 12.7 gives 12.
            return ((Number) v).intValue();
        }
        if (v instanceof String) {
            String s = ((String) v).trim();
            try {
                // "#FFFFFF" goes through Color.parseColor and gives -1, opaque white, and "12.7"
                // gives 12. A bad colour and a bad number both throw kinds of
                // IllegalArgumentException, which are caught here.
                return s.startsWith("#") ? Color.parseColor(s) : (int) Double.parseDouble(s);
            } catch (IllegalArgumentException e) {
                return 0;
            }
        }
        if (v instanceof Boolean) {
            // Booleans read as 1 for true and 0 for false.
            return (Boolean) v ? 1 : 0;
        }
        return 0;
    }

    @Override
    public double getDouble(String key) {
        Object v = values.get(key);
        if (v instanceof Number) {
            return ((Number) v).doubleValue();
        }
        if (v instanceof String) {
            try {
                // Colour strings are not numbers to this parser, so "#FFFFFF" gives 0 here even
                // though getInt reads it as a colour.
                return Double.parseDouble(((String) v).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    @Override
    public float getFloat(String key) {
        return (float) getDouble(key);
    }

    /**
     * true for true, "true" and any non-zero number.
     */
    @Override
    public boolean getBoolean(String key) {
        Object v = values.get(key);
        if (v instanceof Boolean) {
            return (Boolean) v;
        }
        if (v instanceof Number) {
            return ((Number) v).doubleValue() != 0;
        }
        if (v instanceof String) {
            String s = ((String) v).trim();
            // "0", "0.0" and "false" read false, and "2" reads true. Text that is not a number,
            // such as "yes", falls back to getDouble's 0 and reads false.
            return "true".equalsIgnoreCase(s) || (!s.isEmpty() && getDouble(key) != 0);
        }
        return false;
    }

    @Override
    public String getAccessKkey() {
        // The entry key is spelled exactly as in the accessor, "accessKkey", and saveConfig must
        // be given that spelling to set it.
        return getString("accessKkey");
    }

    @Override
    public void setAccessKkey(String value) {
        put("accessKkey", value);
    }

    @Override
    public String getAliUploadPolicy() {
        return getString("aliUploadPolicy");
    }

    @Override
    public void setAliUploadPolicy(String value) {
        put("aliUploadPolicy", value);
    }

    @Override
    public String getBaseUrl() {
        return getString("baseUrl");
    }

    @Override
    public void setBaseUrl(String value) {
        put("baseUrl", value);
    }

    @Override
    public boolean getEnableGray() {
        return getBoolean("enableGray");
    }

    @Override
    public void setEnableGray(boolean value) {
        put("enableGray", value);
    }

    @Override
    public boolean getListVideoAutoPlay() {
        return getBoolean("listVideoAutoPlay");
    }

    @Override
    public void setListVideoAutoPlay(boolean value) {
        put("listVideoAutoPlay", value);
    }

    @Override
    public boolean getOnlyWiFiLoad() {
        return getBoolean("onlyWiFiLoad");
    }

    @Override
    public void setOnlyWiFiLoad(boolean value) {
        put("onlyWiFiLoad", value);
    }

    @Override
    public boolean getReceivePush() {
        return getBoolean("receivePush");
    }

    @Override
    public void setReceivePush(boolean value) {
        put("receivePush", value);
    }

    @Override
    public String getSaasUrl() {
        return getString("saasUrl");
    }

    @Override
    public void setSaasUrl(String value) {
        put("saasUrl", value);
    }

    @Override
    public boolean getSecondConfig() {
        return getBoolean("secondConfig");
    }

    @Override
    public void setSecondConfig(boolean value) {
        put("secondConfig", value);
    }

    @Override
    public String getSecondHeadBg() {
        return getString("secondHeadBg");
    }

    @Override
    public void setSecondHeadBg(String value) {
        put("secondHeadBg", value);
    }

    @Override
    public String getSecondHeadColor() {
        return getString("secondHeadColor");
    }

    @Override
    public void setSecondHeadColor(String value) {
        put("secondHeadColor", value);
    }

    @Override
    public String getSiteCode() {
        return getString("siteCode");
    }

    @Override
    public void setSiteCode(String value) {
        put("siteCode", value);
    }

    @Override
    public int getSiteId() {
        // Read through getInt, so a numeric string or a number from saveConfig both work, and an
        // unset id gives 0.
        return getInt("siteId");
    }

    @Override
    public void setSiteId(int value) {
        put("siteId", value);
    }

    @Override
    public String getStoreBackUrl() {
        return getString("storeBackUrl");
    }

    @Override
    public void setStoreBackUrl(String value) {
        put("storeBackUrl", value);
    }

    @Override
    public String getStoreH5Url() {
        return getString("storeH5Url");
    }

    @Override
    public void setStoreH5Url(String value) {
        put("storeH5Url", value);
    }

    @Override
    public int getThemeColor() {
        return getInt("themeColor");
    }

    @Override
    public void setThemeColor(int value) {
        put("themeColor", value);
    }

    @Override
    public Bitmap getTitleBarBgBitmap() {
        Object v = values.get("titleBarBgBitmap");
        // Only a Bitmap counts, so any other value under this key, such as text from saveConfig,
        // gives null.
        return v instanceof Bitmap ? (Bitmap) v : null;
    }

    @Override
    public void setTitleBarBgBitmap(Bitmap value) {
        put("titleBarBgBitmap", value);
    }

    /**
     * null when unset.
     */
    @Override
    public String getTitleBarBgUrl() {
        Object v = values.get("titleBarBgUrl");
        // Unlike getString, an unset URL gives null, not "". Any stored value, a number included,
        // is turned into text.
        return v == null ? null : String.valueOf(v);
    }

    @Override
    public void setTitleBarBgUrl(String value) {
        put("titleBarBgUrl", value);
    }

    @Override
    public int getTitleBarColor() {
        return getInt("titleBarColor");
    }

    @Override
    public void setTitleBarColor(int value) {
        put("titleBarColor", value);
    }

    @Override
    public int getTitleBarType() {
        return getInt("titleBarType");
    }

    @Override
    public void setTitleBarType(int value) {
        put("titleBarType", value);
    }

    @Override
    public int getTitleTextColor() {
        return getInt("titleTextColor");
    }

    @Override
    public void setTitleTextColor(int value) {
        put("titleTextColor", value);
    }

    @Override
    public String getTopStatusColor() {
        return getString("topStatusColor");
    }

    @Override
    public void setTopStatusColor(String value) {
        put("topStatusColor", value);
    }

    @Override
    public int isMemberAsyn() {
        // Read through getInt, so a JSON true stored by saveConfig gives 1.
        return getInt("memberAsyn");
    }

    @Override
    public void setMemberAsyn(int value) {
        put("memberAsyn", value);
    }
}

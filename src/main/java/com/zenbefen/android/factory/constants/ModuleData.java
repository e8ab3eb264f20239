/*
 * Reads colours that any module may set in its data, under the listed "attrs/..." keys, through
 * ConfigureUtils.getMultiColor.
 */
package com.zenbefen.android.factory.constants;

import com.zenbefen.android.factory.util.ConfigureUtils;

import java.util.Map;

/** Settings that every module's data may hold. */
public class ModuleData {
    public static final String listBackground = "attrs/listBackground";
    public static final String buttonBackground = "attrs/buttonBackground";

    public static int getListBgColor(Map<String, String> module_data) {
        // "#ffffff" is passed as the fallback, while buttons take their fallback from the caller.
        return ConfigureUtils.getMultiColor(module_data, listBackground, "#ffffff");
    }

    public static int getButtonBgColor(Map<String, String> module_data, String def) {
        return ConfigureUtils.getMultiColor(module_data, buttonBackground, def);
    }
}

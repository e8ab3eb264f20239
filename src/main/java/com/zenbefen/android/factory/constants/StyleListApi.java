package com.zenbefen.android.factory.constants;

import com.zenbefen.android.factory.util.ConfigureUtils;

import java.util.Map;

/** The addresses of a style-list module, from its "api" data. */
public class StyleListApi {

    public static String getContentInfo(Map<String, String> api_data) {
        return ConfigureUtils.getUrl(api_data, "content_info");
    }

    public static String getAdc(Map<String, String> api_data) {
        return ConfigureUtils.getUrl(api_data, "adc");
    }
}

/*
 * Gives a subscription module the address stored under its "list_subscribe" key in the api data it
 * is handed, read through ConfigureUtils.getUrl.
 */
package com.zenbefen.android.factory.comp.constants;

import com.zenbefen.android.factory.util.ConfigureUtils;

import java.util.Map;

public class SubscribeApi {

    public static String getList_subscribe(Map<String, String> api_data) {
        return ConfigureUtils.getUrl(api_data, "list_subscribe");
    }
}

/*
 * Fetches a gold mall URL by GET through DataRequestUtil. The body goes to success and any error
 * goes to error(), without its message, both on the main thread.
 */
package com.zenbefen.android.factory.util;

import android.content.Context;

/** The gold mall's requests. */
public class ModGoldMallDataUtil {

    public interface GoldMallListener {
        void success(String json);

        void error();
    }

    public static void getDataFromNet(Context context, String url, final GoldMallListener listener) {
        DataRequestUtil.getInstance(context).request(url, listener::success, error -> listener.error());
    }
}

package com.ixnevex.fc.musicplayer.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.ixnevex.fc.android.sdk.core.config.Config;

public class UrlUtils {

    /**
     * Appends the site's access key to an address of the protected storage, so the stream may be
     * fetched. Without a key the address stays as it is.
     */
    public static String getAddAccessKeyUrl(String url, Context context) {
        String key = Config.getInstance().getAccessKkey();
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return url;
        }
        return Uri.parse(url).buildUpon().appendQueryParameter("access_key", key).build().toString();
    }
}

// Stand-in of the QQ open SDK (com.tencent.tauth.Tencent): the SDK handle of an app id; signing in and sharing through QQ are not rebuilt.
package com.tencent.tauth;

import android.content.Context;

public class Tencent {
    private final String appId;
    private final Context context;
    private final String authorities;

    private Tencent(String appId, Context context, String authorities) {
        this.appId = appId;
        this.context = context;
        this.authorities = authorities;
    }

    /** @param authorities the app's FileProvider authority, for files shared to QQ */
    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId, context.getApplicationContext(), authorities);
    }

    public String getAppId() {
        return appId;
    }
}

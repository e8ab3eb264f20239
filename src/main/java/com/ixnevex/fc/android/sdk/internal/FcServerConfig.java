package com.ixnevex.fc.android.sdk.internal;

import android.content.Context;

import com.ixnevex.android.easysocial.base.IPlatformParam;

/**
 * Process-wide settings that the Application fills at start: the application context and the
 * sign-in platform parameters (null when the app has no key for that platform).
 */
public class FcServerConfig {

    public static Context context;

    public static IPlatformParam WX_CONFIG;

    public static IPlatformParam QQ_CONFIG;

    public static IPlatformParam WEIBO_CONFIG;
}

// Stand-in of Qiniu PLDroidMediaStreaming (com.qiniu.pili.droid.streaming): the SDK's start; it keeps the application context (no streaming here, that is a device's job).
package com.qiniu.pili.droid.streaming;

import android.content.Context;

public class StreamingEnv {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static boolean isInitialized() {
        return sContext != null;
    }
}

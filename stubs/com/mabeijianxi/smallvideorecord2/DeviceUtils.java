// Stand-in of small-video-record2 (com.mabeijianxi.smallvideorecord2): device checks.
package com.mabeijianxi.smallvideorecord2;

import android.os.Build;

public class DeviceUtils {
    public static boolean hasJellyBean() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }
}

// Stand-in of the DLNA casting library (com.xw.dlnaplayer): the app's package name, for the app-wide intent actions.
package com.xw.dlnaplayer.utils;

import android.annotation.SuppressLint;
import android.app.Application;

public class VMFile {

    @SuppressLint("PrivateApi")
    public static String getPackageName() {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return app == null ? "" : app.getPackageName();
        } catch (Exception e) {
            return "";
        }
    }
}

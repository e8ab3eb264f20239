/*
 * Finds the current process name by trying three sources in order: the platform API, a reflective
 * call, and the list of running processes. The first non-empty answer is cached in a static field.
 * It also builds device model and Android version strings.
 */
package smf.monitor;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.List;

public class ProcessNameUtils {

    public static String cachedProcessName;

    public static String getProcessName(Context context) {
        // A cached null or empty value is ignored, so a failed lookup is retried on the next call.
        if (!TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName;
        }

        if (!TextUtils.isEmpty(cachedProcessName = getProcessNameFromSdk())) {
            return cachedProcessName;
        }

        if (!TextUtils.isEmpty(cachedProcessName = getCurrentProcessNameReflect())) {
            return cachedProcessName;
        }

        return cachedProcessName = getProcessNameFromActivityManager(context);
    }

    public static String getProcessNameFromSdk() {
        String processName = null;
        // Application.getProcessName exists only from API 28, so older devices get null and fall
        // through to the next source.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = Application.getProcessName();
        }
        return processName;
    }

    public static String getDeviceModel() {
        return Build.BRAND + " " + Build.MODEL;
    }

    public static String getAndroidVersion() {
        // Appends ".0" to the release, so release 13 gives "Android 13.0".
        return "Android " + Build.VERSION.RELEASE + ".0";
    }

    public static String getProcessNameFromActivityManager(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (null != activityManager) {
            List<ActivityManager.RunningAppProcessInfo> list = activityManager.getRunningAppProcesses();
            if (null != list) {
                // Picks the entry whose pid matches this process, and returns null if the service,
                // the list or a match is missing.
                for (ActivityManager.RunningAppProcessInfo entry : list) {
                    if (entry.pid == pid) {
                        return entry.processName;
                    }
                }
            }
        }
        return null;
    }

    public static String getCurrentProcessNameReflect() {
        String processName = null;
        try {
            // Loads ActivityThread without initializing it and calls its static
            // currentProcessName. Any failure is printed and yields null.
            final Class<?> activityThread = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader());
            final Method m = activityThread.getDeclaredMethod("currentProcessName");
            m.setAccessible(true);
            final Object result = m.invoke(null);
            if (result instanceof String) {
                processName = (String) result;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return processName;
    }
}

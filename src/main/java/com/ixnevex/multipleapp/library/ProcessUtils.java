/*
 * Finds the current process name by matching Process.myPid() against ActivityManager's running
 * processes; on API 28 and later it falls back to Application.getProcessName() when there is no
 * match.
 */
package com.ixnevex.multipleapp.library;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.util.List;

/**
 * 当前进程名（多开子站运行在 ":multipleApp" 进程）
 */
public class ProcessUtils {

    public static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes != null) {
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid) {
                        return info.processName;
                    }
                }
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        // Below API 28, with no match or no ActivityManager, the result is null, so callers must
        // handle null.
        return null;
    }
}

/*
 * Static helpers that find the Activity behind a Context and decide whether the code runs in the
 * app's main process. getProcessName fills a one-slot cache under a lock. It asks ActivityManager
 * for the running entry that matches this pid and uid, and falls back to reading
 * /proc/self/cmdline. isInMainProcess compares that cached name with the declared process name.
 * closeQuietly releases the stream used by the fallback.
 */
package com.ixnevex.tmkit.dev.track2.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class Utils {

  /**
   * One-element array that serves as both the cached process name and the lock object; the slot
   * stays null until a lookup returns a non-null name, so a failed lookup is retried on the next
   * call.
   */
  private static final String[] processName = {null};

  /**
   * 从{@link Context}中获取{@link Activity}
   */
  public static Activity scanForActivity(Context context) {
    if (context == null) return null;
    if (context instanceof Activity) {
      return (Activity) context;
    } else if (context instanceof ContextWrapper) {
      // Recurses through each ContextWrapper layer until it reaches an Activity or a context that
      // wraps nothing further.
      return scanForActivity(((ContextWrapper) context).getBaseContext());
    }
    return null;
  }

  public static String getActivityName(Context context){
    Activity activity = scanForActivity(context);
    if(activity != null) {
      return activity.getClass().getSimpleName();
    }
    return null;
  }

  public static boolean isInMainProcess(Context context) {
    String mainProcessName = null;
    if (context.getApplicationInfo() != null) {
      mainProcessName = context.getApplicationInfo().processName;
    }
    // Falls back to the package name when the application info declares no process name.
    if (TextUtils.isEmpty(mainProcessName)) {
      mainProcessName = context.getPackageName();
    }
    String currentProcessName = Utils.getProcessName(context);
    if (currentProcessName == null || currentProcessName.isEmpty()) {
      currentProcessName = "";
    }
    // An empty current name never equals a non-empty main name, so a failed lookup reads as not
    // being in the main process.
    return TextUtils.equals(currentProcessName, mainProcessName);
  }

  public static String getProcessName(final Context context) {
    // Double-checked locking: the outer check skips the lock once the name is cached, and the
    // inner check stops two threads that both saw null from both running the lookup.
    if (null == processName[0]) {
      synchronized (processName) {
        if (null == processName[0]) {
          processName[0] = getProcessNameInternal(context);
        }
      }
    }
    return processName[0] != null ? processName[0] : "";
  }

  private static String getProcessNameInternal(final Context context) {
    // 1. via ActivityManager
    try {
      int pid = android.os.Process.myPid();
      int uid = android.os.Process.myUid();
      ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
      if (am != null) {
        List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
        if (processInfoList != null) {
          for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
            // Matching on both pid and uid picks this process's own entry out of all running
            // processes.
            if (processInfo.pid == pid && processInfo.uid == uid) {
              return processInfo.processName;
            }
          }
        }
      }
    } catch (Throwable e) {
      // do nothing
    }

    // 2. via reading /proc/self/cmdline
    InputStream is = null;
    try {
      byte[] buffer = new byte[2048];
      is = new BufferedInputStream(new FileInputStream("/proc/self/cmdline"));
      int numBytesRead = 0;
      numBytesRead = is.read(buffer);
      while (numBytesRead > 0) {
        // Walks back from the last byte read, dropping zero, negative, newline and carriage-return
        // bytes; for "com.app:push" followed by a NUL, 13 bytes are read and 12 are kept.
        if (buffer[numBytesRead - 1] > 0 && buffer[numBytesRead - 1] != '\n' && buffer[numBytesRead - 1] != '\r') {
          break;
        }
        numBytesRead--;
      }
      // If every byte was trimmed, the method falls through and returns null.
      if (numBytesRead > 0) {
        return new String(buffer, 0, numBytesRead, StandardCharsets.US_ASCII);
      }
    } catch (Throwable e) {
      e.printStackTrace();
    }finally {
      Utils.closeQuietly(is);
    }

    return null;
  }

  /**
   * Null is ignored, errors thrown by close are swallowed, and any object that is neither
   * Closeable nor AutoCloseable raises IllegalArgumentException.
   */
  public static void closeQuietly(Object obj) {
    if (obj == null) {
      return;
    }

    if (obj instanceof Closeable) {
      try {
        ((Closeable) obj).close();
      } catch (Throwable e) {
        // do nothing
      }
    } else if (obj instanceof AutoCloseable) {
      try {
        ((AutoCloseable) obj).close();
      } catch (Throwable e) {
        // do nothing
      }
    } else {
      throw new IllegalArgumentException("obj: " + obj + " cannot be closed.");
    }
  }

}

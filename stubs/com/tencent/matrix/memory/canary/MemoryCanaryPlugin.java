// Stand-in of Tencent Matrix 2.x memory canary (com.tencent.matrix.memory.canary): while the app is in the background, looks at its memory and reports an issue for each limit passed.
package com.tencent.matrix.memory.canary;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;

import com.tencent.matrix.memory.canary.monitor.AppBgSumPssMonitorConfig;
import com.tencent.matrix.memory.canary.monitor.ProcessBgMemoryMonitorConfig;
import com.tencent.matrix.plugin.Plugin;
import com.tencent.matrix.report.Issue;

import org.json.JSONException;
import org.json.JSONObject;

public class MemoryCanaryPlugin extends Plugin {
    public static final int ISSUE_PROCESS_BG_MEMORY = 1;
    public static final int ISSUE_APP_BG_SUM_PSS = 2;

    private final MemoryCanaryConfig config;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int startedActivities;
    private final Runnable check = this::check;

    private final Application.ActivityLifecycleCallbacks foreground = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityStarted(Activity activity) {
            startedActivities++;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedActivities = Math.max(0, startedActivities - 1);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    public MemoryCanaryPlugin(MemoryCanaryConfig config) {
        this.config = config;
    }

    public MemoryCanaryConfig getConfig() {
        return config;
    }

    @Override
    public void start() {
        boolean wasStarted = isPluginStarted();
        super.start();
        if (!wasStarted) {
            getApplication().registerActivityLifecycleCallbacks(foreground);
            handler.postDelayed(check, interval());
        }
    }

    @Override
    public void stop() {
        if (isPluginStarted()) {
            handler.removeCallbacks(check);
            getApplication().unregisterActivityLifecycleCallbacks(foreground);
        }
        super.stop();
    }

    @Override
    public String getTag() {
        return "MemoryCanary";
    }

    private long interval() {
        long interval = Long.MAX_VALUE;
        for (AppBgSumPssMonitorConfig c : config.getAppBgSumPssMonitorConfigs()) {
            interval = Math.min(interval, c.getCheckInterval());
        }
        for (ProcessBgMemoryMonitorConfig c : config.getProcessBgMemoryMonitorConfigs()) {
            interval = Math.min(interval, c.getCheckInterval());
        }
        return interval == Long.MAX_VALUE ? 60_000 : interval;
    }

    /** this process is the app's memory as far as a plain process can see */
    private void check() {
        if (startedActivities == 0) {
            long pssKB = Debug.getPss();
            for (ProcessBgMemoryMonitorConfig c : config.getProcessBgMemoryMonitorConfigs()) {
                if (pssKB > c.getThresholdKB()) {
                    report(ISSUE_PROCESS_BG_MEMORY, pssKB, c.getThresholdKB());
                }
            }
            for (AppBgSumPssMonitorConfig c : config.getAppBgSumPssMonitorConfigs()) {
                if (pssKB > c.getThresholdKB()) {
                    report(ISSUE_APP_BG_SUM_PSS, pssKB, c.getThresholdKB());
                }
            }
        }
        if (isPluginStarted()) {
            handler.postDelayed(check, interval());
        }
    }

    private void report(int type, long pssKB, long thresholdKB) {
        Issue issue = new Issue(type);
        try {
            issue.setContent(new JSONObject().put("pssKB", pssKB).put("thresholdKB", thresholdKB));
        } catch (JSONException e) {
            // numbers always go into a JSONObject
        }
        onDetectIssue(issue);
    }
}

package com.ixnevex.smf.monitor.memory;

import com.tencent.matrix.memory.canary.monitor.AppBgSumPssMonitorConfig;
import com.tencent.matrix.memory.canary.monitor.ProcessBgMemoryMonitorConfig;

/**
 * Thresholds of the memory canary while the app is in the background: a tighter check soon after
 * it went there, a looser one later (KB, check interval ms).
 */
public class BackgroundMemoryMonitorBoot {

    private static final long MINUTE = 60_000L;

    private BackgroundMemoryMonitorBoot() {
    }

    public static AppBgSumPssMonitorConfig createAppMemoryMonitorConfig() {
        return new AppBgSumPssMonitorConfig(1500 * 1024L, 3 * MINUTE);
    }

    public static AppBgSumPssMonitorConfig createAppSumPssMonitorConfig() {
        return new AppBgSumPssMonitorConfig(2000 * 1024L, 20 * MINUTE);
    }

    public static ProcessBgMemoryMonitorConfig createProcessMemoryMonitorConfig() {
        return new ProcessBgMemoryMonitorConfig(1000 * 1024L, 3 * MINUTE);
    }

    public static ProcessBgMemoryMonitorConfig createProcessSumPssMonitorConfig() {
        return new ProcessBgMemoryMonitorConfig(1500 * 1024L, 20 * MINUTE);
    }
}

// Stand-in of Tencent Matrix 2.x memory canary (com.tencent.matrix.memory.canary.monitor): when the whole app in the background uses too much memory.
package com.tencent.matrix.memory.canary.monitor;

public class AppBgSumPssMonitorConfig {
    /** summed PSS (KB) over all processes above which the app counts as too big */
    private final long thresholdKB;
    /** how often (ms) to look while in the background */
    private final long checkInterval;

    public AppBgSumPssMonitorConfig() {
        this(2L * 1024 * 1024, 3 * 60 * 1000L);
    }

    public AppBgSumPssMonitorConfig(long thresholdKB, long checkInterval) {
        this.thresholdKB = thresholdKB;
        this.checkInterval = checkInterval;
    }

    public long getThresholdKB() {
        return thresholdKB;
    }

    public long getCheckInterval() {
        return checkInterval;
    }
}

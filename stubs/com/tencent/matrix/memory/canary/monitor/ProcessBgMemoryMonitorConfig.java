// Stand-in of Tencent Matrix 2.x memory canary (com.tencent.matrix.memory.canary.monitor): when one process in the background uses too much memory.
package com.tencent.matrix.memory.canary.monitor;

public class ProcessBgMemoryMonitorConfig {
    /** PSS (KB) of the process above which it counts as too big */
    private final long thresholdKB;
    /** how often (ms) to look while in the background */
    private final long checkInterval;

    public ProcessBgMemoryMonitorConfig() {
        this(1024L * 1024, 3 * 60 * 1000L);
    }

    public ProcessBgMemoryMonitorConfig(long thresholdKB, long checkInterval) {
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

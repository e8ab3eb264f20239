// Stand-in of Tencent Matrix 2.x memory canary (com.tencent.matrix.memory.canary): the background memory limits of the app and of its processes.
package com.tencent.matrix.memory.canary;

import com.tencent.matrix.memory.canary.monitor.AppBgSumPssMonitorConfig;
import com.tencent.matrix.memory.canary.monitor.ProcessBgMemoryMonitorConfig;

public class MemoryCanaryConfig {
    private final AppBgSumPssMonitorConfig[] appBgSumPssMonitorConfigs;
    private final ProcessBgMemoryMonitorConfig[] processBgMemoryMonitorConfigs;

    public MemoryCanaryConfig(AppBgSumPssMonitorConfig[] appBgSumPssMonitorConfigs,
                              ProcessBgMemoryMonitorConfig[] processBgMemoryMonitorConfigs) {
        this.appBgSumPssMonitorConfigs = appBgSumPssMonitorConfigs;
        this.processBgMemoryMonitorConfigs = processBgMemoryMonitorConfigs;
    }

    public AppBgSumPssMonitorConfig[] getAppBgSumPssMonitorConfigs() {
        return appBgSumPssMonitorConfigs;
    }

    public ProcessBgMemoryMonitorConfig[] getProcessBgMemoryMonitorConfigs() {
        return processBgMemoryMonitorConfigs;
    }
}

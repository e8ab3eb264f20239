/*
 * Fluent setup for the Matrix performance monitor. The setters write flags into the shared
 * MonitorConfig singleton, and start() reads those flags to choose which plugins to register.
 * start() then initialises Matrix, starts every plugin, and optionally starts a battery monitor
 * and a log upload. The setters must be called before start(), because it reads the config only
 * once.
 */
package com.ixnevex.smf.monitor;

import com.ixnevex.smf.monitor.utils.UploadManager;
import com.tencent.matrix.Matrix;
import com.tencent.matrix.memory.canary.MemoryCanaryPlugin;

import smf.monitor.BatteryMonitor;
import smf.monitor.MemoryCanaryConfigFactory;
import smf.monitor.MonitorConfig;
import smf.monitor.PluginConfig;
import smf.monitor.PluginFactory;
import smf.monitor.PluginListener;

public class MatrixCreator {
    public BatteryMonitor batteryMonitor;
    public FcMatrixManager matrixManager;
    public PluginFactory pluginFactory;
    public MonitorConfig config;

    public MatrixCreator(FcMatrixManager matrixManager, boolean matrixSwitch) {
        this.matrixManager = matrixManager;
        pluginFactory = new PluginFactory(matrixManager.getApplication());
        config = MonitorConfig.getInstance();
        // The constructor's switch becomes memoryEnabled, which start() uses to decide whether to
        // add the core plugin.
        config.memoryEnabled = matrixSwitch;
    }


    public final void uploadLogs() {
        // Preparation runs before the upload starts, and both use the application taken from the
        // manager.
        UploadManager.INSTANCE.prepareUpload(matrixManager.getApplication());
        UploadManager.INSTANCE.startUpload(matrixManager.getApplication());
    }




    /**
     * Each setter writes to the singleton config and returns this for chaining, so the values stay
     * visible to anything else that reads MonitorConfig.getInstance().
     */
    public MatrixCreator addBatterySpace(int maxRecords) {
        config.maxRecords = maxRecords;
        return this;
    }

    public MatrixCreator addSplash(String tag) {
        config.tag = tag;
        return this;
    }

    public MatrixCreator isDebug(boolean enabled) {
        // This is the flag passed to createCorePlugin as its last argument.
        config.enabled = enabled;
        return this;
    }

    public MatrixCreator isUploadLogs(boolean reportEnabled) {
        config.reportEnabled = reportEnabled;
        return this;
    }

    public MatrixCreator openBatteryMonitorPlugin(boolean batteryEnabled) {
        config.batteryEnabled = batteryEnabled;
        return this;
    }

    public MatrixCreator openFps(boolean traceEnabled) {
        config.traceEnabled = traceEnabled;
        return this;
    }

    public MatrixCreator openMemoryCanary(boolean memoryCanaryEnabled) {
        config.memoryCanaryEnabled = memoryCanaryEnabled;
        return this;
    }

    public MatrixCreator openResourcePlugin(boolean pluginEnabled) {
        // Sets activityEnabled, which is the flag that gates the resource plugin in start().
        config.activityEnabled = pluginEnabled;
        return this;
    }

    public MatrixCreator openSignalAnrTrace(boolean anrEnabled) {
        // Sets threadEnabled, which start() copies into the PluginConfig.
        config.threadEnabled = anrEnabled;
        return this;
    }

    public void start() {

        // The three flags are copied into PluginConfig, which the core and resource plugins
        // receive.
        PluginConfig pluginConfig = new PluginConfig();
        pluginConfig.setMemoryEnabled(config.memoryEnabled);
        pluginConfig.setTraceEnabled(config.traceEnabled);
        pluginConfig.setThreadEnabled(config.threadEnabled);


        Matrix.Builder builder = new Matrix.Builder(matrixManager.getApplication());
        builder.pluginListener(new PluginListener(matrixManager.getApplication()));

        // The memory canary is gated separately from memoryEnabled, so it and the core plugin can
        // both be registered.
        if (config.memoryCanaryEnabled){
            MemoryCanaryPlugin memoryCanaryPlugin = new MemoryCanaryPlugin(
                    MemoryCanaryConfigFactory.createConfig(matrixManager.getApplication()));
            builder.plugin(memoryCanaryPlugin);
        }
        // For example, openFps(true) with matrixSwitch false sets traceEnabled in the
        // PluginConfig, but the core plugin is not added.
        if (config.memoryEnabled)
            builder.plugin(pluginFactory.createCorePlugin(pluginConfig, config.tag, config.enabled));

        if (config.activityEnabled)
            builder.plugin(pluginFactory.createResourcePlugin(pluginConfig));
        if (config.batteryEnabled)
            builder.plugin(pluginFactory.createBatteryPlugin(matrixManager.getApplication()));
        builder.matrixLifecycleConfig(pluginFactory.createLifecycleConfig());
        // Matrix.with() below relies on this init having run first.
        Matrix.init(builder.build());

        Matrix.with().startAllPlugins();

        // batteryEnabled adds the battery plugin and also starts a separate BatteryMonitor after the
        // plugins.
        if (config.batteryEnabled) {
            batteryMonitor = new BatteryMonitor(matrixManager.getApplication());
            batteryMonitor.start();
        }
        if (config.reportEnabled) {
            // The upload starts only after the plugins and the battery monitor have started.
            uploadLogs();
        }

    }
}

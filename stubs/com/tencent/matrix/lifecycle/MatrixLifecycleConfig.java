// Stand-in of Tencent Matrix 2.x (com.tencent.matrix.lifecycle): how Matrix follows the app's foreground and background.
package com.tencent.matrix.lifecycle;

public class MatrixLifecycleConfig {
    private final boolean enableFgServiceMonitor;
    private final boolean enableOverlayWindowMonitor;
    private final boolean enableLifecycleLogger;

    public MatrixLifecycleConfig() {
        this(false, false, false);
    }

    public MatrixLifecycleConfig(boolean enableFgServiceMonitor, boolean enableOverlayWindowMonitor, boolean enableLifecycleLogger) {
        this.enableFgServiceMonitor = enableFgServiceMonitor;
        this.enableOverlayWindowMonitor = enableOverlayWindowMonitor;
        this.enableLifecycleLogger = enableLifecycleLogger;
    }

    public boolean getEnableFgServiceMonitor() {
        return enableFgServiceMonitor;
    }

    public boolean getEnableOverlayWindowMonitor() {
        return enableOverlayWindowMonitor;
    }

    public boolean getEnableLifecycleLogger() {
        return enableLifecycleLogger;
    }
}

/*
 * Holds on/off switches for the memory, frame-trace and thread monitors.
 */
package smf.monitor;

/**
 * What the core monitor plugin watches: memory, main-thread frames (trace) and threads.
 */
public class PluginConfig {
    /**
     * Every switch starts false until set.
     */
    private boolean memoryEnabled;
    private boolean traceEnabled;
    private boolean threadEnabled;

    public boolean isMemoryEnabled() {
        return memoryEnabled;
    }

    public void setMemoryEnabled(boolean memoryEnabled) {
        this.memoryEnabled = memoryEnabled;
    }

    public boolean isTraceEnabled() {
        return traceEnabled;
    }

    public void setTraceEnabled(boolean traceEnabled) {
        this.traceEnabled = traceEnabled;
    }

    public boolean isThreadEnabled() {
        return threadEnabled;
    }

    public void setThreadEnabled(boolean threadEnabled) {
        this.threadEnabled = threadEnabled;
    }
}

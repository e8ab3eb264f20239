/*
 * Holds one process-wide set of monitor switches, created when Holder is first loaded. The
 * per-feature flags start true, enabled starts false and maxRecords starts at 5. Callers change
 * the public fields directly.
 */
package smf.monitor;

public class MonitorConfig {
    public boolean enabled;
    public String tag;

    public int maxRecords = 5;

    public static final class Holder {
        public final static MonitorConfig INSTANCE = new MonitorConfig();
        public static MonitorConfig getInstance() {
            return INSTANCE;
        }
    }

    public static MonitorConfig getInstance() {
        return Holder.getInstance();
    }

    public boolean traceEnabled = true;

    public boolean memoryEnabled = true;

    public boolean threadEnabled = true;

    public boolean memoryCanaryEnabled = true;

    public boolean activityEnabled = true;

    public boolean batteryEnabled = true;

    public boolean reportEnabled = true;

}

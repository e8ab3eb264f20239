/*
 * Records battery state to FileLogger: start initialises the logger, registers for battery changes
 * and logs the current state, and each change logs one JSON line until the record cap is reached.
 */
package smf.monitor;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs the battery's level and charging state each time it changes, at most
 * {@link MonitorConfig#maxRecords} records a run.
 */
public class BatteryMonitor {

    private final Application application;
    /**
     * Records written or tried this run, compared with MonitorConfig's maxRecords.
     */
    private int records;

    /**
     * Held as a field so stop can unregister the same receiver.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            record(intent);
        }
    };

    public BatteryMonitor(Application application) {
        this.application = application;
    }

    public void start() {
        // The logger must be set up before the first record, which can come straight from the next
        // line.
        FileLogger.getInstance().init(application);
        // The battery broadcast is sticky, so registering returns its latest value, recorded at
        // once.
        Intent sticky = application.registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (sticky != null) {
            record(sticky);
        }
    }

    public void stop() {
        // Call only after start, since unregistering a receiver that isn't registered throws.
        application.unregisterReceiver(receiver);
    }

    private void record(Intent intent) {
        // Past the cap each broadcast is dropped.
        if (records >= MonitorConfig.getInstance().maxRecords) {
            return;
        }
        // Counted before the JSON is built, so a dropped line still uses up a record.
        records++;
        JSONObject line = new JSONObject();
        try {
            line.put("time", System.currentTimeMillis());
            // The charge is level over scale, e.g. 45 of 100 is 45%; both are −1 when absent.
            line.put("level", intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1));
            line.put("scale", intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1));
            line.put("plugged", intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0));
            // Battery temperature is given in tenths of a degree Celsius.
            line.put("temperature", intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0));
        } catch (JSONException e) {
            // A line that can't be built is skipped.
            return;
        }
        FileLogger.getInstance().writeLog("battery", line.toString());
    }
}

/*
 * Creates three monitoring plugins that report findings through onDetectIssue as typed issues
 * built by the static issue helper. The core plugin repeats one sampling task on the main looper.
 * The resource plugin records destroyed activities and checks them after a delay. The battery
 * plugin listens to battery broadcasts. Each plugin's stop undoes what its start set up.
 */
package smf.monitor;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.matrix.lifecycle.MatrixLifecycleConfig;
import com.tencent.matrix.plugin.Plugin;
import com.tencent.matrix.report.Issue;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Builds the monitor's plugins: the core one (memory, main-thread blocks, threads), the resource
 * one (activities kept after they were destroyed) and the battery one.
 */
public class PluginFactory {

    /** How often the core plugin samples, and how long a destroyed activity may live. */
    static final long SAMPLE_INTERVAL_MS = 10_000;
    /** A main thread that takes this long to run a posted task is blocked. */
    static final long JANK_MS = 700;
    /** Heap use above this share of the maximum is reported. */
    static final float HEAP_LIMIT = 0.8f;
    /** More threads than this are reported. */
    static final int THREAD_LIMIT = 300;

    private final Application application;

    public PluginFactory(Application application) {
        this.application = application;
    }

    /**
     * The tag may be null, in which case the plugin reports under "core"; with enabled false it
     * starts but never samples.
     */
    public Plugin createCorePlugin(PluginConfig config, String tag, boolean enabled) {
        return new CorePlugin(config, tag, enabled);
    }

    public Plugin createResourcePlugin(PluginConfig config) {
        return new ResourcePlugin();
    }

    public Plugin createBatteryPlugin(Application app) {
        return new BatteryPlugin();
    }

    public MatrixLifecycleConfig createLifecycleConfig() {
        return new MatrixLifecycleConfig(false, false, MonitorConfig.getInstance().enabled);
    }

    /**
     * Reads pairs as alternating key and value: ("used", 5, "max", 9) gives {"used":5,"max":9},
     * and an odd trailing key is dropped because the loop needs both i and i + 1. If put throws,
     * the loop stops and the issue keeps the pairs put so far.
     */
    static Issue issue(int type, String key, Object... pairs) {
        JSONObject content = new JSONObject();
        try {
            for (int i = 0; i + 1 < pairs.length; i += 2) {
                content.put(String.valueOf(pairs[i]), pairs[i + 1]);
            }
        } catch (JSONException ignored) {
            // the keys are strings
        }
        Issue issue = new Issue(content);
        issue.setType(type);
        issue.setKey(key);
        return issue;
    }

    /**
     * Every interval: samples heap and threads, and times how long the main thread takes to run a
     * posted task (a longer wait than a frame budget is a block).
     */
    static class CorePlugin extends Plugin {
        static final int ISSUE_HEAP = 1;
        static final int ISSUE_THREADS = 2;
        static final int ISSUE_BLOCK = 3;

        private final PluginConfig config;
        private final String tag;
        private final boolean enabled;
        /**
         * All handler work runs on the main thread, which is what lets the block probe in
         * sampleOnce measure main-thread delay.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());
        /**
         * Samples, then reposts itself, so once started it runs every SAMPLE_INTERVAL_MS until
         * stop clears the handler queue.
         */
        private final Runnable sample = new Runnable() {
            @Override
            public void run() {
                sampleOnce();
                handler.postDelayed(this, SAMPLE_INTERVAL_MS);
            }
        };

        CorePlugin(PluginConfig config, String tag, boolean enabled) {
            this.config = config;
            this.tag = tag;
            this.enabled = enabled;
        }

        @Override
        public String getTag() {
            return tag == null ? "core" : tag;
        }

        @Override
        public void start() {
            super.start();
            if (enabled) {
                handler.postDelayed(sample, SAMPLE_INTERVAL_MS);
            }
        }

        @Override
        public void stop() {
            super.stop();
            // A null token matches every callback and message of this handler, so the pending
            // sample and any block probe not yet run are dropped.
            handler.removeCallbacksAndMessages(null);
        }

        void sampleOnce() {
            if (config.isMemoryEnabled()) {
                Runtime runtime = Runtime.getRuntime();
                // Heap in use is allocated minus free; with a 256 MB maximum the limit is 204.8
                // MB, so 210 MB in use raises a heap issue.
                long used = runtime.totalMemory() - runtime.freeMemory();
                if (used > runtime.maxMemory() * HEAP_LIMIT) {
                    onDetectIssue(issue(ISSUE_HEAP, "heap", "used", used, "max", runtime.maxMemory()));
                }
            }
            if (config.isThreadEnabled()) {
                int threads = Thread.activeCount();
                if (threads > THREAD_LIMIT) {
                    onDetectIssue(issue(ISSUE_THREADS, "threads", "count", threads));
                }
            }
            if (config.isTraceEnabled()) {
                // The probe is queued behind whatever the main thread already has: posted at 5000
                // ms and run at 5800 ms, it waited 800 ms, above JANK_MS, so a block issue is
                // raised.
                long posted = SystemClock.uptimeMillis();
                handler.post(() -> {
                    long waited = SystemClock.uptimeMillis() - posted;
                    if (waited > JANK_MS) {
                        onDetectIssue(issue(ISSUE_BLOCK, "block", "waitMs", waited));
                    }
                });
            }
        }
    }

    /** Reports activities that are still reachable a while after they were destroyed. */
    static class ResourcePlugin extends Plugin {
        static final int ISSUE_LEAK = 1;

        private final Handler handler = new Handler(Looper.getMainLooper());
        /**
         * Parallel lists: destroyed.get(i) was destroyed at destroyedAt.get(i), and entries are
         * appended in destruction order, so the times never decrease.
         */
        private final List<WeakReference<Activity>> destroyed = new ArrayList<>();
        private final List<Long> destroyedAt = new ArrayList<>();
        private final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity activity) {
                // The weak reference lets the activity be collected; only one that stays reachable
                // is reported.
                destroyed.add(new WeakReference<>(activity));
                destroyedAt.add(SystemClock.uptimeMillis());
                // Each destruction schedules its own check one interval later, by which time this
                // entry is old enough to be examined.
                handler.postDelayed(ResourcePlugin.this::check, SAMPLE_INTERVAL_MS);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        };

        @Override
        public String getTag() {
            return "resource";
        }

        @Override
        public void start() {
            super.start();
            getApplication().registerActivityLifecycleCallbacks(callbacks);
        }

        @Override
        public void stop() {
            super.stop();
            getApplication().unregisterActivityLifecycleCallbacks(callbacks);
            handler.removeCallbacksAndMessages(null);
        }

        void check() {
            // Requests a collection first, so activities reachable only through the weak
            // references are likely cleared before they are read.
            Runtime.getRuntime().gc();
            long now = SystemClock.uptimeMillis();
            Iterator<Long> times = destroyedAt.iterator();
            for (Iterator<WeakReference<Activity>> it = destroyed.iterator(); it.hasNext(); ) {
                // Stops at the first entry younger than one interval, since the entries after it
                // are younger still; an entry destroyed at 1000 ms is examined from 11000 ms on.
                if (now - times.next() < SAMPLE_INTERVAL_MS) {
                    break;
                }
                Activity activity = it.next().get();
                it.remove();
                times.remove();
                if (activity != null) {
                    onDetectIssue(issue(ISSUE_LEAK, activity.getClass().getName(), "activity", activity.getClass().getName()));
                }
            }
        }
    }

    /** Reports when the battery runs low while the app runs. */
    static class BatteryPlugin extends Plugin {
        static final int ISSUE_LOW = 1;
        static final int LOW_PERCENT = 15;

        /**
         * Whether the last reading was below LOW_PERCENT; a report fires only on a change to low,
         * not on every broadcast while low.
         */
        private boolean low;
        private final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent battery) {
                int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                // Integer percent: level 14 of 100 gives 14, low; level 30 of 200 gives 15, not
                // low. A missing level (-1) or a zero scale never counts as low.
                boolean nowLow = level >= 0 && scale > 0 && level * 100 / scale < LOW_PERCENT;
                if (nowLow && !low) {
                    onDetectIssue(issue(ISSUE_LOW, "low", "percent", level * 100 / scale));
                }
                // Set after the check, so climbing back to 15 percent or more arms the report for
                // the next drop.
                low = nowLow;
            }
        };

        @Override
        public String getTag() {
            return "battery";
        }

        @Override
        public void start() {
            super.start();
            low = false;
            // For this sticky broadcast, registerReceiver also returns the current battery intent,
            // so the level is known at once; a null return skips the check.
            Intent battery = getApplication().registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (battery != null) {
                int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                if (level >= 0 && scale > 0 && level * 100 / scale < LOW_PERCENT) {
                    // Setting low here keeps the receiver from reporting the same low level again
                    // on its next broadcast.
                    low = true;
                    onDetectIssue(issue(ISSUE_LOW, "low", "percent", level * 100 / scale));
                }
            }
        }

        @Override
        public void stop() {
            // Unregistering a receiver that was never registered throws, so it is done only for a
            // started plugin.
            if (isPluginStarted()) {
                getApplication().unregisterReceiver(receiver);
            }
            super.stop();
        }
    }
}

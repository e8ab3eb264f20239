/*
 * Each scheduling call makes its own single-thread executor and returns it, and the caller keeps
 * it to stop it with releaseThreadPool. Times are in milliseconds.
 */
package com.zenbefen.android.util;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ThreadPoolUtil {

    public static ScheduledExecutorService executeScheduleAtFixedRate(Runnable task, long initialDelay, long period) {
        ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();
        // The task repeats until shutdown; if a run throws, later runs are cancelled.
        service.scheduleAtFixedRate(task, initialDelay, period, TimeUnit.MILLISECONDS);
        return service;
    }

    public static ScheduledExecutorService executeScheduledThread(Runnable task, long delay) {
        ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();
        service.schedule(task, delay, TimeUnit.MILLISECONDS);
        return service;
    }

    public static void releaseThreadPool(ScheduledExecutorService service) {
        if (service != null) {
            // shutdownNow interrupts a running task and drops pending ones; a null service is
            // ignored.
            service.shutdownNow();
        }
    }
}

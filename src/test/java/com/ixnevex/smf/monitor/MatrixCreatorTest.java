/*
 * Checks that the performance monitor started with the app writes a resource log naming an
 * activity that was destroyed while the test still holds it. The activity goes through its whole
 * lifecycle, and the main looper is then advanced 11 seconds so that delayed checks run. Exactly
 * one log file whose name contains _resource_ must then name the activity class.
 */
package com.ixnevex.smf.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import smf.monitor.FileLogger;

/** The performance monitor that App starts (MatrixCreator...start()) reports a leaked activity in its log. */
@RunWith(RobolectricTestRunner.class)
public class MatrixCreatorTest {

    @Test
    public void anActivityStillHeldAfterItWasDestroyedGoesToTheLog() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // kept holds a strong reference for the rest of the test, so the destroyed activity cannot
        // be collected.
        AppCompatActivity kept = controller.get();
        controller.pause().stop().destroy();
        // Advances the main looper's clock by 11 seconds, running every task posted with a delay
        // up to then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));

        // listFiles returns null if the log directory does not exist, hence the null check before
        // the count.
        File[] logs = new File(FileLogger.getInstance().getLogDir()).listFiles((d, n) -> n.contains("_resource_"));
        assertNotNull(logs);
        assertEquals(1, logs.length);
        String log = new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(log, log.contains(kept.getClass().getName()));
    }
}

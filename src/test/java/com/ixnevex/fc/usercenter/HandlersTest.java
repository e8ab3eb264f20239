package com.ixnevex.fc.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.ixnevex.fc.usercenter.dialog.TaskDialog;
import com.ixnevex.fc.usercenter.ui.AboutActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import me.bravanex.android.router.Router;

/** Job: the six /user/handler/* routes run their handler. */
public class HandlersTest extends UcTestBase {

    /**
     * Each test gets a fresh plain Activity to start routes from, and its shadow records the
     * activities it starts.
     */
    private Activity host() {
        return launch(Activity.class, new Intent());
    }

    @Test
    public void cleanCacheEmptiesTheCache() throws Exception {
        Activity host = host();
        // A nested path means the assertion below only passes if cleaning reaches into
        // subdirectories, not just top-level files.
        File cached = new File(host.getCacheDir(), "a/b.bin");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[10]);
        assertTrue(Router.build("/user/handler/cleanCache").start(host));
        assertFalse(cached.exists());
        assertEquals("缓存已清除", toast());
    }

    @Test
    public void showPointDialogShowsThePoints() {
        // point_num 8 must come back as the text "+8" in the dialog's point view.
        Router.build("/user/handler/showPointDialog").putInt("point_num", 8).start(host());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof TaskDialog);
        assertEquals("+8", ((TextView) dialog.findViewById(R.id.point)).getText().toString());
    }

    @Test
    public void startNativeOpensTheNamedScreen() {
        Activity host = host();
        // androidSrc names the Activity class to open, and title and plate_id must reach it
        // unchanged as string extras.
        Router.build("/user/handler/StartNative").putString("androidSrc", AboutActivity.class.getName())
                .putString("title", "关于").putString("plate_id", "3").start(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("关于", next.getStringExtra("title"));
        assertEquals("3", next.getStringExtra("plate_id"));

        // A class name that does not resolve must not crash; the handler reports it with the
        // u_turn_fail toast instead.
        Router.build("/user/handler/StartNative").putString("androidSrc", "com.example.NotThere").start(host);
        assertEquals(host.getString(R.string.u_turn_fail), toast());
    }

    @Test
    public void shareAndShareDownloadOpenTheSharePanel() {
        Activity host = host();
        Router.build("/user/handler/share").putString("url", "http://127.0.0.1:8089/h5/n1.html").putString("title", "新闻").start(host);
        // Idling lets queued work show the panel before the latest dialog is read.
        idle(100);
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        // Dismissing the first panel lets the later check tell that shareDownload opened a new
        // dialog rather than leaving this one on screen.
        first.dismiss();
        Router.build("/user/handler/shareDownload").putString("url", "http://127.0.0.1:8089/download.html").start(host);
        idle(100);
        assertTrue(ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void netPushOpensTheNotificationSettings() {
        Activity host = host();
        Router.build("/user/handler/netPush").start(host);
        // The settings intent may be started from the application context or from the host, so the
        // application's shadow is read first and the host's only if it recorded nothing.
        Intent next = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) next = shadowOf(host).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, next.getAction());
        assertEquals(host.getPackageName(), next.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }
}

/*
 * updateDialog writes the update-check answer with the given isForce value, launches the main
 * screen, waits for the check request and returns the latest dialog. It keeps the activity for
 * reading the install intent. With 1 the dialog has no "later" button and cannot be cancelled;
 * with 0 it can be put off; with 2 no UpdateDialog appears.
 */
package com.ixnevex.fc.android.sdk.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixnevex.fc.android.sdk.navi.ui.MainActivity;
import com.ixnevex.fc.android.sdk.navi.update.UpdateDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The update check asks the server for the version; a force update cannot be put off. */
public class UpdateDialogTest extends NaviTestBase {
    /**
     * Set by updateDialog; the force-update test reads the started install intent from it.
     */
    private MainActivity main;

    private Dialog updateDialog(String isForce) throws Exception {
        write("POST/api/system/checkUpdateClient.json", "{\"code\":200,\"data\":{\"isForce\":" + isForce
                + ",\"version\":\"2.0.0\",\"remarks\":\"new things\",\"updateUrl\":\"http://127.0.0.1:8089/download/app.apk\"}}");
        main = launchMain(new Intent());
        waitUntil(() -> backend.last("api/system/checkUpdateClient") != null);
        // The dialog appears only after the answer arrives, so a short idle follows the recorded
        // request.
        idle(300);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aForceUpdateDownloadsAndInstalls() throws Exception {
        // The download URL is served from this file; its content is not a real package, and the
        // test only checks that an install intent is started.
        write("GET/download/app.apk.json", "not really a package");
        Dialog dialog = updateDialog("1");
        assertTrue(dialog instanceof UpdateDialog);
        assertEquals("Android", backend.last("api/system/checkUpdateClient").params.get("client_type"));
        assertEquals("new things", ((TextView) dialog.findViewById(R.id.tv_reason)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_back).getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());

        dialog.findViewById(R.id.btn_update).performClick();
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The install intent is ACTION_VIEW with the APK MIME type.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("下载完成，点击安装", ((TextView) dialog.findViewById(R.id.btn_update)).getText().toString());
        // A force update keeps the dialog up after the download, with the button now showing the
        // install prompt.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void anOptionalUpdateCanWait() throws Exception {
        Dialog dialog = updateDialog("0");
        assertTrue(dialog instanceof UpdateDialog);
        View later = dialog.findViewById(R.id.tv_back);
        assertEquals(View.VISIBLE, later.getVisibility());
        later.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void upToDateShowsNothing() throws Exception {
        // isForce 2 leaves the latest dialog as something other than an UpdateDialog.
        assertFalse(updateDialog("2") instanceof UpdateDialog);
    }
}

/*
 * Runs PermissionX's camera request under Robolectric. request() shows a reason dialog before the
 * system prompt, sets a 48-hour ask interval and idles the main looper so the dialog or the
 * callback runs. Each callback call adds an entry of allGranted, granted list and denied list to
 * results, so the tests count calls and read their parts. One test accepts the dialog, answers the
 * system request as granted, then expects the next request to answer at once. The other refuses
 * the dialog and expects the next request to answer "denied" with no dialog.
 */
package me.bravanex.android.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixnevex.fc.android.sdk.core.CustomPXDialog;
import com.ixnevex.fc.android.sdk.core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import me.bravanex.android.permission.strategy.ReasonStrategy;

@RunWith(RobolectricTestRunner.class)
public class PermissionXTest {

    /**
     * JUnit makes a new instance for each test, so this list starts empty in each one.
     */
    private final List<Object[]> results = new ArrayList<>();

    private void request(AppCompatActivity activity) {
        // 48 * 60 * 60 * 1000 ms is 172,800,000 ms, or 48 hours. The long suffix keeps the product
        // in long arithmetic.
        PermissionX.with(activity).permissions(Manifest.permission.CAMERA)
                .setReasonStrategy(ReasonStrategy.BeforeRequest)
                .setReasonDialog(new CustomPXDialog(activity, "用于扫码", "相机"))
                .setAskInterval(48 * 60 * 60 * 1000L)
                .request((allGranted, grantedList, deniedList) -> results.add(new Object[]{allGranted, grantedList, deniedList}));
        // The dialog and callbacks are posted to the main looper; without this idle the assertions
        // would run before they do.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reasonDialogThenSystemRequestThenGranted() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        request(activity);

        CustomPXDialog dialog = (CustomPXDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("相机", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("用于扫码", ((TextView) dialog.findViewById(R.id.message_text)).getText().toString());
        // While the reason dialog is open, no answer has been given.
        assertTrue(results.isEmpty());

        dialog.getPositiveButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(asked);
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // Granting in the shadow application makes later permission checks report CAMERA as
        // granted, which the second request relies on. onRequestPermissionsResult then delivers
        // the answer to the pending request.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, results.size());
        assertEquals(true, results.get(0)[0]);
        assertEquals(List.of(Manifest.permission.CAMERA), results.get(0)[1]);

        // granted now: a new request answers at once, without dialog
        request(activity);
        assertEquals(2, results.size());
        assertEquals(true, results.get(1)[0]);
    }

    @Test
    public void refusedReasonIsNotAskedAgainWithinTheInterval() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        request(activity);
        CustomPXDialog dialog = (CustomPXDialog) ShadowDialog.getLatestDialog();
        // Refusing the dialog answers the request as denied and starts no system prompt.
        dialog.getNegativeButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, results.size());
        assertEquals(false, results.get(0)[0]);
        assertEquals(List.of(Manifest.permission.CAMERA), results.get(0)[2]);
        assertNull(shadowOf(activity).getLastRequestedPermission());

        // Clearing the shadow's dialog record means getLatestDialog returns null unless the second
        // request shows a new dialog.
        ShadowDialog.reset();
        request(activity);
        assertEquals(2, results.size());
        assertEquals(false, results.get(1)[0]);
        assertNull(ShadowDialog.getLatestDialog());
    }
}

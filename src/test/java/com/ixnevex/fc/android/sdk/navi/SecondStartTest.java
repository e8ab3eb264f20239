/*
 * Tests for the sub-site opened from a news category. inProcess makes the current pid report a
 * given process name, and toApp builds the launch JSON. In the ":multipleApp" process,
 * SecondStartActivity loads the named config, sets the site code and id, and hands over to
 * SecondMainActivity. The member crosses processes through a content-provider table:
 * SecondStartActivity writes the main user with the base URL, SecondMainActivity empties the
 * table, and MainActivity takes back a user written there and empties it too. A launch in any
 * other process throws IllegalArgumentException.
 */
package com.ixnevex.fc.android.sdk.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.content.Intent;
import android.os.Process;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnevex.fc.android.sdk.core.config.Config;
import com.ixnevex.fc.android.sdk.core.user.UserManager;
import com.ixnevex.fc.android.sdk.navi.ui.SecondMainActivity;
import com.ixnevex.fc.android.sdk.navi.ui.SecondStartActivity;
import com.ixnevex.fc.android.sdk.navi.utils.database.JsonContract;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** The multi-open sub-site: SecondStartActivity in the :multipleApp process, then SecondMainActivity. */
public class SecondStartTest extends NaviTestBase {

    private static void inProcess(String name) {
        Context app = RuntimeEnvironment.getApplication();
        // Robolectric's ActivityManager reports only the processes set here, so code that looks up
        // its own pid finds this name.
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        info.pid = Process.myPid();
        info.processName = name;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(info));
    }

    private static Intent toApp() {
        // what a "toapp:" category of the news part sends
        return new Intent().putExtra("json_parameter",
                "{\"url\":\"http://127.0.0.1:8089/\",\"config_file\":\"second_config\",\"site_code\":\"88888888888888888888888888888888\"}");
    }

    @Test
    public void theSubSiteStartsWithItsOwnConfig() throws Exception {
        write("POST/member/login/autoLogin.json", "{\"code\":200,\"data\":{\"token\":\"sub-token\","
                + "\"member_info\":{\"member_id\":5,\"member_code\":\"s5\",\"member_nickname\":\"Sub\"}}}");
        inProcess(RuntimeEnvironment.getApplication().getPackageName() + ":multipleApp");
        SecondStartActivity start = launch(SecondStartActivity.class, toApp());
        // The start activity finishes itself after starting the next screen, which gives the wait
        // its end.
        waitUntil(start::isFinishing);
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(SecondMainActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getSerializableExtra("second_config"));
        // The requested config file is the one named in the launch JSON, not "app_config".
        assertEquals("second_config", backend.last("api/Appconf/getConfig").params.get("file_name"));
        assertTrue(Config.getInstance().getSecondConfig());
        assertEquals("88888888888888888888888888888888", Config.getInstance().getSiteCode());
        // Site id 8, and the "Sub native" tab below, come from the backend's answer for
        // second_config.
        assertEquals(8, Config.getInstance().getSiteId());

        SecondMainActivity main = launch(SecondMainActivity.class, next);
        ViewGroup bottom = main.findViewById(R.id.bottom_navigation);
        waitUntil(() -> bottom.getChildCount() > 0);
        assertEquals(2, bottom.getChildCount());
        assertEquals("Sub native", ((TextView) bottom.getChildAt(1).findViewById(R.id.title_navigation)).getText().toString());
        // The sub-site member is the one from the autoLogin answer written above, not a
        // main-process user.
        assertEquals("sub-token", UserManager.getInstance().getUser().getToken());
    }

    @Test
    public void theMainUserPassesToTheSubSiteThroughTheProvider() {
        saveUser("main-token", "m1");
        inProcess(RuntimeEnvironment.getApplication().getPackageName() + ":multipleApp");
        SecondStartActivity start = launch(SecondStartActivity.class, toApp());
        waitUntil(start::isFinishing);
        ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();
        // Before SecondMainActivity runs, the single row holds the launch JSON's base URL and the
        // main user's JSON including its token.
        try (Cursor c = cr.query(JsonContract.JsonEntry.CONTENT_URI, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("http://127.0.0.1:8089/", c.getString(c.getColumnIndex("json_baseUrl")));
            assertTrue(c.getString(c.getColumnIndex("json_data")).contains("main-token"));
        }
        launch(SecondMainActivity.class, shadowOf(start).getNextStartedActivity());
        try (Cursor c = cr.query(JsonContract.JsonEntry.CONTENT_URI, null, null, null, null)) {
            // Launching SecondMainActivity consumes the row, leaving the table empty.
            assertEquals(0, c.getCount());
        }
        // no auto login answer in this data: the sub-site signs out
        waitUntil(() -> backend.last("member/login/autoLogin") != null);
        // The autoLogin request is still made, and because it gets no usable answer the user
        // becomes null.
        waitUntil(() -> UserManager.getInstance().getUser() == null);
    }

    @Test
    public void theMainScreenTakesTheUserBackFromTheSubSite() {
        ContentValues row = new ContentValues();
        // The row takes the main config's base URL and a user JSON, shaped as the sub-site would
        // hand the member back.
        row.put("json_baseUrl", Config.getInstance().getBaseUrl());
        row.put("json_data", "{\"id\":\"5\",\"token\":\"from-sub\"}");
        ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();
        cr.insert(JsonContract.JsonEntry.CONTENT_URI, row);
        // By the time the tabs are filled, the row has been read into UserManager and deleted.
        launchMain(new Intent());
        assertEquals("from-sub", UserManager.getInstance().getUser().getToken());
        try (Cursor c = cr.query(JsonContract.JsonEntry.CONTENT_URI, null, null, null, null)) {
            assertEquals(0, c.getCount());
        }
    }

    @Test
    public void itRunsOnlyInTheMultipleAppProcess() {
        try {
            launch(SecondStartActivity.class, toApp());
            // inProcess was not called, so the default process name fails the ":multipleApp" check
            // and the launch must throw.
            fail();
        } catch (IllegalArgumentException expected) {
            // 必须运行在子进程:multipleApp
        }
    }
}

/*
 * Shared setup for the navigation tests. Each test starts in the first (non-sub-site) config.
 * Tests can launch the main screen and wait until its bottom tabs are filled, and can store a
 * signed-in member before launching.
 */
package com.ixnevex.fc.android.sdk.navi;

import android.content.Intent;
import android.view.ViewGroup;

import com.ixnevex.fc.android.sdk.core.config.Config;
import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.fc.android.sdk.core.user.UserManager;
import com.ixnevex.fc.android.sdk.navi.ui.MainActivity;

import org.junit.Before;

import backend.AppTestBase;

/** The backend stand-in with the data of src/test/resources/navi/backend (plus each test's own files). */
public abstract class NaviTestBase extends AppTestBase {
    protected NaviTestBase() {
        super("/navi/backend");
    }

    @Before
    public void firstConfig() {
        // Config is a process-wide singleton, so the sub-site flag is reset before every test
        // instead of relying on whatever an earlier test left.
        Config.getInstance().setSecondConfig(false);
    }

    /** MainActivity with its bottom tabs built from the app config. */
    protected MainActivity launchMain(Intent intent) {
        MainActivity main = launch(MainActivity.class, intent);
        ViewGroup bottom = main.findViewById(R.id.bottom_navigation);
        // The tabs are added only after the app config has been read, so callers get an activity
        // whose tab bar already has children.
        waitUntil(() -> bottom.getChildCount() > 0);
        return main;
    }

    protected static void saveUser(String token, String code) {
        User user = new User();
        // The id is always "1"; only the token and member code vary, and those are what the token
        // check and provider tests read back.
        user.setId("1");
        user.setToken(token);
        user.setCode(code);
        UserManager.getInstance().saveUser(user);
    }
}

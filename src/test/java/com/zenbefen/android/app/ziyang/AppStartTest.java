package com.zenbefen.android.app.ziyang;

import android.content.Context;

import com.ixnevex.fc.android.sdk.navi.ui.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.AppTestBase;

/** What App starts with the program: the hot-fix check, once, at the content server (the backend stand-in). */
public class AppStartTest extends AppTestBase {
    public AppStartTest() {
        super("/navi/backend");
    }

    @Test
    public void theStartChecksTheContentServerForAHotFix() {
        Context app = RuntimeEnvironment.getApplication();
        launch(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // the app's SMF account from the manifest; the example data gives no strategy
        waitUntil(() -> backend.last("smf/api/ziyang/hotfix/ziyang_android/android/hotfix_checker") != null);
    }
}

/*
 * launchSplash checks that the package's launcher intent points at SplashActivity, then starts it.
 * returning stores consent and a shown guide in the "nav_splash" preferences, so a test goes
 * straight to the splash ad. On a first start the flow runs through the consent dialog, the guide
 * pager, then the config and download-count requests, and then MainActivity. The ad from the
 * start-page endpoint shows a countdown; it can be skipped, left to run out, or clicked to pass
 * its link on. Without the app config, the activity finishes without going on.
 */
package com.ixnevex.fc.android.sdk.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocationClient;
import com.ixnevex.fc.android.sdk.navi.ui.MainActivity;
import com.ixnevex.fc.android.sdk.navi.ui.SplashActivity;
import com.ixnevex.fc.android.sdk.navi.view.ServiceDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import me.bravanex.android.devkit.utils.SPEditor;

/** The launcher (privacy consent, guide pages on first start, splash ad with skip) goes on to MainActivity. */
public class SplashActivityTest extends NaviTestBase {

    private SplashActivity launchSplash() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Guards the manifest: the launcher entry must be SplashActivity for these launches to
        // match a real start.
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        return launch(SplashActivity.class, launcher);
    }

    private static void returning() {
        Context app = RuntimeEnvironment.getApplication();
        // Both flags set to 1 skip the consent dialog and the guide pager on the next launch.
        new SPEditor(app, "nav_splash").beginTransaction().put("privacy_agree", 1).put("guide_shown", 1).apply();
    }

    @Test
    public void refusingThePrivacyTermsLeaves() {
        SplashActivity splash = launchSplash();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ServiceDialog);
        assertTrue(((TextView) dialog.findViewById(R.id.tv_content)).getText().toString().contains("《隐私政策》"));
        // Refusing ends the start before any network call; no getConfig request is recorded.
        dialog.findViewById(R.id.tv_refuse).performClick();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertNull(backend.last("api/Appconf/getConfig"));
    }

    @Test
    public void agreeingShowsTheGuideOnFirstStartThenMain() throws Exception {
        SplashActivity splash = launchSplash();
        Context app = RuntimeEnvironment.getApplication();
        // The AMap client cannot be built before consent, so this throw and the plain construction
        // after the click bracket the consent hand-off.
        assertThrows(Exception.class, () -> new AMapLocationClient(app));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        new AMapLocationClient(app); // the answer reaches AMap's location consent
        ViewPager pager = splash.findViewById(R.id.view_pager);
        View start = splash.findViewById(R.id.tv_back);
        assertEquals(View.VISIBLE, pager.getVisibility());
        // There are six guide pages, and the start button stays hidden until the last one, index
        // 5.
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals(View.GONE, start.getVisibility());
        pager.setCurrentItem(5);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // After the guide, the app config ("app_config") and a download count of type "androids"
        // are requested.
        assertEquals("app_config", backend.last("api/Appconf/getConfig").params.get("file_name"));
        assertEquals("androids", backend.last("api/Downloads/plus").params.get("type"));

        // the second start asks nothing and shows no guide
        int dialogs = ShadowDialog.getShownDialogs().size();
        SplashActivity again = launchSplash();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals(View.GONE, ((View) again.findViewById(R.id.view_pager)).getVisibility());
    }

    @Test
    public void theSplashAdCanBeSkipped() throws Exception {
        returning();
        write("GET/api/Startpage/getStartpage.json", "{\"code\":200,\"data\":{\"duration\":4,\"changeTime\":2,"
                + "\"urlImgArr\":[{\"url\":\"http://127.0.0.1:8089/h5/ad.html\",\"img_url\":\"http://127.0.0.1:8089/img/a.png\"}]}}");
        SplashActivity splash = launchSplash();
        TextView skip = splash.findViewById(R.id.tv_count);
        waitUntil(() -> skip.getVisibility() == View.VISIBLE);
        // The countdown starts at the ad's duration (4), not at changeTime (2).
        assertEquals("跳过 4", skip.getText().toString());
        // Nothing is started while the countdown runs.
        assertNull(shadowOf(splash).getNextStartedActivity());
        skip.performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Skipping carries no jump_url; only a click on the ad page sets it.
        assertNull(next.getStringExtra("jump_url"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theSplashAdEndsByItselfAndItsLinkGoesToMain() throws Exception {
        returning();
        write("GET/api/Startpage/getStartpage.json", "{\"code\":200,\"data\":{\"duration\":2,"
                + "\"urlImgArr\":[{\"url\":\"http://127.0.0.1:8089/h5/ad.html\",\"img_url\":\"http://127.0.0.1:8089/img/a.png\"}]}}");
        SplashActivity splash = launchSplash();
        ViewPager pager = splash.findViewById(R.id.view_pager);
        waitUntil(() -> pager.getChildCount() > 0);
        // Clicking the ad page starts the next screen with the ad's url as jump_url.
        pager.getChildAt(0).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals("http://127.0.0.1:8089/h5/ad.html", next.getStringExtra("jump_url"));

        // A second launch is left alone: the duration is 2 s, so idling 2.5 s lets the countdown
        // run out and start the next screen.
        SplashActivity waiting = launchSplash();
        TextView skip = waiting.findViewById(R.id.tv_count);
        waitUntil(() -> skip.getVisibility() == View.VISIBLE);
        idle(2500);
        assertNotNull(shadowOf(waiting).getNextStartedActivity());
    }

    @Test
    public void withoutTheAppConfigTheSplashLeaves() throws Exception {
        returning();
        // Removes the backend file that answers getConfig for app_config, so that request fails.
        new java.io.File(data, "GET/api/Appconf/getConfig@file_name=app_config.json").delete();
        SplashActivity splash = launchSplash();
        waitUntil(splash::isFinishing);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}

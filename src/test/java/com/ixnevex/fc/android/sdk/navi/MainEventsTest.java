/*
 * Tests how MainActivity, started by launchMain, answers app-wide signals. The Action_Login and
 * Action_Logout broadcasts update UserManager, and a payload saved in the "scheme" preferences
 * opens its page after a delay and is then cleared. A jump_url extra opens its link, an
 * FcGrayEvent gives the decor view a hardware layer, and NaviteEvent and ChangeBottomNaviPosition
 * switch the shown tab while CurrentFragmentIndexEvent reports the index. Listeners and
 * subscribers added to shared singletons are removed in finally blocks, so later tests do not
 * receive their calls.
 */
package com.ixnevex.fc.android.sdk.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ixnevex.fc.android.sdk.core.config.Config;
import com.ixnevex.fc.android.sdk.core.event.ChangeBottomNaviPosition;
import com.ixnevex.fc.android.sdk.core.event.CurrentFragmentIndexEvent;
import com.ixnevex.fc.android.sdk.core.event.FcGrayEvent;
import com.ixnevex.fc.android.sdk.core.event.NaviteEvent;
import com.ixnevex.fc.android.sdk.core.user.OnLoginListener;
import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.fc.android.sdk.core.user.UserManager;
import com.ixnevex.fc.android.sdk.navi.ui.MainActivity;
import com.ixnevex.fc.android.sdk.navi.ui.WebActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import me.bravanex.android.devkit.utils.SPEditor;

/** The login/logout broadcast, scheme and jump_url dispatch, gray mode and the tab switch events. */
public class MainEventsTest extends NaviTestBase {

    /**
     * Tab pages are hidden rather than removed, so the first fragment that is not hidden is the
     * page on screen; it is null if all are hidden.
     */
    private static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) return f;
        }
        return null;
    }

    @Test
    public void theLoginAndLogoutBroadcastsReachTheUserStore() {
        launchMain(new Intent());
        List<User> logins = new ArrayList<>();
        OnLoginListener listener = logins::add;
        UserManager.getInstance().addOnLoginListener(listener);
        try {
            // The user is saved before the broadcast so the login listener receives it with token
            // "t".
            saveUser("t", "m1");
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent("Action_Login"));
            // Idling delivers the broadcast to the activity's receiver before the check.
            idle(100);
            assertEquals(1, logins.size());
            assertEquals("t", logins.get(0).getToken());
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent("Action_Logout"));
            idle(100);
            assertNull(UserManager.getInstance().getUser());
        } finally {
            UserManager.getInstance().removeOnLoginListener(listener);
        }
    }

    @Test
    public void aSchemePayloadOpensItsPage() {
        SPEditor sp = new SPEditor(RuntimeEnvironment.getApplication(), "scheme");
        // The paramStr value is escaped JSON inside JSON, so the opened page receives {"id":5} as
        // a string.
        sp.beginTransaction().put("scheme_message", "{\"native\":\"true\",\"src\":\"" + WebActivity.class.getName()
                + "\",\"paramStr\":\"{\\\"id\\\":5}\"}").apply();
        MainActivity main = launchMain(new Intent());
        // Nothing is started at launch; the scheme page is opened only after a delay.
        assertNull(shadowOf(main).getNextStartedActivity());
        // 2200 ms of looper time lets the delayed start run.
        idle(2200);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("{\"id\":5}", started.getStringExtra("paramStr"));
        // The payload is removed after use, so it opens its page only once.
        assertNull(sp.getString("scheme_message"));
    }

    @Test
    public void aJumpUrlFromTheSplashOpensTheLink() {
        MainActivity main = launchMain(new Intent().putExtra("jump_url", "http://127.0.0.1:8089/h5/ad.html"));
        Intent started = shadowOf(main).getNextStartedActivity();
        String url = started.getStringExtra("url");
        String param = started.getStringExtra("paramStr");
        // Either form is accepted: the link as a url extra, or embedded in paramStr.
        assertTrue("http://127.0.0.1:8089/h5/ad.html".equals(url)
                || param != null && param.contains("http://127.0.0.1:8089/h5/ad.html"));
    }

    @Test
    public void grayModeTurnsTheScreenGray() {
        MainActivity main = launchMain(new Intent());
        View decor = main.getWindow().getDecorView();
        FcGrayEvent gray = new FcGrayEvent();
        // A saturation of 0 turns the screen fully gray, which shows up as a hardware layer on the
        // decor view.
        gray.setSaturation(0f);
        EventBus.getDefault().post(gray);
        assertEquals(View.LAYER_TYPE_HARDWARE, decor.getLayerType());
        // switching tabs while gray mode is off restores the colours
        assertTrue(!Config.getInstance().getEnableGray());
        ((ViewGroup) main.findViewById(R.id.bottom_navigation)).getChildAt(1).performClick();
        assertEquals(View.LAYER_TYPE_NONE, decor.getLayerType());
    }

    public static class IndexEvents {
        final List<Integer> indexes = new ArrayList<>();

        @Subscribe
        public void on(CurrentFragmentIndexEvent e) {
            indexes.add(e.index);
        }
    }

    @Test
    public void tabSwitchEventsMoveTheSelection() {
        MainActivity main = launchMain(new Intent());
        IndexEvents events = new IndexEvents();
        EventBus.getDefault().register(events);
        try {
            Fragment first = shown(main);
            NaviteEvent byPage = new NaviteEvent();
            // This androidSrc matches the H5 tab's address, so the event selects tab 1.
            byPage.setAndroidSrc("http://127.0.0.1:8089/h5/tab.html");
            EventBus.getDefault().post(byPage);
            idle(100);
            assertNotSame(first, shown(main));
            ChangeBottomNaviPosition byIndex = new ChangeBottomNaviPosition(0);
            EventBus.getDefault().post(byIndex);
            idle(100);
            assertSame(first, shown(main));
            assertTrue(events.indexes.contains(1));
            // The recorded indexes include 1 from the first switch, and the last one is 0 from the
            // index event.
            assertEquals(0, (int) events.indexes.get(events.indexes.size() - 1));
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }
}

/*
 * Runs MainTabActivity the way tab 1 of the main screen starts it. tabIntent() clicks that tab and
 * captures the started intent, and each test then launches it directly, sometimes with extras
 * added. The tests check the module menu and its tab switching, the user button, the launch ad,
 * the double back to exit, and the behaviour reports sent at start-up and on the next start.
 */
package com.zenbefen.android.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.fc.android.sdk.navi.ui.MainActivity;
import com.ixnevex.fc.usercenter.ui.ProfileActivity;
import com.zenbefen.android.factory.bean.AdBean;
import com.zenbefen.android.factory.main.MainTabActivity;
import com.zenbefen.android.factory.main.menu.tab.TabMenuFragment;
import com.zenbefen.android.factory.variable.Variable;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** The factory's main screen as tab 1 (an activity tab) of the main screen. */
public class MainTabActivityTest extends FactoryTestBase {

    /** The intent that tab 1 of the main screen starts. */
    private Intent tabIntent() {
        // An activity tab starts MainTabActivity instead of embedding it. The intent is captured
        // before that activity exists, so tests can add extras before launching it.
        MainActivity main = main();
        clickTab(main, 1);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static TabMenuFragment menu(MainTabActivity activity) {
        // The tab menu is the fragment in fragment_container. Each module it shows is a child
        // fragment tagged module_ plus its index.
        return (TabMenuFragment) activity.getSupportFragmentManager().findFragmentById(com.zenbefen.android.app4x.R.id.fragment_container);
    }

    private static RecyclerView moduleList(TabMenuFragment menu, int index) {
        Fragment module = menu.getChildFragmentManager().findFragmentByTag("module_" + index);
        // Module lists load asynchronously, so this waits until the list's adapter has rows before
        // returning it.
        waitUntil(() -> module.getView() != null && find(module.getView(), RecyclerView.class).getAdapter().getItemCount() > 0);
        return find(module.getView(), RecyclerView.class);
    }

    @Test
    public void theTabMenuShowsTheModulesOfTheConfig() {
        MainTabActivity activity = launch(MainTabActivity.class, tabIntent());
        TabMenuFragment menu = menu(activity);
        assertNotNull(menu);
        // The first module's list holds 13 rows from the backend data.
        assertEquals(13, moduleList(menu, 0).getAdapter().getItemCount());
        TextView local = null;
        for (TextView view : findAll(menu.getView(), TextView.class)) {
            // The tab labelled 本地 is found by its text among all TextViews. Clicking it shows
            // module 1, whose list request asks for column 2.
            if ("本地".contentEquals(view.getText())) local = view;
        }
        local.performClick();
        assertEquals(1, moduleList(menu, 1).getAdapter().getItemCount());
        assertEquals("2", backend.last("/factory/style3/list").params.get("column_id"));

        // a module asks for another tab through the event bus
        Bundle bundle = new Bundle();
        // change_position is passed as a string. A value of 0 shows module_0 and hides module_1,
        // which was shown before.
        bundle.putString("change_position", "0");
        activity.gotoChild(bundle);
        assertFalse(menu.getChildFragmentManager().findFragmentByTag("module_0").isHidden());
        assertTrue(menu.getChildFragmentManager().findFragmentByTag("module_1").isHidden());
    }

    @Test
    public void theUserButtonOfASignedInMemberOpensTheProfile() {
        saveUser("7");
        MainTabActivity activity = launch(MainTabActivity.class, tabIntent());
        // With user 7 saved, the right button opens ProfileActivity.
        activity.rightClick();
        assertEquals(ProfileActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theLaunchAdShowsForItsInterval() {
        Intent intent = tabIntent();
        // The second argument sets the image height as a fraction of the screen width, so 0.5
        // gives Variable.WIDTH / 2. The banner is hidden once its interval ends, which the final
        // wait checks.
        intent.putExtra("extra", new AdBean("http://127.0.0.1:8089/img/launch.png", "0.5", 2000));
        MainTabActivity activity = launch(MainTabActivity.class, intent);
        View banner = activity.findViewById(com.zenbefen.android.app4x.R.id.img_container);
        View img = activity.findViewById(com.zenbefen.android.app4x.R.id.img);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(Variable.WIDTH / 2, img.getLayoutParams().height);
        waitUntil(() -> banner.getVisibility() == View.GONE);
    }

    @Test
    public void backTwiceLeavesAndTheSessionIsReported() {
        saveUser("7");
        MainTabActivity activity = launch(MainTabActivity.class, tabIntent());
        // Start-up posts a behaviour report. The loop checks that the start_up report names the
        // member with content_id 7.
        waitUntil(() -> backend.last("/factory/behavior") != null);
        boolean startUp = false;
        for (Backend.Request r : backend.requests()) {
            if (r.path.equals("/factory/behavior") && "start_up".equals(r.params.get("service_sign"))) {
                startUp = true;
                assertEquals("member", r.params.get("content_sign"));
                assertEquals("7", r.params.get("content_id"));
            }
        }
        assertTrue(startUp);

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed: the activity stays open and shows a toast asking the
        // user to press again. The second press finishes it.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertFalse(activity.isFinishing());
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());

        // the next start reports how long this one lasted
        int before = backend.requests().size();
        // The relaunch reports how long the previous session lasted as user_duration. Only
        // requests sent after the relaunch are searched, so earlier reports cannot satisfy the
        // wait.
        launch(MainTabActivity.class, tabIntent());
        waitUntil(() -> {
            for (Backend.Request r : backend.requests().subList(before, backend.requests().size())) {
                if ("user_duration".equals(r.params.get("service_sign"))) return true;
            }
            return false;
        });
    }
}

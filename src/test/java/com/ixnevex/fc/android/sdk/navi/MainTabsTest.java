/*
 * Checks how MainActivity builds its bottom navigation from the app config served by the test
 * backend. The six configured tabs cover a native page with its arguments, an H5 page, a wrapped
 * page with a title bar, an unloadable class with a fallback page, a tab that needs sign-in and a
 * tab that starts an activity. select taps a child of bottom_navigation, idles 100 ms and returns
 * the page now shown, so a tab that does not switch returns the previous page. One test rewrites
 * the config response to a single tab with an empty footer colour.
 */
package com.ixnevex.fc.android.sdk.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixnevex.fc.android.sdk.navi.ui.DefaultFragment;
import com.ixnevex.fc.android.sdk.navi.ui.MainActivity;
import com.ixnevex.fc.android.sdk.navi.ui.WebActivity;
import com.ixnevex.fc.android.sdk.navi.ui.WebFragment;
import com.ixnevex.fc.android.sdk.navi.ui.WrapFragment;

import org.junit.Test;

/** The main screen's bottom tabs come from the app config; each tab becomes its page. */
public class MainTabsTest extends NaviTestBase {

    private static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) return f;
        }
        return null;
    }

    private static Fragment select(MainActivity main, int index) {
        ((ViewGroup) main.findViewById(R.id.bottom_navigation)).getChildAt(index).performClick();
        idle(100);
        return shown(main);
    }

    @Test
    public void eachTabOfTheConfigBecomesItsPage() {
        MainActivity main = launchMain(new Intent());
        ViewGroup bottom = main.findViewById(R.id.bottom_navigation);
        assertEquals(6, bottom.getChildCount());
        assertEquals("H5", ((TextView) bottom.getChildAt(1).findViewById(R.id.title_navigation)).getText().toString());
        // The bottom bar's background is the colour given in the config.
        assertEquals(0xFFFAFAFA, ((android.graphics.drawable.ColorDrawable) bottom.getBackground()).getColor());

        // native tab: the class named in androidSrc, with the tab's parameters
        Fragment first = shown(main);
        assertSame(DefaultFragment.class, first.getClass());
        assertEquals("{\"plate\":\"3\"}", first.getArguments().getString("json_parameter"));
        // The config's status colour reaches the page as an int argument, here opaque red.
        assertEquals(0xFFFF0000, first.getArguments().getInt("statusColor"));

        // H5 tab
        Fragment h5 = select(main, 1);
        assertSame(WebFragment.class, h5.getClass());
        WebView web = h5.getView().findViewById(R.id.web_view);
        // The H5 tab loads its configured address into the page's web view.
        assertEquals("http://127.0.0.1:8089/h5/tab.html", shadowOf(web).getLastLoadedUrl());

        // wrapped tab: a native title bar above the page
        Fragment wrap = select(main, 2);
        assertSame(WrapFragment.class, wrap.getClass());
        assertEquals("Wrapped", ((TextView) wrap.getView().findViewById(R.id.tv_title)).getText().toString());
        // The wrapped page hosts the native page in its own child container, below its title bar.
        assertSame(DefaultFragment.class, wrap.getChildFragmentManager().findFragmentById(R.id.fg_container).getClass());

        // a class that cannot be loaded: the fallback page
        Fragment missing = select(main, 3);
        assertSame(DefaultFragment.class, missing.getClass());
        // The fallback page names the tab whose class failed to load.
        assertEquals("加载「Missing」失败", ((TextView) missing.getView().findViewById(R.id.tv_content)).getText().toString());

        // going back to a tab shows the page made before
        assertSame(h5, select(main, 1));
    }

    @Test
    public void aTabWithoutTextColoursIsShownInBlack() throws Exception {
        // Writing this file replaces the config response, which is keyed by method, path and
        // query, before the activity is launched.
        write("GET/api/Appconf/getConfig@file_name=app_config.json", "{\"site_id\": 7, \"site_code\": \"77777777777777777777777777777777\","
                + " \"config\": {\"footerNavColor\": \"\"}, \"content\": [{\"title\": \"Native\", \"selectedType\": 0,"
                + " \"androidSrc\": \"com.ixnevex.fc.android.sdk.navi.ui.DefaultFragment\"}]}");
        MainActivity main = launchMain(new Intent());
        ViewGroup bottom = main.findViewById(R.id.bottom_navigation);
        assertEquals(1, bottom.getChildCount());
        // An empty footerNavColor leaves the tab title opaque black.
        assertEquals(0xFF000000, ((TextView) bottom.getChildAt(0).findViewById(R.id.title_navigation)).getCurrentTextColor());
        assertSame(DefaultFragment.class, shown(main).getClass());
    }

    @Test
    public void aTabThatNeedsLoginWaitsForIt() {
        MainActivity main = launchMain(new Intent());
        Fragment first = shown(main);
        // Without a signed-in user, tab 4 leaves the first page shown.
        assertSame(first, select(main, 4));

        saveUser("token-1", "m1");
        // After a user is saved, the same tap builds the tab's page and passes it the title
        // "Mine".
        Fragment mine = select(main, 4);
        assertTrue(mine != first);
        assertEquals("Mine", mine.getArguments().getString("title"));
    }

    @Test
    public void aTabNamingAnActivityOpensIt() {
        MainActivity main = launchMain(new Intent());
        Fragment first = shown(main);
        // An activity tab starts its activity and leaves the current page shown.
        assertSame(first, select(main, 5));
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Page", started.getStringExtra("tab_title"));
        assertEquals("{\"url\":\"http://127.0.0.1:8089/h5/page.html\"}", started.getStringExtra("json_parameter"));
        // Exactly one activity was started by the tap.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}

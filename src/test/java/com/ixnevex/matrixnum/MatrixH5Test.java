/*
 * Drives the H5 detail page under Robolectric. JumpUtils.navigateH5 builds the intent, the test
 * launches MatrixH5Activity from it, and finds its WebView. It then calls methods of the
 * JavaScript object registered as tmObj by reflection, as page script would. The first test checks
 * that the star stays hidden until informationCallback reports the item, and that a click then
 * sends addStar with that information_id. The second checks that getTMUser and togoMatrix answer
 * according to the site of the last visited URL.
 */
package com.ixnevex.matrixnum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.ixnevex.matrixnum.ui.web.MatrixH5Activity;
import com.ixnevex.matrixnum.utils.JumpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Method;

/** The H5 detail page as the account lists open it: the tmObj bridge tells the page, the star follows. */
public class MatrixH5Test extends MatrixTestBase {

    @Test
    public void thePageReportsItselfAndIsStarred() throws Exception {
        // The star request's answer is written before the page exists, so the later click gets a
        // code-200 reply.
        write("POST/fcinformation/Informationstar/addStar.json", "{\"code\": 200, \"show_msg\": \"收藏成功\"}");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // navigateH5 only starts an intent, which the plain source activity's shadow records, so
        // the page is launched by hand next.
        JumpUtils.navigateH5(from, "资阳绿道", "http://127.0.0.1:8089/h5/901.html", null, 901, true);
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(MatrixH5Activity.class.getName(), started.getComponent().getClassName());
        MatrixH5Activity page = launch(MatrixH5Activity.class, started);
        WebView web = findWebView(page.findViewById(R.id.container));
        // startsWith rather than equals, so anything appended after the given address still
        // passes.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://127.0.0.1:8089/h5/901.html"));
        assertEquals(View.GONE, page.findViewById(R.id.star).getVisibility());

        Object bridge = shadowOf(web).getJavascriptInterface("tmObj");
        // getMethod finds public methods only, and setAccessible lets invoke go through even when
        // the bridge's class itself is not public.
        Method callback = bridge.getClass().getMethod("informationCallback", String.class);
        callback.setAccessible(true);
        callback.invoke(bridge, "{\"information_id\": 901, \"type\": 1, \"star_id\": 0, \"title\": \"资阳绿道\"}");
        // Lets queued main-thread work run before the star is checked, since the callback's effect
        // on the view need not be immediate.
        idle(100);
        View star = page.findViewById(R.id.star);
        assertEquals(View.VISIBLE, star.getVisibility());
        star.performClick();
        // The star turns selected only after the click's request is handled, so the test waits for
        // that before reading the recorded request.
        waitUntil(star::isSelected);
        assertEquals("901", backend.last("/fcinformation/Informationstar/addStar").params.get("information_id"));
    }

    @Test
    public void aPageOfAnotherSiteGetsNoMemberAndOpensNoScreen() throws Exception {
        // Opening straight on a backend URL makes the backend's site the start page's site for the
        // bridge.
        MatrixH5Activity page = launch(MatrixH5Activity.class,
                new Intent(app, MatrixH5Activity.class).putExtra("load_url", backend.url() + "h5/901.html"));
        WebView web = findWebView(page.findViewById(R.id.container));
        Object bridge = shadowOf(web).getJavascriptInterface("tmObj");
        Method getUser = bridge.getClass().getMethod("getTMUser");
        Method togo = bridge.getClass().getMethod("togoMatrix", int.class, int.class, String.class, String.class);
        getUser.setAccessible(true);
        togo.setAccessible(true);
        // the reader follows a link of the page to another site
        shadowOf(web).getWebViewClient().doUpdateVisitedHistory(web, "http://example.com/news.html", false);
        // Once the page has moved to another site, getTMUser answers with an empty string instead
        // of the member.
        assertEquals("", getUser.invoke(bridge));
        // togoMatrix with an activity class name starts nothing while the page is on the other
        // site.
        togo.invoke(bridge, 3, 1, "com.ixnevex.fc.android.sdk.navi.ui.SecondStartActivity", "{}");
        assertNull(shadowOf(page).getNextStartedActivity());
        // another page of the start page's site gets the member
        shadowOf(web).getWebViewClient().doUpdateVisitedHistory(web, backend.url() + "h5/902.html", false);
        // Back on the start page's site, the member, with its token, is handed out again.
        assertTrue(((String) getUser.invoke(bridge)).contains("token-5"));
    }

    /**
     * Depth-first search of the view tree for the first WebView; it returns null if there is none,
     * so callers fail on first use.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}

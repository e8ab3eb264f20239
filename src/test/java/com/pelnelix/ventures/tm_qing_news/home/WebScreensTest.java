/*
 * Exercises the shop web screen and the agreement screen. The shop is reached in two ways: from
 * the seventh item of the main screen's bottom navigation, or from a json_parameter intent whose
 * load_url names the shop page. The shop tests check the loaded address, title and share button,
 * and the JSON that the tmObj bridge returns from getTMUser for the saved member. That method
 * returns an empty string after a visit to another host and the member's token again once back on
 * the shop host. Back on the start page with history finishes the screen. The agreement test
 * checks that HTML content is loaded and that a missing "content" extra finishes the screen.
 */
package com.pelnelix.ventures.tm_qing_news.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixnevex.fc.android.sdk.navi.ui.MainActivity;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.web.ShopH5Activity;
import com.pelnelix.ventures.tm_qing_news.web.UserAgreeActivity;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

/** The shop page as a tab of the app config, with its tmObj bridge; the agreement page. */
public class WebScreensTest extends NewsHomeTestBase {

    @Test
    public void theShopTabOpensItsPageWithTheMemberForThePage() throws Exception {
        saveUser("42");
        MainActivity main = launch(MainActivity.class, new Intent());
        ViewGroup bottom = main.findViewById(com.ixnevex.fc.android.sdk.navi.R.id.bottom_navigation);
        // The bottom bar is filled from the app config; waiting for more than six children
        // guarantees that index 6 exists before it is clicked.
        waitUntil(() -> bottom.getChildCount() > 6);
        bottom.getChildAt(6).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopH5Activity.class.getName(), open.getComponent().getClassName());
        // The captured intent is launched unchanged, so the shop receives exactly the extras the
        // tab produced.
        ShopH5Activity shop = launch(ShopH5Activity.class, open);
        WebView web = shop.findViewById(R.id.web_view);
        assertEquals("http://127.0.0.1:8089/shop/index.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("商城", ((TextView) shop.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, shop.findViewById(R.id.share).getVisibility());
        Object bridge = shadowOf(web).getJavascriptInterface("tmObj");
        // The bridge's getTMUser result is parsed as JSON; the expected token follows the id
        // passed to saveUser, e.g. "42" gives "token-42".
        JsonObject user = JsonParser.parseString((String) callJs(bridge, "getTMUser")).getAsJsonObject();
        assertEquals("token-42", user.get("token").getAsString());
    }

    @Test
    public void aPageOfAnotherSiteInTheShopGetsNoMember() throws Exception {
        saveUser("42");
        ShopH5Activity shop = launch(ShopH5Activity.class,
                new Intent().putExtra("json_parameter", "{\"load_url\":\"http://127.0.0.1:8089/shop/index.html\"}"));
        WebView web = shop.findViewById(R.id.web_view);
        Object bridge = shadowOf(web).getJavascriptInterface("tmObj");
        // the buyer follows a link of the shop to another site
        shadowOf(web).getWebViewClient().doUpdateVisitedHistory(web, "http://example.com/goods.html", false);
        // Off the shop's host, the bridge returns an empty string instead of member data.
        assertEquals("", callJs(bridge, "getTMUser"));
        shadowOf(web).getWebViewClient().doUpdateVisitedHistory(web, "http://127.0.0.1:8089/shop/goods.html", false);
        // Back on the shop's host, the member data is returned again.
        assertTrue(((String) callJs(bridge, "getTMUser")).contains("token-42"));
    }

    @Test
    public void backOnTheShopsStartPageWithHistoryLeavesTheScreen() {
        String start = "http://127.0.0.1:8089/shop/index.html";
        ShopH5Activity shop = launch(ShopH5Activity.class,
                new Intent().putExtra("json_parameter", "{\"load_url\":\"" + start + "\"}"));
        WebView web = shop.findViewById(R.id.web_view);
        // Two entries are pushed, the last equal to the start page, so the page is on its start
        // address with history behind it.
        shadowOf(web).pushEntryToHistory("http://127.0.0.1:8089/shop/goods.html");
        shadowOf(web).pushEntryToHistory(start);
        // Back must finish the screen here instead of stepping back through the history.
        shop.onBackPressed();
        assertTrue(shop.isFinishing());
    }

    @Test
    public void theAgreementShowsItsTextOrClosesWithoutOne() {
        UserAgreeActivity agree = launch(UserAgreeActivity.class,
                new Intent().putExtra("title", "用户协议").putExtra("content", "<p>条款</p>"));
        assertEquals("用户协议", ((TextView) agree.findViewById(R.id.tvTitle)).getText().toString());
        // The content is loaded as data that the test decodes from Base64 before checking that the
        // text is present.
        String data = shadowOf((WebView) agree.findViewById(R.id.web_view)).getLastLoadData().data;
        assertTrue(new String(Base64.decode(data, Base64.DEFAULT), StandardCharsets.UTF_8).contains("条款"));
        // Without a "content" extra, the screen finishes immediately.
        UserAgreeActivity empty = launch(UserAgreeActivity.class, new Intent().putExtra("title", "用户协议"));
        assertTrue(empty.isFinishing());
    }
}

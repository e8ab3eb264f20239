/*
 * Checks the H5 container WebActivity and its tmObj JavaScript bridge, plus the agreement and
 * about pages that load their articles from the backend site. openWeb builds the container's
 * intent from its route with a title and a url. bridge pulls the object registered as tmObj from
 * the WebView, so tests call its methods the way page script would. The bridge hands out the
 * member only while the current page is on the start page's site, and off that site it refuses to
 * open native screens.
 */
package com.ixnevex.fc.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.ixnevex.fc.usercenter.ui.AboutActivity;
import com.ixnevex.fc.usercenter.ui.AgreementActivity;
import com.ixnevex.fc.usercenter.ui.WebActivity;
import com.ixnevex.fc.usercenter.web.JavascriptInterface;

import org.json.JSONObject;
import org.junit.Test;

/** Jobs: the H5 container and its tmObj bridge; the agreement, privacy and about pages. */
public class WebTest extends UcTestBase {

    private WebActivity openWeb(String url) {
        Intent intent = route("/user/activity/web");
        intent.putExtra("title", "积分中心").putExtra("url", url);
        return launch(WebActivity.class, intent);
    }

    /**
     * Fetches the object the activity registered as tmObj. The tests call it directly instead of
     * running page script.
     */
    private static JavascriptInterface bridge(WebActivity web) {
        WebView webView = web.findViewById(R.id.web_view);
        return (JavascriptInterface) shadowOf(webView).getJavascriptInterface("tmObj");
    }

    @Test
    public void thePageLoadsAndTheBridgeTellsTheMember() throws Exception {
        saveUser();
        String url = backend.url() + "h5/center.html";
        WebActivity web = openWeb(url);
        // The container loads exactly the url extra.
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        // getTMUser returns JSON with the saved member's id and token.
        JSONObject user = new JSONObject(bridge(web).getTMUser());
        assertEquals("42", user.getString("member_id"));
        assertEquals("tk-42", user.getString("token"));
    }

    @Test
    public void aPageOfAnotherSiteGetsNoMemberAndOpensNoScreen() {
        saveUser();
        WebActivity web = openWeb(backend.url() + "h5/center.html");
        WebView webView = web.findViewById(R.id.web_view);
        // the member follows a link of the page to another site
        shadowOf(webView).getWebViewClient().doUpdateVisitedHistory(webView, "http://example.com/news.html", false);
        // After the visited page moves to another host, getTMUser returns an empty string, and
        // opening a native screen by class name starts nothing.
        assertEquals("", bridge(web).getTMUser());
        bridge(web).fcJsOpenNativeView("{\"android_address\":\"com.ixnevex.fc.usercenter.ui.AboutActivity\"}");
        idle(100);
        assertNull(shadowOf(web).getNextStartedActivity());
        // another page of the start page's site gets the member
        shadowOf(webView).getWebViewClient().doUpdateVisitedHistory(webView, backend.url() + "h5/a.html", false);
        // Moving back to a page on the backend host restores the member, so the check follows the
        // current page rather than locking once.
        assertTrue(bridge(web).getTMUser().contains("tk-42"));
    }

    @Test
    public void thePageAsksForTheShareButton() {
        WebActivity web = openWeb(backend.url() + "h5/news.html");
        View share = web.findViewById(R.id.share);
        // The share button stays hidden until the page reports is_show_share 1 through
        // informationCallback. The idle lets that update run before the check.
        assertEquals(View.GONE, share.getVisibility());
        bridge(web).informationCallback("{\"is_show_share\":1,\"title\":\"新闻\",\"share_url\":\"http://127.0.0.1:8089/h5/s.html\"}");
        idle(100);
        assertEquals(View.VISIBLE, share.getVisibility());
        // Tapping share then opens a dialog.
        share.performClick();
        idle(100);
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void thePageOpensAnotherPageAndNoPageClosesTheScreen() {
        WebActivity web = openWeb(backend.url() + "h5/a.html");
        // jump_type 2 with an h5_url opens a new container on that url instead of loading it in
        // the same screen.
        bridge(web).fcJsOpenNativeView("{\"jump_type\":2,\"h5_url\":\"http://127.0.0.1:8089/h5/b.html\"}");
        idle(100);
        Intent next = shadowOf(web).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8089/h5/b.html", next.getStringExtra("url"));

        // With no url extra the container finishes immediately.
        WebActivity empty = launch(WebActivity.class, new Intent());
        assertTrue(empty.isFinishing());
    }

    @Test
    public void theAgreementPagesComeFromTheSite() {
        Intent intent = route("/user/activity/agreement");
        // TYPE_PRIVACY makes the page load protocol.html with type getPrivacyArticle under the
        // backend base.
        intent.putExtra(AgreementActivity.KEY_TITLE, "隐私协议").putExtra(AgreementActivity.KEY_TYPE, AgreementActivity.TYPE_PRIVACY);
        AgreementActivity page = launch(AgreementActivity.class, intent);
        assertEquals(backend.url() + "/public/html/protocol.html?type=getPrivacyArticle",
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void aboutOpensTheAboutUsArticle() {
        AboutActivity about = open("/user/activity/about", AboutActivity.class);
        // about_us opens AgreementActivity with TYPE_ABOUT_US, which loads getAboutUsArticle the
        // same way the privacy page loads its article.
        about.findViewById(R.id.about_us).performClick();
        Intent next = shadowOf(about).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(AgreementActivity.TYPE_ABOUT_US, next.getStringExtra(AgreementActivity.KEY_TYPE));
        AgreementActivity page = launch(AgreementActivity.class, next);
        assertEquals(backend.url() + "/public/html/protocol.html?type=getAboutUsArticle",
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}

/*
 * Drives the in-app web page screens under Robolectric against the local test backend. Each test
 * opens an H5Activity or a NoTitleH5InterceptActivity and finds its WebView. It then calls methods
 * of the JavaScript interface registered as tmObj through callJs, as page script would. Assertions
 * read what the activity did in response: the URL it loaded, the intents it started, the requests
 * the backend recorded and the JavaScript it evaluated. openArticle builds its launch intent
 * through NavigateUtils, so the extras are the ones the app itself sends.
 */
package com.pelnelix.ventures.tm_qing_news.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelnelix.ventures.qrcode.QRActivity;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.common.NavigateUtils;
import com.pelnelix.ventures.tm_qing_news.web.H5Activity;
import com.pelnelix.ventures.tm_qing_news.web.NoTitleH5InterceptActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Backend;

/** An article in H5 with its tmObj bridge, favourite and the QR answer; the payment page of other parts. */
public class H5PageTest extends NewsHomeTestBase {

    /**
     * Opens article 5 the way the app does: navigate2H5 starts an activity from a bare host, and
     * the intent is taken from the host's shadow and relaunched as a real H5Activity. It returns
     * only once a WebView exists in the decor view, because the tests read shadow state from it at
     * once.
     */
    private H5Activity openArticle() {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NavigateUtils.navigate2H5(from, "T", "D", backend.url() + "h5/ArticleDetail/5", "", 5);
        Intent intent = shadowOf(from).getNextStartedActivity();
        H5Activity page = launch(H5Activity.class, intent);
        waitUntil(() -> webView(page.getWindow().getDecorView()) != null);
        return page;
    }

    @Test
    public void aMembersArticleCarriesTheMemberAndItsFavouriteIsStored() throws Exception {
        // The member is saved before the page opens, so that the first URL the page loads can
        // carry it.
        saveUser("42");
        H5Activity page = openArticle();
        WebView web = webView(page.getWindow().getDecorView());
        String loaded = shadowOf(web).getLastLoadedUrl();
        // The loaded URL must carry the member's token, id and level as query parameters; the
        // message argument prints the whole URL if the check fails.
        assertTrue(loaded, loaded.contains("fc_token=token-42") && loaded.contains("user_id=42") && loaded.contains("level=2"));

        Object bridge = shadowOf(web).getJavascriptInterface("tmObj");
        // getTMUser answers a JSON string, and its member_id shows which member the bridge hands
        // to page script.
        JsonObject user = JsonParser.parseString((String) callJs(bridge, "getTMUser")).getAsJsonObject();
        assertEquals("42", user.get("member_id").getAsString());

        // the page tells that it is article 5, not yet a favourite
        callJs(bridge, "informationCallback", "{\"information_id\":5,\"type\":1,\"star_id\":0,\"is_show_share\":1,\"title\":\"T5\"}");
        // The star is waited for rather than asserted visible, since it only shows after the
        // informationCallback above has been handled.
        View star = page.findViewById(R.id.star);
        waitUntil(() -> star.getVisibility() == View.VISIBLE);
        star.performClick();
        // The star is waited on to become selected before the last addStar record is read, so the
        // request has been made by then.
        waitUntil(star::isSelected);
        Backend.Request add = backend.last("/fcinformation/Informationstar/addStar");
        assertEquals("5", add.params.get("information_id"));
        assertEquals("42", add.params.get("member_id"));
    }

    @Test
    public void aPageOfAnotherSiteGetsNoMemberAndOpensNoScreen() throws Exception {
        saveUser("42");
        H5Activity page = openArticle();
        WebView web = webView(page.getWindow().getDecorView());
        Object bridge = shadowOf(web).getJavascriptInterface("tmObj");
        // the reader follows a link of the article to another site
        shadowOf(web).getWebViewClient().doUpdateVisitedHistory(web, "http://example.com/news.html", false);
        // The same bridge object changes its answer as the visited URL changes, so the member is
        // withheld per current page, not per bridge.
        assertEquals("", callJs(bridge, "getTMUser"));
        // While the page is off site, neither a togoMatrix call nor a fcJsOpenNativeView call may
        // start an activity; the null next-started intent below checks both.
        callJs(bridge, "togoMatrix", 3, 1, "com.ixnevex.fc.android.sdk.navi.ui.SecondStartActivity", "{}");
        callJs(bridge, "fcJsOpenNativeView", "{\"android_address\":\"com.ixnevex.fc.android.sdk.navi.ui.SecondStartActivity\"}");
        assertNull(shadowOf(page).getNextStartedActivity());
        // another page of the article's own site gets the member
        shadowOf(web).getWebViewClient().doUpdateVisitedHistory(web, backend.url() + "h5/ArticleDetail/6", false);
        assertTrue(((String) callJs(bridge, "getTMUser")).contains("token-42"));
    }

    @Test
    public void aScannedCodeGoesBackToThePageFunctionThatAskedForIt() throws Exception {
        H5Activity page = openArticle();
        WebView web = webView(page.getWindow().getDecorView());
        // a visitor's inner page is asked for with "/undefined" in place of the member
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("/5/undefined"));
        // Camera and image permissions are granted before the bridge call, so the scanner can be
        // started without a prompt.
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        Object bridge = shadowOf(web).getJavascriptInterface("tmObj");
        // The JSON names onCode as the page function to answer, and the JavaScript evaluated later
        // must mention that name and the decoded text.
        callJs(bridge, "fcJsQRCodeSearch", "{\"functionName\":\"onCode\",\"isCallback\":true}");
        // Peek does not consume the started intent, so it can be polled; the get that follows
        // takes the intent.
        waitUntil(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
        Intent scan = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals("com.pelnelix.ventures.qrcode.QRActivity", scan.getComponent().getClassName());
        // QRActivity answers a decoded picture with 111111 and "qr_image_result"
        Intent result = new Intent().putExtra("qr_image_result", "hello");
        // receiveResult replays the scanner's answer into the page with the scanner's own result
        // code rather than RESULT_OK.
        shadowOf(page).receiveResult(scan, QRActivity.QR_IMAGE_RESULT_CODE, result);
        // String.valueOf turns a null (no JavaScript evaluated yet) into "null", so the wait keeps
        // polling instead of throwing.
        waitUntil(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("onCode"));
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("hello"));
    }

    @Test
    public void thePaymentPageOfOtherPartsOpensByItsName() throws Exception {
        saveUser("7");
        // The intent is built from the class name string, and only the url extra is given.
        Intent intent = new Intent(Robolectric.setupActivity(Activity.class),
                Class.forName("com.pelnelix.ventures.tm_qing_news.web.NoTitleH5InterceptActivity"))
                .putExtra("url", backend.url() + "pages/order/payment/method?orderId=3");
        NoTitleH5InterceptActivity page = launch(NoTitleH5InterceptActivity.class, intent);
        waitUntil(() -> webView(page.getWindow().getDecorView()) != null);
        String loaded = shadowOf(webView(page.getWindow().getDecorView())).getLastLoadedUrl();
        // The member's token is appended after the existing orderId query with &, so the original
        // query must stay intact ahead of it.
        assertTrue(loaded, loaded.contains("orderId=3&fc_token=token-7"));
        // The page must not finish itself on launch, and it must show its back button.
        assertFalse(page.isFinishing());
        assertNotNull(page.findViewById(R.id.iv_back));
    }

    @Test
    public void aPageOpensAnotherPageAScreenOrAFragmentByWhatItNames() throws Exception {
        H5Activity page = openArticle();
        Object bridge = shadowOf(webView(page.getWindow().getDecorView())).getJavascriptInterface("tmObj");
        // jump_type 2 with an h5_url opens another H5Activity, which receives the url in its
        // LOAD_URL extra.
        callJs(bridge, "fcJsOpenNativeView", "{\"jump_type\":2,\"h5_url\":\"http://127.0.0.1:8089/h5/next.html\"}");
        // Each jump is waited on with peek and then taken with get, which clears it so the next
        // wait sees only the next start.
        waitUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent h5 = shadowOf(page).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), h5.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8089/h5/next.html", h5.getStringExtra("LOAD_URL"));

        // An android_address that names an activity starts it; the android_param list of key/value
        // pairs reaches it flattened into one JSON object, e.g. [{key config_file, value s}]
        // becomes {"config_file":"s"} in json_parameter.
        callJs(bridge, "fcJsOpenNativeView", "{\"android_address\":\"com.ixnevex.fc.android.sdk.navi.ui.SecondStartActivity\",\"android_param\":[{\"key\":\"config_file\",\"value\":\"s\"}]}");
        waitUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent screen = shadowOf(page).getNextStartedActivity();
        assertEquals("com.ixnevex.fc.android.sdk.navi.ui.SecondStartActivity", screen.getComponent().getClassName());
        assertEquals("{\"config_file\":\"s\"}", screen.getStringExtra("json_parameter"));

        // An android_address that names a fragment is not started itself; a host activity is
        // started with the fragment's class name in its fragment_name extra.
        callJs(bridge, "fcJsOpenNativeView", "{\"android_address\":\"com.ixnevex.community.ui.fragment.CommunityPageFragment\"}");
        waitUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent host = shadowOf(page).getNextStartedActivity();
        assertEquals("com.pelnelix.ventures.tm_qing_news.ui.TMNewsNavigateActivity", host.getComponent().getClassName());
        assertEquals("com.ixnevex.community.ui.fragment.CommunityPageFragment", host.getStringExtra("fragment_name"));

        // fcCloseWebView finishes the page that holds the bridge.
        callJs(bridge, "fcCloseWebView");
        waitUntil(page::isFinishing);
    }
}

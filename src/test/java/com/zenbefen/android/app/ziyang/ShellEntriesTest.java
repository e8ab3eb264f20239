/*
 * Checks the two outside entries of the app shell: a deep link handled by SchemeActivity, and a
 * WeChat show-message request handled by WXEntryActivity. Each test builds the activity with
 * Robolectric and feeds it the link or message. It then reads the started intent from the
 * application's shadow queue, where null means nothing was started.
 */
package com.zenbefen.android.app.ziyang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.zenbefen.android.app.ziyang.scheme.SchemeActivity;
import com.zenbefen.android.app.ziyang.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's deep links and WeChat messages open the pages that they name. */
@RunWith(RobolectricTestRunner.class)
public class ShellEntriesTest {

    /**
     * Reads the application's queue, not an activity's, so it sees starts from any context. Each
     * call consumes one intent.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aDeepLinkOpensItsRouteWithTheValuesOfItsQuery() {
        // The route path user/activity/web selects the web screen. The url query value is
        // percent-encoded and must reach the extra decoded.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("ziyang://app/user/activity/web?url=http%3A%2F%2F127.0.0.1%3A8089%2Fh5%2Fa.html"));
        Robolectric.buildActivity(SchemeActivity.class, link).setup();
        Intent opened = nextStarted();
        assertEquals("com.ixnevex.fc.usercenter.ui.WebActivity", opened.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8089/h5/a.html", opened.getStringExtra("url"));
    }

    /**
     * Wraps an extension string in a request the way WeChat delivers it; only messageExt is set.
     */
    private static ShowMessageFromWX.Req message(String ext) {
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = new WXMediaMessage();
        req.message.messageExt = ext;
        return req;
    }

    @Test
    public void aWeChatMessageOpensTheNativePageItNames() {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup().get();
        // The extension is JSON that names a class, its parameters and isNative. The page is
        // started with paramStr passed through unchanged.
        entry.onReq(message("{\"pageName\":\"org.quavetor.app.ui.MyDiscloseActivity\",\"paramStr\":\"specID=3\",\"isNative\":true}"));
        Intent opened = nextStarted();
        assertEquals("org.quavetor.app.ui.MyDiscloseActivity", opened.getComponent().getClassName());
        assertEquals("specID=3", opened.getStringExtra("paramStr"));
        // With isNative false, nothing is started and the queue stays empty.
        entry.onReq(message("{\"pageName\":\"org.quavetor.app.ui.MyDiscloseActivity\",\"isNative\":false}"));
        assertNull(nextStarted());
    }

    @Test
    public void aWeChatMessageWithABrokenExtensionOpensNothing() {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup().get();
        // An extension that is not JSON opens nothing and does not make onReq throw.
        entry.onReq(message("specID=3"));
        assertNull(nextStarted());
    }
}

/*
 * Makes a web-page share through the ShareX builder on a bare AppCompatActivity and taps the first
 * platform in the dialog it opens. The platform list is measured and laid out by hand so its view
 * holders exist. The main looper is then polled until the error callback fires. Since the WeChat
 * app is not installed, the error callback gets the session scene and a message naming it, the
 * success callback stays unset and the dialog closes.
 */
package com.ixnevex.fc.android.sdk.core.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.android.easysocial.base.Scene;
import com.ixnevex.android.easysocial.pojo.WebPageObject;
import com.ixnevex.fc.android.sdk.core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** A share as the news screens make it: ShareX.with(this).onSucceed(..).onError(..).shareWebPage(page). */
@RunWith(RobolectricTestRunner.class)
public class ShareXTest {

    @Test
    public void wechatShareReachesTheSdkAndReportsBack() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // One-element arrays let the callback lambdas record results, since lambdas cannot assign
        // local variables.
        Scene[] failed = new Scene[1];
        String[] message = new String[1];
        Scene[] shared = new Scene[1];

        ShareX.with(activity)
                .onSucceed(scene -> shared[0] = scene)
                .onError((scene, msg) -> {
                    failed[0] = scene;
                    message[0] = msg;
                })
                .shareWebPage(WebPageObject.obtain("标题", "http://127.0.0.1:8089/news/1.html", (String) null, "摘要"));

        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        RecyclerView platforms = panel.findViewById(R.id.recycler_view);
        // Without this measure and layout pass the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition would return null.
        platforms.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        platforms.layout(0, 0, 1080, 800);
        assertEquals("WeChat chat, moments, QQ, Qzone, Weibo (the app's platforms), copy link", 6, platforms.getAdapter().getItemCount());
        View wechat = platforms.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("微信", ((TextView) wechat.findViewById(R.id.text)).getText().toString());
        wechat.performClick();

        // This polls for up to 10 s of wall time, advancing the looper by 50 ms each pass, until
        // the error callback has run.
        long end = System.currentTimeMillis() + 10000;
        while (failed[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // no WeChat on this device: the SDK wrapper says so
        assertEquals(Scene.WXSession, failed[0]);
        assertNotNull(message[0]);
        assertTrue(message[0], message[0].contains("微信"));
        assertNull(shared[0]);
        // The panel is dismissed after the tap even though the share failed.
        assertTrue(!panel.isShowing());
    }
}

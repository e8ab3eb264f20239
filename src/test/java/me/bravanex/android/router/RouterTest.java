/*
 * Launches SplashActivity from the package's launch intent. It finds the consent dialog's content
 * text and clicks the clickable span whose text is exactly 《隐私政策》. The started intent must name
 * AgreementActivity, with the privacy type and the privacy title string as extras.
 */
package me.bravanex.android.router;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.ixnevex.fc.android.sdk.navi.R;
import com.ixnevex.fc.android.sdk.navi.ui.SplashActivity;
import com.ixnevex.fc.usercenter.ui.AgreementActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.AppTestBase;

/** A screen opens by its route path and values, from the route table (RouteWarehouse) that the router loads on first use. */
public class RouterTest extends AppTestBase {
    public RouterTest() {
        super("/navi/backend");
    }

    @Test
    public void thePrivacyLinkOfTheConsentDialogOpensTheAgreement() {
        Context app = RuntimeEnvironment.getApplication();
        SplashActivity splash = launch(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        // Spans are matched by the exact text they cover, so only the privacy link is clicked. If
        // none matches, no activity starts and reading the intent fails.
        for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if ("《隐私政策》".contentEquals(text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)))) link.onClick(content);
        }
        Intent opened = shadowOf(splash).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(AgreementActivity.TYPE_PRIVACY, opened.getStringExtra(AgreementActivity.KEY_TYPE));
        assertEquals(app.getString(R.string.nav_use_privacy), opened.getStringExtra(AgreementActivity.KEY_TITLE));
    }
}

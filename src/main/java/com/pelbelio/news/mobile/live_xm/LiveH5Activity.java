/*
 * Shows a live broadcast's web page in a WebView under the app's styled title bar. onCreate styles
 * the bar, sets the first title, turns on JavaScript, DOM storage and playback without a tap, and
 * then loads the URL. The chrome client replaces the title with the page's own once one arrives.
 * Back first walks the WebView's history, and onDestroy destroys the WebView.
 */
package com.pelbelio.news.mobile.live_xm;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.pelbelio.news.mobile.live_xm.util.CommonUtils;

/**
 * A live broadcast shown as its H5 page (extra "h5_url"), titled by "live_title" until the page
 * gives its own.
 */
public class LiveH5Activity extends BaseActivity {
    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_h5_activity);
        CommonUtils.initTitleBar(this, findViewById(R.id.title_container));
        TextView title = findViewById(R.id.title_tv);
        // The title text and the back icon get the same configured colour.
        CommonUtils.setTitleColor(title);
        CommonUtils.setImageColor(findViewById(R.id.back_ib));
        title.setText(getIntent().getStringExtra("live_title"));
        findViewById(R.id.back_ib).setOnClickListener(v -> onBackPressed());
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Lets the page's media start without a tap from the user.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // With a plain WebViewClient set, links open inside this WebView rather than in another
        // app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String text) {
                // An empty page title is ignored, so the title from the extra stays.
                if (!TextUtils.isEmpty(text)) {
                    title.setText(text);
                }
            }
        });
        String url = getIntent().getStringExtra("h5_url");
        // Without a URL the page stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page's history first and closes the screen only when there is no
        // history left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Destroys the WebView before the activity itself goes.
            webView.destroy();
        }
        super.onDestroy();
    }
}

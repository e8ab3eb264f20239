/*
 * Shows the page named by the intent's "h5_url" extra in a web view with JavaScript and DOM
 * storage turned on, and copies each title the page reports into the title bar. Back, from either
 * the button or the system key, first steps back through the web view's history and leaves the
 * activity only when there is no history left. The web view is destroyed together with the
 * activity.
 */
package com.pelbelio.news.mobile.live_xm.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.pelbelio.news.mobile.live_xm.R;
import com.pelbelio.news.mobile.live_xm.util.CommonUtils;

/**
 * An outside page (an advert's, a goods card's) in a web view, extra "h5_url"; the page's title
 * shows in the title bar.
 */
public class ExternalH5Activity extends BaseActivity {
    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_external_h5_layout);
        CommonUtils.initTitleBar(this, findViewById(R.id.title_container));
        TextView title = findViewById(R.id.title_tv);
        CommonUtils.setTitleColor(title);
        CommonUtils.setImageColor(findViewById(R.id.back_ib));
        findViewById(R.id.back_ib).setOnClickListener(v -> onBackPressed());
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Setting a plain WebViewClient keeps followed links loading inside this web view instead
        // of passing them to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String text) {
                title.setText(text);
            }
        });
        String url = getIntent().getStringExtra("h5_url");
        // When the extra is missing or empty, nothing is loaded and the web view stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}

/*
 * Shows the page named by the "url" extra in a WebView with JavaScript and DOM storage on. The
 * activity finishes at once when that extra is missing or empty. Both the back icon and the system
 * back key go through onBackPressed, which steps back through the web history before leaving.
 */
package com.pelnelix.ventures.tm_qing_news.web;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.devkit.web.TmHttpsWebViewClient;
import com.pelnelix.ventures.tm_qing_news.R;

/**
 * An advertisement page (extra "url") that an H5 page opens: a plain web view with a back key.
 */
public class AdvertiseH5Activity extends BaseActivity {

    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertise_h5);
        String url = getIntent().getStringExtra("url");
        // Returning here leaves webView null, which onBackPressed checks for.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        findViewById(R.id.iv_back).setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            onBackPressed();
        });
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new TmHttpsWebViewClient());
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // A page with earlier history goes back one page and the activity stays. Back closes the
        // activity only at the first page.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }
}

/*
 * Wraps one full-size WebView whose page start and finish are forwarded to an optional
 * ICompWebCallBack; getWebView exposes the WebView for further setup.
 */
package com.zenbefen.android.factory.views.comp.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

/** A component's web page: set its address, init, then showData loads it. */
public class CompWebBase extends FrameLayout {
    private final WebView webView;
    private String url;
    private ICompWebCallBack callBack;

    public CompWebBase(Context context) {
        super(context);
        webView = new WebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setData(String url) {
        this.url = url;
    }

    public void setCallBack(ICompWebCallBack callBack) {
        this.callBack = callBack;
    }

    public void init() {
        // JavaScript and DOM storage are switched on only here, so a page loaded without init runs
        // with the WebView defaults.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // callBack is read at each event, so setCallBack works before or after init.
                if (callBack != null) callBack.onPageStarted(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (callBack != null) callBack.onPageFinished(url);
            }
        });
    }

    public void showData() {
        // With no address set, showData loads nothing and leaves the current page.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    public WebView getWebView() {
        return webView;
    }
}

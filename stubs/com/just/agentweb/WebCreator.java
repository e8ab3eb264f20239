// Stand-in of AgentWeb (com.just.agentweb): gives the WebView that AgentWeb made and the frame around it.
package com.just.agentweb;

import android.webkit.WebView;
import android.widget.FrameLayout;

public class WebCreator {
    private final WebView mWebView;
    private final FrameLayout mWebParentLayout;

    WebCreator(WebView webView, FrameLayout webParentLayout) {
        mWebView = webView;
        mWebParentLayout = webParentLayout;
    }

    public WebView getWebView() {
        return mWebView;
    }

    public FrameLayout getWebParentLayout() {
        return mWebParentLayout;
    }
}

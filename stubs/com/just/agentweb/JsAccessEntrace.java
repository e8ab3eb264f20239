// Stand-in of AgentWeb (com.just.agentweb): calls a JavaScript function of the page with string arguments.
package com.just.agentweb;

import android.webkit.WebView;

public class JsAccessEntrace {
    private final WebView mWebView;

    JsAccessEntrace(WebView webView) {
        mWebView = webView;
    }

    /** calls method("param", ...) in the page */
    public void quickCallJs(String method, String... params) {
        StringBuilder js = new StringBuilder("javascript:").append(method).append("(");
        for (int i = 0; params != null && i < params.length; i++) {
            if (i > 0) {
                js.append(",");
            }
            String param = params[i] == null ? "" : params[i];
            js.append("\"").append(param.replace("\\", "\\\\").replace("\"", "\\\"")
                    .replace("\n", "\\n").replace("\r", "\\r")).append("\"");
        }
        js.append(")");
        mWebView.post(() -> mWebView.evaluateJavascript(js.toString(), null));
    }
}

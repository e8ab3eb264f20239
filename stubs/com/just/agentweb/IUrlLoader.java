// Stand-in of AgentWeb (com.just.agentweb): loads a URL in AgentWeb's WebView.
package com.just.agentweb;

public interface IUrlLoader {
    void loadUrl(String url);
}

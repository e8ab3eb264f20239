package com.pelnelix.ventures.devkit.web;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixnevex.smf.offlineweb.entry.SMFWebResourceResponse;

import smf.offlineweb.OfflineWebInterceptor;

/**
 * The app's web pages' client: a resource that an offline H5 package holds (pages whose address
 * names the package with {@code _bid}/{@code _bids}) is served from the package, everything else
 * from the network. Certificate errors are refused, as by the platform.
 */
public class TmHttpsWebViewClient extends WebViewClient {

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        SMFWebResourceResponse offline = OfflineWebInterceptor.interceptRequest(view.getContext(), request.getUrl());
        if (offline != null) {
            return offline.getWebResourceResponse();
        }
        return super.shouldInterceptRequest(view, request);
    }
}

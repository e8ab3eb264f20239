package com.pelnelix.ventures.tm_discover.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixnevex.fc.android.sdk.core.base.BaseFragment;

/**
 * An H5 page of a service ("load_url" of the arguments): links stay in the page, back goes
 * through its history, and the host (an H5Callback) hears how deep the history is.
 */
public abstract class BaseH5Fragment extends BaseFragment {

    protected WebView webView;
    private String loadUrl;
    private H5Callback h5Callback;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof H5Callback) {
            h5Callback = (H5Callback) context;
        }
    }

    protected H5Callback getH5Callback() {
        return h5Callback;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (h5Callback != null) {
                    h5Callback.getCacheUrlSize(view.copyBackForwardList().getSize());
                }
            }
        });
        return webView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadUrl = getArguments() == null ? null : getArguments().getString("load_url");
        if (!TextUtils.isEmpty(loadUrl)) {
            webView.loadUrl(loadUrl);
        }
    }

    /**
     * The page shown now (or the one asked for while none is shown yet).
     */
    public String getLoadUrl() {
        if (webView != null && !TextUtils.isEmpty(webView.getUrl())) {
            return webView.getUrl();
        }
        return loadUrl;
    }

    /**
     * Goes one page back when the page has one; false when it has none (the host may close).
     */
    public boolean webCanBack() {
        if (webView != null && webView.canGoBack()) {
            int depth = webView.copyBackForwardList().getCurrentIndex();
            webView.goBack();
            if (h5Callback != null) {
                h5Callback.getCacheUrlSize(depth);
            }
            return true;
        }
        return false;
    }

    /**
     * Tells the page that it was shared.
     */
    public void handleShareCallback() {
        if (webView != null) {
            webView.evaluateJavascript("window.shareCallback && window.shareCallback()", null);
        }
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}

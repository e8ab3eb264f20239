/*
 * Builds its WebView in code rather than from a layout, turns on JavaScript and DOM storage, and
 * destroys the WebView together with the view. A missing or empty url leaves the page blank.
 */
package com.ixnevex.tvlive2.ui;

import android.annotation.SuppressLint;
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
 * A station's H5 page (the chat room) inside the details pager: "load_url" of the arguments,
 * links stay in the page.
 */
public class TvH5Fragment extends BaseFragment {

    private WebView webView;

    public static TvH5Fragment newInstance(Bundle bundle) {
        TvH5Fragment fragment = new TvH5Fragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Enables localStorage and sessionStorage for the page.
        settings.setDomStorageEnabled(true);
        // Without a client set, the WebView would hand clicked links to other apps.
        webView.setWebViewClient(new WebViewClient());
        return webView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are null-checked here, so newInstance(null) only leaves the page blank.
        String url = getArguments() == null ? null : getArguments().getString("load_url");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            // The WebView is destroyed before super runs, and the field is nulled so the fragment
            // does not hold the destroyed WebView until onCreateView makes a new one.
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}

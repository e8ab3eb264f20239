/*
 * Shows the page at the "load_url" argument in a plain WebView, set up in onViewCreated and
 * destroyed in onDestroyView. Of the BaseH5Fragment methods, only onKeyBack and getShareLoadUrl
 * use the web view. The others return fixed values or do nothing.
 */
package com.pelnelix.ventures.tm_qing_news.web;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnelix.ventures.devkit.web.TmHttpsWebViewClient;
import com.pelnelix.ventures.tm_qing_news.R;

/**
 * The TV and radio H5 page ("application/tvradio/h5"): the page plays its own streams, so it has
 * no article, favourite or reading progress.
 */
public class TVH5Fragment extends BaseH5Fragment {

    private WebView webView;

    /**
     * The address is the only argument, stored under "load_url" for onViewCreated to read back
     * through requireArguments.
     */
    public static TVH5Fragment newInstance(String url) {
        TVH5Fragment fragment = new TVH5Fragment();
        Bundle args = new Bundle();
        args.putString("load_url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tm_qing_news_fragment_h5_tv, container, false);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView = view.findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new TmHttpsWebViewClient());
        webView.loadUrl(requireArguments().getString("load_url"));
    }

    @Override
    public void onDestroyView() {
        // webView is set in onViewCreated, so it is there whenever a view was created. It is
        // destroyed before super finishes tearing down the view.
        webView.destroy();
        super.onDestroyView();
    }

    @Override
    public float getPercent() {
        // Reported as fully read, since the page has no article.
        return 1;
    }

    @Override
    public void trackShareStatistics(int channelId, String infoId, String title) {
    }

    @Override
    public boolean webCanBack() {
        // Always false, so a host that checks onKeyBack || webCanBack relies on onKeyBack alone.
        return false;
    }

    @Override
    public boolean onKeyBack() {
        // Goes back one page in the web history and returns true. At the first page it returns
        // false, so the host can close.
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void handleStar() {
    }

    @Override
    public boolean canReprint() {
        // Always shareable. The share address is whatever page the web view shows at that moment.
        return true;
    }

    @Override
    public void handleShareCallback() {
    }

    @Override
    public String getShareLoadUrl() {
        return webView.getUrl();
    }

    @Override
    public void onReStart() {
    }
}

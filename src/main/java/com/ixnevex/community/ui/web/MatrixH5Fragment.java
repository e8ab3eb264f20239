/*
 * Hosts a WebView that loads the load_url argument and installs an AndroidInterface as tmObj,
 * through which the page posts JSInfo JSON. Each parsed report is stored under the URL the WebView
 * shows when it arrives, and is passed to the activity when that implements H5Callback. onKeyBack
 * walks the WebView history and hands the host the stored report of the page it returns to.
 * canReprint and handleShareCallback read the report of the current URL. The WebView exists only
 * from onViewCreated to onDestroyView, and outside that span they find no report.
 */
package com.ixnevex.community.ui.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.ixnevex.community.R;
import com.ixnevex.community.utils.Track;

import java.util.HashMap;
import java.util.Map;

/**
 * Web page of the community (load_url). The page tells through the "tmObj" bridge
 * (informationCallback) what it shows; the host hears it through H5Callback.
 */
public class MatrixH5Fragment extends Fragment {
    /**
     * Null before onViewCreated and after onDestroyView, so each use checks it first.
     */
    private WebView webView;
    /**
     * Set only when the activity implements H5Callback and cleared in onDetach, so every use
     * checks for null.
     */
    private H5Callback h5Callback;
    /** Page info by URL, so going back restores the info of the earlier page. */
    private final Map<String, JSInfo> infoHashMap = new HashMap<>();

    public static MatrixH5Fragment newInstance(Bundle bundle) {
        MatrixH5Fragment fragment = new MatrixH5Fragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only the activity is checked, so a parent fragment implementing H5Callback receives
        // nothing.
        if (getActivity() instanceof H5Callback) {
            h5Callback = (H5Callback) getActivity();
        }
    }

    @Override
    public void onDetach() {
        h5Callback = null;
        super.onDetach();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fc_community_fragment_matrix_h5, container, false);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String loadUrl = getArguments() == null ? null : getArguments().getString("load_url");
        webView = view.findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setTextZoom(100);
        // A plain WebViewClient keeps followed links inside this WebView, which builds the history
        // that onKeyBack walks.
        webView.setWebViewClient(new WebViewClient());
        // Installed before loadUrl so the page's script can reach tmObj from its first run.
        webView.addJavascriptInterface(new AndroidInterface(), "tmObj");
        if (!TextUtils.isEmpty(loadUrl)) {
            webView.loadUrl(loadUrl);
        }
    }

    private JSInfo currentInfo() {
        return webView == null ? null : infoHashMap.get(webView.getUrl());
    }

    /**
     * Goes back in the page history; false when there is none.
     */
    public boolean onKeyBack() {
        if (webView != null && webView.canGoBack()) {
            WebBackForwardList history = webView.copyBackForwardList();
            // Read from the history before goBack, so it names the page being returned to however
            // soon getUrl changes. The entry at currentIndex - 1 exists because canGoBack was
            // true.
            String backUrl = history.getItemAtIndex(history.getCurrentIndex() - 1).getUrl();
            webView.goBack();
            if (h5Callback != null) {
                // A page that never reported gives null here, and that null is passed on to the
                // host.
                h5Callback.updateJsInfo(infoHashMap.get(backUrl));
            }
            return true;
        }
        return false;
    }

    /**
     * A page may be shared unless it said it may not be reprinted.
     */
    public boolean canReprint() {
        JSInfo jsInfo = currentInfo();
        // No report gives true. A report with is_reprint 0, or one without that key, gives false.
        // is_reprint 1 gives true.
        return jsInfo == null || jsInfo.isReprint != 0;
    }

    public String getShareLoadUrl() {
        return webView == null ? null : webView.getUrl();
    }

    /**
     * A completed share of a detail page counts as a share of that item.
     */
    public void handleShareCallback() {
        JSInfo jsInfo = currentInfo();
        // An informationId of 0, which is also the value when information_id is missing, sends no
        // share event.
        if (jsInfo != null && jsInfo.informationId != 0) {
            Track.share(jsInfo.informationId);
        }
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            // The bridge is removed and the WebView destroyed before super. Nulling the field
            // sends later calls down their null paths.
            webView.removeJavascriptInterface("tmObj");
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }

    class AndroidInterface {
        /**
         * The page tells that it is a detail page, as JSON of JSInfo.
         */
        @JavascriptInterface
        public void informationCallback(String data) {
            // JavascriptInterface methods run on a WebView thread rather than the main thread,
            // hence the hop below. Once the fragment is detached, reports are dropped.
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(() -> {
                try {
                    // Malformed JSON is only logged by the catch. An empty string or a JSON null
                    // gives a null jsInfo, which is not stored but still goes to the host.
                    JSInfo jsInfo = new Gson().fromJson(data, JSInfo.class);
                    if (webView != null && jsInfo != null) {
                        infoHashMap.put(webView.getUrl(), jsInfo);
                    }
                    if (h5Callback != null) {
                        h5Callback.updateJsInfo(jsInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }
}

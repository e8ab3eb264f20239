/*
 * Adds a JavaScript bridge named android to the base H5 page. The page's JSON goes through Gson
 * and then, on the main thread, to the host's H5Callback.
 */
package com.pelnelix.ventures.tm_discover.web;

import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

/**
 * A service's H5 page that may tell the app about itself: its script calls
 * android.setJsInfo(json) with a JSInfo, which goes to the host.
 */
public class TMNewsH5Fragment extends BaseH5Fragment {

    public static BaseH5Fragment newInstance(Bundle args) {
        TMNewsH5Fragment fragment = new TMNewsH5Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // This is added before super.onViewCreated loads the URL, because WebView exposes an
        // interface only to pages loaded after it was added.
        webView.addJavascriptInterface(new AndroidInterface(), "android");
        super.onViewCreated(view, savedInstanceState);
    }

    private class AndroidInterface {
        @JavascriptInterface
        public void setJsInfo(String json) {
            JSInfo info = new Gson().fromJson(json, JSInfo.class);
            View view = getView();
            if (info != null && view != null) {
                // Bridge calls arrive on a WebView background thread, so the result is posted to
                // the view. A null info, as from null JSON, or a destroyed view drops the result.
                view.post(() -> {
                    if (getH5Callback() != null) {
                        getH5Callback().updateJsInfo(info);
                    }
                });
            }
        }
    }
}

// Stand-in of AgentWeb (com.just.agentweb): the WebViewClient used when the caller gives none: web links load in place, links to other apps open as the OpenOtherPageWays say.
package com.just.agentweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class DefaultWebClient extends WebViewClient {
    public enum OpenOtherPageWays {
        /** open the other app at once */
        DERECT,
        /** ask the user first */
        ASK,
        /** never open other apps */
        DISALLOW
    }

    private final Activity mActivity;
    private final OpenOtherPageWays mOpenOtherPageWays;
    private final boolean mInterceptUnkownUrl;

    DefaultWebClient(Activity activity, OpenOtherPageWays openOtherPageWays, boolean interceptUnkownUrl) {
        mActivity = activity;
        mOpenOtherPageWays = openOtherPageWays;
        mInterceptUnkownUrl = interceptUnkownUrl;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (intent.resolveActivity(mActivity.getPackageManager()) == null) {
            // a scheme no app takes: dropped, or left to the WebView
            return mInterceptUnkownUrl;
        }
        switch (mOpenOtherPageWays) {
            case DERECT:
                open(intent);
                break;
            case ASK:
                new AlertDialog.Builder(mActivity)
                        .setMessage("即将离开当前页面，打开其他应用")
                        .setPositiveButton("打开", (dialog, which) -> open(intent))
                        .setNegativeButton("取消", null)
                        .show();
                break;
            default:
                break;
        }
        return true;
    }

    private void open(Intent intent) {
        try {
            mActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // the app went away meanwhile: nothing opens
        }
    }
}

// Stand-in of AgentWeb (com.just.agentweb): builds a WebView (with an optional progress line) into a parent view and hands out its helpers.
package com.just.agentweb;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

public final class AgentWeb {
    /** STRICT_CHECK takes only JS objects that offer @JavascriptInterface methods */
    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    private final AgentBuilder mBuilder;
    private final FrameLayout mWebParentLayout;
    private final WebView mWebView;
    private final ProgressBar mIndicator;
    private IAgentWebSettings mAgentWebSettings;
    private boolean mReady;
    private final JsInterfaceHolder mJsInterfaceHolder;
    private final WebLifeCycle mWebLifeCycle;
    private final JsAccessEntrace mJsAccessEntrace;
    private final WebCreator mWebCreator;

    private AgentWeb(AgentBuilder builder) {
        mBuilder = builder;
        Activity activity = builder.mActivity;
        mWebParentLayout = new FrameLayout(activity);
        mWebView = new WebView(activity);
        mWebParentLayout.addView(mWebView, new FrameLayout.LayoutParams(-1, -1));
        ProgressBar indicator = null;
        if (builder.mUseIndicator) {
            indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            indicator.setVisibility(ProgressBar.GONE);
            int height = (int) (3 * activity.getResources().getDisplayMetrics().density);
            mWebParentLayout.addView(indicator, new FrameLayout.LayoutParams(-1, height));
        }
        if (builder.mLayoutParams != null) {
            builder.mParent.addView(mWebParentLayout, builder.mLayoutParams);
        } else {
            builder.mParent.addView(mWebParentLayout);
        }
        mIndicator = indicator;
        mJsInterfaceHolder = new JsInterfaceHolder(mWebView, builder.mSecurityType);
        mWebLifeCycle = new WebLifeCycle(mWebView);
        mJsAccessEntrace = new JsAccessEntrace(mWebView);
        mWebCreator = new WebCreator(mWebView, mWebParentLayout);
    }

    /** settings and clients go on the WebView */
    private void ready() {
        if (mReady) {
            return;
        }
        mReady = true;
        AgentBuilder builder = mBuilder;
        IAgentWebSettings settings = builder.mAgentWebSettings != null ? builder.mAgentWebSettings : new AbsAgentWebSettings() {
            @Override
            protected void bindAgentWebSupport(AgentWeb agentWeb) {
                // the default settings need nothing of the AgentWeb
            }
        };
        mAgentWebSettings = settings.toSetting(mWebView);
        if (settings instanceof AbsAgentWebSettings) {
            ((AbsAgentWebSettings) settings).bindAgentWebSupport(this);
        }
        WebViewClient client = builder.mWebViewClient != null ? builder.mWebViewClient
                : new DefaultWebClient(builder.mActivity, builder.mOpenOtherPageWays, builder.mInterceptUnkownUrl);
        mWebView.setWebViewClient(client);
        android.webkit.WebChromeClient chrome = builder.mWebChromeClient != null ? builder.mWebChromeClient : new WebChromeClient();
        if (chrome instanceof WebChromeClient) {
            ((WebChromeClient) chrome).mIndicator = mIndicator;
        }
        mWebView.setWebChromeClient(chrome);
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment.requireActivity());
    }

    public WebCreator getWebCreator() {
        return mWebCreator;
    }

    public IAgentWebSettings getAgentWebSettings() {
        return mAgentWebSettings;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return mJsInterfaceHolder;
    }

    public WebLifeCycle getWebLifeCycle() {
        return mWebLifeCycle;
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return mJsAccessEntrace;
    }

    public IUrlLoader getUrlLoader() {
        return mWebView::loadUrl;
    }

    /** goes back in the page history; @return false when there is none */
    public boolean back() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    public static final class AgentBuilder {
        private final Activity mActivity;
        private ViewGroup mParent;
        private ViewGroup.LayoutParams mLayoutParams;
        private boolean mUseIndicator;
        private WebViewClient mWebViewClient;
        private android.webkit.WebChromeClient mWebChromeClient;
        private IAgentWebSettings mAgentWebSettings;
        private SecurityType mSecurityType = SecurityType.DEFAULT_CHECK;
        private DefaultWebClient.OpenOtherPageWays mOpenOtherPageWays = DefaultWebClient.OpenOtherPageWays.ASK;
        private boolean mInterceptUnkownUrl;

        AgentBuilder(Activity activity) {
            mActivity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            mParent = parent;
            mLayoutParams = layoutParams;
            return new IndicatorBuilder(this);
        }
    }

    public static final class IndicatorBuilder {
        private final AgentBuilder mBuilder;

        IndicatorBuilder(AgentBuilder builder) {
            mBuilder = builder;
        }

        /** a thin progress line over the page while it loads */
        public CommonBuilder useDefaultIndicator() {
            mBuilder.mUseIndicator = true;
            return new CommonBuilder(mBuilder);
        }

        public CommonBuilder closeIndicator() {
            mBuilder.mUseIndicator = false;
            return new CommonBuilder(mBuilder);
        }
    }

    public static final class CommonBuilder {
        private final AgentBuilder mBuilder;

        CommonBuilder(AgentBuilder builder) {
            mBuilder = builder;
        }

        public CommonBuilder setWebViewClient(WebViewClient webViewClient) {
            mBuilder.mWebViewClient = webViewClient;
            return this;
        }

        public CommonBuilder setWebChromeClient(android.webkit.WebChromeClient webChromeClient) {
            mBuilder.mWebChromeClient = webChromeClient;
            return this;
        }

        public CommonBuilder setAgentWebWebSettings(IAgentWebSettings agentWebSettings) {
            mBuilder.mAgentWebSettings = agentWebSettings;
            return this;
        }

        public CommonBuilder setSecurityType(SecurityType type) {
            mBuilder.mSecurityType = type;
            return this;
        }

        /** how a link to another app opens when no WebViewClient of the caller decides */
        public CommonBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays openOtherPageWays) {
            mBuilder.mOpenOtherPageWays = openOtherPageWays;
            return this;
        }

        /** links with a scheme that no app takes are dropped instead of loaded */
        public CommonBuilder interceptUnkownUrl() {
            mBuilder.mInterceptUnkownUrl = true;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(mBuilder));
        }
    }

    public static final class PreAgentWeb {
        private final AgentWeb mAgentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            mAgentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            mAgentWeb.ready();
            return this;
        }

        public AgentWeb go(String url) {
            mAgentWeb.ready();
            if (url != null && !url.isEmpty()) {
                mAgentWeb.mWebView.loadUrl(url);
            }
            return mAgentWeb;
        }
    }
}

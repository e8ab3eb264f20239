/*
 * Displays one of three server-hosted protocol pages in a WebView and renders them in a font from
 * the app assets. onCreate reads the title and type from the Intent, wires a debounced back
 * button, picks the asset font name, configures the WebView and then loads the page. When a page
 * finishes, mWebViewClient injects a script declaring an @font-face whose URL contains
 * placeholder.ttc. The request for that URL is intercepted and answered with the asset named by
 * APP_FONT_PATH.
 */
package com.ixnevex.fc.usercenter.ui

import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Checkable

import com.ixnevex.fc.android.sdk.core.config.Config
import com.ixnevex.fc.usercenter.base.BaseActivity
import com.ixnevex.fc.usercenter.databinding.UActivityAgrennmentBinding
import com.ixnevex.fc.usercenter.vm.AgreementViewModel
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent

import java.io.IOException

import me.bravanex.android.devkit.utils.SPEditor
import me.bravanex.android.dialog.LoadingDialog
import me.bravanex.android.tools.lastClickTime

class AgreementActivity : BaseActivity() {
    /**
     * Asset file name streamed for the font request; it is a var because onCreate replaces it with
     * a non-empty stored name before any page loads.
     */
    private var APP_FONT_PATH = "fcFont.ttf"
    private val FONT_FAMILY = "fcFont"
    private val binding by lazy {
        UActivityAgrennmentBinding.inflate(
            layoutInflater
        )
    }
    private val viewModel by lazyViewModel<AgreementViewModel>()
    private val loadingDialog by lazy { LoadingDialog(this).setTipWord("加载中...") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.root.immersionToolbar(binding.toolbar)
        val imvBack = binding.toolbar.imvBack
        // 防止重复点击，两次点击间隔需超过1000毫秒
        imvBack.setOnClickListener { v ->
            AutoTrackerAgent.onViewClick(v)
            val currentTime = System.currentTimeMillis()
            // With the 1000 ms gap, an accepted click at t=0 means a click at t=800 is ignored and
            // one at t=1200 finishes the activity; a Checkable view skips the check.
            if (currentTime - imvBack.lastClickTime > 1000L || imvBack is Checkable) {
                imvBack.lastClickTime = currentTime
                finish()
            }
        }
        val title = intent?.getStringExtra(KEY_TITLE)
        val type = intent?.getStringExtra(KEY_TYPE)
        binding.toolbar.tvTitle.text = title

        // Reads preference file fc_web, key fc_h5_font; when the value is null or empty, the
        // default fcFont.ttf stays.
        val fontName = SPEditor(this, "fc_web").getString("fc_h5_font")
        if (!TextUtils.isEmpty(fontName)) {
            APP_FONT_PATH = fontName
        }
        initWebView()
        // privacy selects the privacy article and relief the relief article; any other value,
        // including aboutUs or a missing extra, falls through to the about-us article.
        val url = if (type == TYPE_PRIVACY){
            "${Config.getInstance().baseUrl}/public/html/protocol.html?type=getPrivacyArticle"
        }else if(type == TYPE_RELIEF){
            "${Config.getInstance().baseUrl}/public/html/protocol.html?type=getReliefArticle"
        }else{
            "${Config.getInstance().baseUrl}/public/html/protocol.html?type=getAboutUsArticle"
        }
        binding.webView.loadUrl(url)
    }

    /**
     * Runs before loadUrl in onCreate so the client and settings apply to the first load.
     */
    private fun initWebView() {
        binding.webView.run {
            //重写WebViewClient
            webViewClient = mWebViewClient
        }
        val settings = binding.webView.settings
        settings.javaScriptEnabled = true
        settings.setSupportZoom(false)
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        settings.useWideViewPort = true
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        binding.webView.removeJavascriptInterface("searchBoxJavaBridge_")
        settings.allowContentAccess = true
        settings.databaseEnabled = true
        settings.domStorageEnabled = true
        settings.savePassword = false
        settings.saveFormData = false
        settings.loadWithOverviewMode = true
        binding.webView.removeJavascriptInterface("accessibility")
        binding.webView.removeJavascriptInterface("accessibilityTraversal")
        settings.allowFileAccess = false
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        settings.textZoom = 100
        binding.webView.webChromeClient = WebChromeClient()
    }

    private val mWebViewClient = object : WebViewClient() {

        // 防止加载网页时调起系统浏览器
        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
            if (url != null) {
                view.loadUrl(url)
            }
            return true
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            // Built as a javascript: URL so loadUrl runs it in the finished page; the style it
            // appends makes the browser fetch the placeholder font.
            var js = "javascript:!function()"
            js += "{"
            js += "s=document.createElement('style');"
            js += "s.innerHTML=\"@font-face{font-family:${FONT_FAMILY};"
            js += "src:url('****/fonts/placeholder.ttc');}\";"
            js += "document.getElementsByTagName('head')[0].appendChild(s);"
            js += "document.getElementsByTagName('body')[0].style.fontFamily = \"${FONT_FAMILY}\";"
            js += "}()"
            if (view != null) {
                view.loadUrl(js)
            }
            super.onPageFinished(view, url)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val url = request?.url.toString()
            if (!TextUtils.isEmpty(url) && url != "") {
                view?.loadUrl(url)
            }
            return true
        }

        // 页面请求占位字体时返回本地assets中的字体文件
        override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest): WebResourceResponse? {
            // Base-class result, kept for every URL that is not the placeholder font and whenever
            // opening the asset fails.
            var res = super.shouldInterceptRequest(view, request)
            val url: String = request.url.toString()
            if (url.contains("placeholder.ttc")) {
                try {
                    res = WebResourceResponse(
                        "application/x-font-ttf",
                        "UTF8",
                        assets.open(APP_FONT_PATH)
                    )
                } catch (e: IOException) {
                    // If the asset is missing or unreadable, the trace is printed and res keeps
                    // the base result.
                    e.printStackTrace()
                }
            }
            return res
        }
    }

    companion object {
        const val KEY_TITLE = "title"
        const val KEY_TYPE = "type"
        const val TYPE_PRIVACY = "privacy"
        const val TYPE_RELIEF = "relief"
        const val TYPE_ABOUT_US = "aboutUs"
    }
}

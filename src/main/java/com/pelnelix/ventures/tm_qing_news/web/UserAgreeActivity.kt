/*
 * Shows an HTML string from the "content" extra in a WebView, with an optional "title" extra for
 * the title bar, and swaps in a bundled font. onCreate styles the title bar and reads a font asset
 * name from preferences into APP_FONT_PATH. It then configures the WebView and loads the content,
 * or closes the screen if there is none. When a page finishes, the client injects a font-face rule
 * whose source contains "placeholder.ttc", and shouldInterceptRequest answers that request with
 * the asset named by APP_FONT_PATH. Links open inside the same WebView.
 */
package com.pelnelix.ventures.tm_qing_news.web

import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.ixnevex.fc.android.sdk.core.base.BaseActivity
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent
import com.pelnelix.ventures.tm_qing_news.common.CommonUtils
import com.pelnelix.ventures.tm_qing_news.databinding.ActivityUserAgrennmentBinding

import java.io.IOException

import me.bravanex.android.devkit.utils.SPEditor

class UserAgreeActivity : BaseActivity() {
    /**
     * Asset file name served for the injected font; onCreate replaces it with the "fc_h5_font"
     * preference when that is non-empty, and shouldInterceptRequest reads it on each font request.
     */
    private var APP_FONT_PATH = "fcFont.ttf"
    private val FONT_FAMILY = "fcFont"
    private val binding: ActivityUserAgrennmentBinding by lazy {
        ActivityUserAgrennmentBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        CommonUtils.initSecondTitleBar(this, binding.titleContainer)
        binding.ivBack.setOnClickListener {
            AutoTrackerAgent.onViewClick(it)
            finish()
        }

        CommonUtils.setTitleColor(binding.tvTitle)
        CommonUtils.setImageColor(binding.ivBack)
        val title = intent.getStringExtra("title")
        val content = intent.getStringExtra("content")

        if (!TextUtils.isEmpty(title)) {
            binding.tvTitle.text = title
        }
        // The preference must be read before the page loads, so the interceptor already sees the
        // final font asset name.
        val spEditor = SPEditor(this, "fc_web")
        val h5_font = spEditor.getString("fc_h5_font")
        if (!TextUtils.isEmpty(h5_font)) {
            APP_FONT_PATH = h5_font
        }
        initWebView()
        if (!TextUtils.isEmpty(content)) {
            // Base64 with NO_WRAP keeps characters such as '#' or '%' in the HTML from being read
            // as URL syntax by loadData.
            val encoded = Base64.encodeToString(content!!.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
            binding.webView.loadData(encoded, "text/html; charset=utf-8", "base64")
        }else{
            // With no content there is nothing to show, so the screen closes at once.
            finish()
        }
    }

    private fun initWebView() {
        binding.webView.webViewClient = mWebViewClient
        binding.webView.settings.apply {
            javaScriptEnabled = true // 支持js
            setSupportZoom(false) // 不支持缩放
            builtInZoomControls = true  // 出现缩放按钮
            displayZoomControls = false  // 隐藏缩放按钮
            useWideViewPort = true  // 扩大比例的缩放
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            binding.webView.removeJavascriptInterface("searchBoxJavaBridge_")
            allowContentAccess = true
            databaseEnabled = true
            domStorageEnabled = true
            savePassword = false
            saveFormData = false
            loadWithOverviewMode = true
            binding.webView.removeJavascriptInterface("accessibility")
            binding.webView.removeJavascriptInterface("accessibilityTraversal")
            allowFileAccess = false //禁用文件访问
            // 允许https和http混用
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            // Fixed at 100 so page text keeps its own size whatever the system font scale is.
            textZoom = 100
        }

        binding.webView.webChromeClient = WebChromeClient()
    }

    private val mWebViewClient: WebViewClient = object : WebViewClient() {
        // Older string overload: any non-null URL is loaded in this same WebView, and returning
        // true keeps the system from handling it elsewhere.
        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
            url?.let { view.loadUrl(it) }
            return true
        }

        override fun onPageFinished(view: WebView?, url: String?) {

            // Runs a javascript: URL that adds a style element with an @font-face whose src
            // contains "placeholder.ttc", then sets the body to that family; the WebView's fetch
            // of that file is what shouldInterceptRequest replaces.
            view?.loadUrl("javascript:!function(){s=document.createElement('style');s.innerHTML=" +
                    "\"@font-face{font-family:" + FONT_FAMILY + ";" + "src:url('****/fonts/placeholder.ttc');}\";" +
                    "document.getElementsByTagName('head')[0].appendChild(s);" +
                    "document.getElementsByTagName('body')[0].style.fontFamily = \"" + FONT_FAMILY + "\";}()")
            super.onPageFinished(view, url)

        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val url = request?.url.toString()
            if (!TextUtils.isEmpty(url) && url != "") {
                url.let { view?.loadUrl(url) }
            }
            return true
        }

        /*
         * 处理和替换字体
         * */
        override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest): WebResourceResponse? {
            // The default response is kept for every other URL; only the placeholder font request
            // is replaced.
            var response = super.shouldInterceptRequest(view, request)
            val url = request.url.toString()
            try {
                // Matching is by substring, so any URL containing this name gets the bundled font.
                if (url.contains("placeholder.ttc")) {
                    // If the asset is missing, open throws IOException, the catch logs it, and the
                    // default response is returned instead.
                    val inputstream = this@UserAgreeActivity.assets.open(APP_FONT_PATH)
                    response = WebResourceResponse("application/x-font-ttf", "UTF8", inputstream)
                }

            } catch (e: IOException) {
                e.printStackTrace()
            }
            return response
        }
    }


}

package com.ixnevex.fc.android.sdk.navi.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.ixnevex.fc.android.sdk.core.base.BaseFragment
import com.ixnevex.fc.android.sdk.navi.R

/**
 * H5 底部菜单页
 */
class WebFragment : BaseFragment() {
    private var webView: WebView? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.nav_fragment_web, container, false)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val statusBar = view.findViewById<View>(R.id.status_bar_bg)
        if (arguments?.getBoolean(KEY_SHOW_STATUS) == true) {
            statusBar.layoutParams.height = statusBarHeight(view)
            statusBar.setBackgroundColor(arguments?.getInt(KEY_STATUS_COLOR) ?: 0)
        } else {
            statusBar.visibility = View.GONE
        }
        val web = view.findViewById<WebView>(R.id.web_view)
        web.settings.javaScriptEnabled = true
        web.settings.domStorageEnabled = true
        web.webViewClient = WebViewClient()
        web.webChromeClient = WebChromeClient()
        web.loadUrl(arguments?.getString(KEY_URL) ?: "")
        webView = web
    }

    override fun onDestroyView() {
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }

    companion object {
        private const val KEY_URL = "url"
        private const val KEY_STATUS_COLOR = "statusColor"
        private const val KEY_SHOW_STATUS = "showStatus"

        fun newInstance(url: String, statusColor: Int, isShowStatus: Boolean): WebFragment {
            return WebFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_URL, url)
                    putInt(KEY_STATUS_COLOR, statusColor)
                    putBoolean(KEY_SHOW_STATUS, isShowStatus)
                }
            }
        }

        internal fun statusBarHeight(view: View): Int {
            val id = view.resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (id > 0) view.resources.getDimensionPixelSize(id) else 0
        }
    }
}

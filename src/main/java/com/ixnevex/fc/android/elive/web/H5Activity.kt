/*
 * Shows a web page in a WebView under a title bar that can be hidden. start packs url, title and
 * show_title into the intent, and onCreate reads them back to set the bar's visibility, the title
 * text and the page to load. Back first walks the WebView's own history and closes the screen only
 * when that history is empty.
 */
package com.ixnevex.fc.android.elive.web

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import com.ixnevex.fc.android.elive.R
import com.ixnevex.fc.android.elive.utils.Utils
import com.ixnevex.fc.android.sdk.core.base.BaseActivity

/**
 * The shop's H5 pages (goods, cart, orders) with a title bar; showTitle false hides the bar.
 */
class H5Activity : BaseActivity() {

    companion object {
        @JvmStatic
        @JvmOverloads
        fun start(context: Context?, url: String?, title: String?, showTitle: Boolean = true) {
            // A null context starts nothing.
            context ?: return
            val intent = Intent(context, H5Activity::class.java)
                .putExtra("url", url)
                .putExtra("title", title)
                .putExtra("show_title", showTitle)
            // Starting from a context that is not an activity, such as the application, needs a
            // new task; without the flag startActivity throws.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.elive_activity_h5)
        val titleBar = findViewById<View>(R.id.title_bar)
        // The default of true shows the bar when the intent has no show_title extra.
        titleBar.visibility = if (intent.getBooleanExtra("show_title", true)) View.VISIBLE else View.GONE
        Utils.initSecondTitleBar(this, titleBar)
        val title = findViewById<TextView>(R.id.tv_h5_title)
        title.text = intent.getStringExtra("title")
        Utils.setTitleColor(title)
        val back = findViewById<ImageView>(R.id.iv_h5_back)
        Utils.setImageColor(back)
        back.setOnClickListener { onBackPressed() }
        val webView = findViewById<WebView>(R.id.h5_web_view)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // A plain WebViewClient keeps link navigation inside this WebView.
        webView.webViewClient = WebViewClient()
        // With no url extra the WebView stays blank.
        intent.getStringExtra("url")?.let { webView.loadUrl(it) }
    }

    override fun onBackPressed() {
        val webView = findViewById<WebView>(R.id.h5_web_view)
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }
}

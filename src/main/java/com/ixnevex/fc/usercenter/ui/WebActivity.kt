/*
 * Shows a web page in a WebView with a custom toolbar, a share button the page can switch on, and
 * an app font injected into every page. It also lets the page upload images or videos through a
 * native picker. onCreate configures the WebView through initWebView, adds a tmObj JavaScript
 * interface built from this activity, and loads the "url" extra, or finishes if it is missing.
 * mWebViewClient routes navigation: app schemes and phone links leave the WebView, a watched
 * wallet URL triggers storeTips, and the font request is answered from assets. File picking runs
 * from the chrome client through openImageChooserActivity, a permission request and Matisse, and
 * onActivityResult hands the chosen Uris to whichever stored callback is pending.
 */
package com.ixnevex.fc.usercenter.ui

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.just.agentweb.WebChromeClient
import com.ixnevex.android.easysocial.pojo.WebPageObject
import com.ixnevex.fc.android.sdk.core.ChangeSize
import com.ixnevex.fc.android.sdk.core.CustomPXDialog
import com.ixnevex.fc.android.sdk.core.config.Config
import com.ixnevex.fc.android.sdk.core.event.NaviteEvent
import com.ixnevex.fc.android.sdk.core.event.NavitePageEvent
import com.ixnevex.fc.android.sdk.core.share.ShareX
import com.ixnevex.fc.usercenter.base.BaseActivity
import com.ixnevex.fc.usercenter.databinding.UActivityWebBinding
import com.ixnevex.fc.usercenter.utils.CommonUtils
import com.ixnevex.fc.usercenter.vm.ProfileViewModel
import com.ixnevex.fc.usercenter.web.JSInfo
import com.ixnevex.fc.usercenter.web.JavascriptInterface
import com.ixnevex.fc.usercenter.web.WebCallBack
import com.ixnevex.matisse.Matisse
import com.ixnevex.matisse.MimeType
import com.ixnevex.matisse.engine.impl.GlideEngine
import com.ixnevex.matisse.internal.entity.CaptureStrategy
import com.pelnelix.ventures.devkit.TmDevkit
import com.pelnelix.ventures.devkit.utils.LogUtils
import java.io.IOException
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import me.bravanex.android.devkit.utils.SPEditor
import me.bravanex.android.permission.PermissionX
import me.bravanex.android.permission.strategy.ReasonStrategy
import me.bravanex.android.tools.singleClick
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WebActivity : BaseActivity(), WebCallBack {
    private val binding by lazy { UActivityWebBinding.inflate(layoutInflater) }
    private val viewModel: ProfileViewModel by lazyViewModel()

    /**
     * Asset served for the injected font. onCreate replaces it with the "fc_h5_font" preference
     * when that is non-empty, before the first load, so the first page's font request already gets
     * the chosen file.
     */
    private var APP_FONT_PATH = "fcFont.ttf"
    private val FONT_FAMILY = "fcFont"

    /**
     * URL fragment checked against each finished page in onPageFinished to pick the toolbar
     * layout; while it is empty, onPageFinished leaves the toolbar alone.
     */
    private var cacheDzqb = ""
    fun setCacheUrl(url: String) {
        cacheDzqb = url
    }

    fun updateJsInfo(jsonInfo: String) {
        // Views may only be touched on the main thread, so parsing and the toolbar update run
        // there whatever thread calls this; malformed JSON is caught and changes nothing.
        runOnUiThread {
            try {
                val info = Gson().fromJson(jsonInfo, JSInfo::class.java)
                // Gson yields null for empty input, and in that case the share button is hidden.
                if (info == null) {
                    binding.toolbar.share.visibility = View.GONE
                } else {
                    // Only 0 hides the share button; any other value shows it.
                    if (info.isShowShare == 0) {
                        binding.toolbar.share.visibility = View.GONE
                    } else {
                        binding.toolbar.share.visibility = View.VISIBLE
                    }
                    // These fields feed share(); this sets the activity title, not the toolbar
                    // text.
                    title = info.title
                    description = info.description
                    sharePic = info.share_pic
                    shareUrl = info.shareUrl
                }


            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Whether the page shown (the start page until the WebView reports another) is on the host of the start page or
     * of the app's server: only such pages get the member's data and open native screens through tmObj.
     */
    internal fun isAppPage(): Boolean {
        // Until doUpdateVisitedHistory reports a page, the start URL is used. A URL without a
        // host, or "null" when both are unset, gives false.
        val host = Uri.parse((pageUrl ?: loadUrl).toString()).host ?: return false
        return host.equals(Uri.parse(loadUrl.toString()).host, true)
                || host.equals(Uri.parse(Config.getInstance().baseUrl).host, true)
    }

    private val mWebViewClient: WebViewClient = object : WebViewClient() {

        // Runs on every history update, so pageUrl follows back and forward moves as well as new
        // loads.
        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            super.doUpdateVisitedHistory(view, url, isReload)
            pageUrl = url
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            // Adds a style block whose @font-face URL contains "placeholder.ttc".
            // shouldInterceptRequest answers that request with the asset font, so every finished
            // page switches its body to the app font.
            view?.loadUrl("javascript:!function(){" + "s=document.createElement('style');" + "s.innerHTML=\"@font-face{font-family:" + FONT_FAMILY + ";src:url('****/fonts/placeholder.ttc');}\";document.getElementsByTagName('head')[0].appendChild(s);document.getElementsByTagName('body')[0].style.fontFamily = \"" + FONT_FAMILY + "\";" + "}()")
            if (cacheDzqb.isNotEmpty()) runOnUiThread {
                if ((url?.contains(cacheDzqb) == true) || cacheDzqb.contains(url ?: "")) {
                    // On a matching page the toolbar shows only the close button; elsewhere the
                    // toolbar is hidden and viewLine becomes a spacer as tall as the status bar.
                    binding.toolbar.frameBar.visibility = View.VISIBLE
                    binding.toolbar.imvClose.visibility = View.VISIBLE
                    binding.toolbar.imvBack.visibility = View.GONE
                    binding.viewLine.visibility = View.GONE
                } else {
                    binding.toolbar.frameBar.visibility = View.GONE
                    val layoutParams = binding.viewLine.layoutParams
                    layoutParams.height = CommonUtils.getStatusBarHeight(this@WebActivity).toInt()
                    binding.viewLine.layoutParams = layoutParams
                    binding.viewLine.visibility = View.VISIBLE
                }
            }
            // Every finished load of the watched wallet page reports to the server; the navigation
            // callbacks below do the same, so one visit can call storeTips more than once.
            if (url != null) if (url.contains("https://ebiz.icbc.com.cn/icbc/ewallet/eaccount/main/eaccount_main.flowc")) {
                storeTips()
            }
            super.onPageFinished(view, url)
        }

        // Older overload taking a bare URL; it only reports the watched page and leaves loading to
        // the default.
        override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
            if (url?.contains("https://ebiz.icbc.com.cn/icbc/ewallet/eaccount/main/eaccount_main.flowc") == true) {
                storeTips()
            }
            return super.shouldOverrideUrlLoading(webView, url)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?,
        ): Boolean {
            // A null request becomes the string "null", which matches none of the prefixes below.
            val url = request?.url.toString()
            // The watched page returns the default result, so the WebView itself loads it and
            // skips the routing below.
            if (url.contains("https://ebiz.icbc.com.cn/icbc/ewallet/eaccount/main/eaccount_main.flowc")) {
                storeTips()
                return super.shouldOverrideUrlLoading(view, request)
            }
            // These app schemes go to an external app in a new task; if no app handles them, a
            // toast asks the user to install the app. true keeps the WebView from trying to load
            // them.
            if (url.startsWith("alipays://") || url.startsWith("weixin://") || url.startsWith("amap://") || url.startsWith(
                    "amapuri://"
                ) || url.startsWith("bdapp://map") || url.startsWith("qqmap://map")
            ) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(this@WebActivity, "请先下载对应的app", Toast.LENGTH_LONG).show()
                    e.printStackTrace()
                }
                return true
            } else if (url.startsWith("tel:")) {
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse(url)
                startActivity(intent)
                return true
            } else if (url.startsWith("https://apis.map.qq.com") || url.contains("map.baidu.com")) {
                return true
            } else if (!TextUtils.isEmpty(url) && url != "") {
                view?.loadUrl(url)
                return true
            }
            return super.shouldOverrideUrlLoading(view, request)
        }

        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest,
        ): WebResourceResponse? {
            // The default result leaves the request to the network; only the font URL is replaced.
            var result = super.shouldInterceptRequest(view, request)
            val url = request.url.toString()
            // Matches the URL injected in onPageFinished. If the asset cannot be opened, the
            // IOException is logged and the network result stands.
            if (url.contains("placeholder.ttc")) try {
                val fontContent = assets.open(APP_FONT_PATH)
                result = WebResourceResponse("application/x-font-ttf", "UTF8", fontContent)
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return result
        }
    }

    /**
     * Callback from the older openFileChooser path; it takes at most one Uri.
     */
    private var mUploadMessage: ValueCallback<Uri?>? = null
    /**
     * Callback from onShowFileChooser; onActivityResult prefers it over mUploadMessage when both
     * are set.
     */
    private var mUploadCallbackAboveL: ValueCallback<Array<Uri>>? = null
    private val FILE_CHOOSER_RESULT_CODE = 10100


    /**
     * Any value containing "video", such as "video/mp4", switches the picker, permissions and
     * selection limit to video; it keeps the last page's value when a request has no accept types.
     */
    private var h5ChooseMediaType = "image"

    private val getWebChromeClient: WebChromeClient = object : WebChromeClient() {

        override fun openFileChooser(valueCallback: ValueCallback<Uri?>, acceptType: String, capture: String?) {
            mUploadMessage = valueCallback
            openImageChooserActivity()
        }

        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams,
        ): Boolean {
            mUploadCallbackAboveL = filePathCallback
            if (fileChooserParams.acceptTypes.isNotEmpty()) {
                this@WebActivity.h5ChooseMediaType = fileChooserParams.acceptTypes[0]
                openImageChooserActivity()
            } else {
                openImageChooserActivity()
            }
            // true tells the WebView the app now owns filePathCallback and will answer it from
            // onActivityResult or the denied branch.
            return true
        }
    }

    private var loadUrl: String? = null
    @Volatile
    private var pageUrl: String? = null // 当前显示页面的地址（UI线程记录，供JS接口判断页面来源）

    private var title: String? = null
    private var description: String? = null
    private var sharePic: String? = null
    private var shareUrl: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.root.immersionToolbar(binding.toolbar)
        // Paired with unregister in onDestroy; changeSize receives events only while registered.
        EventBus.getDefault().register(this)

        binding.toolbar.tvTitle.text = intent?.getStringExtra("title")
        binding.toolbar.imvBack.singleClick { onBackPressed() }
        CommonUtils.setTitleBarImageColor(binding.toolbar.imvClose)
        CommonUtils.setTitleBarImageColor(binding.toolbar.share)

        binding.toolbar.imvClose.singleClick { finish() }
        binding.toolbar.share.singleClick { share() }

        val localZoom = SPEditor(this, "fc_web").getString("fc_h5_font")
        if (!TextUtils.isEmpty(localZoom)) {
            APP_FONT_PATH = localZoom
        }

        initWebView()
        // Added before loadUrl so the first page already finds tmObj. The activity goes in both as
        // a WeakReference and as the WebCallBack.
        binding.webView.addJavascriptInterface(JavascriptInterface(WeakReference(this), this), "tmObj")
        loadUrl = intent?.getStringExtra("url")
        // Without a non-empty "url" extra there is nothing to show, so the activity closes.
        if (loadUrl != null && loadUrl!!.isNotEmpty()) {
            binding.webView.loadUrl(loadUrl!!)
        } else {
            finish()
        }
    }

    fun share() {
        // The local description shadows the field; the field is read as this.description.
        var url: String? = null
        var description: String? = ""

        // Shares the URL the page set through updateJsInfo, otherwise the start URL.
        if (!TextUtils.isEmpty(shareUrl)) {
            url = shareUrl
        } else {
            url = loadUrl
        }
        if (url == null) return

        val toolbarTitle = binding.toolbar.tvTitle.text.toString().trim()
        // Fallback order is the page description, then the page title, then the toolbar text. With
        // no description and title "News", both title and description become "News".
        if (!TextUtils.isEmpty(this.description)) {
            description = this.description
        } else if (!TextUtils.isEmpty(title)) {
            description = title
        } else {
            description = toolbarTitle
        }
        val shareObject = WebPageObject.obtain(title ?: toolbarTitle, url, sharePic, description)
        ShareX.with(this).onCancel {}.onError { _, _ -> }.onSucceed {
            LogUtils.d("info", "===分享成功==")
        }.shareWebPage(shareObject)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        binding.webView.setWebViewClient(mWebViewClient)
        binding.webView.setWebChromeClient(getWebChromeClient as android.webkit.WebChromeClient?)
        val webSettings = binding.webView.settings

        // The devkit agent is appended only after TmDevkit is initialised and has a non-empty
        // value, so pages can detect the app from the user agent.
        if (TmDevkit.isInit() && !TextUtils.isEmpty(TmDevkit.getInstance().userAgent)) {
            webSettings.userAgentString = webSettings.userAgentString +
                    " agentweb/4.0.2" +
                    "  " +
                    TmDevkit.getInstance().userAgent
        }
        //如果访问的页面中有JavaScript，则webview必须设置支持JavaScript
        webSettings.javaScriptEnabled = true
        webSettings.setSupportZoom(false) //缩放操作
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false
        webSettings.useWideViewPort = true //扩大比例的缩放
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN

        //移除系统提供的搜索功能
        binding.webView.removeJavascriptInterface("searchBoxJavaBridge_")
        webSettings.allowContentAccess = true
        webSettings.databaseEnabled = true
        //设置本地缓存
        webSettings.domStorageEnabled = true
        //密码是否保存在webview
        webSettings.savePassword = false
        webSettings.saveFormData = false
        webSettings.loadWithOverviewMode = true
        binding.webView.removeJavascriptInterface("accessibility")
        binding.webView.removeJavascriptInterface("accessibilityTraversal")
        webSettings.allowFileAccess = false
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        // Fixes page text at 100 percent whatever the system font size is, so only changeSize
        // changes text size.
        webSettings.textZoom = 100
    }

    private fun storeTips() {
        // Runs in lifecycleScope, so the call is cancelled if the activity is destroyed first; any
        // failure is logged and ignored.
        lifecycleScope.launch {
            try {
                viewModel.storeTips("https://mall.example/addons/icbcpay/ewallet/status")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
        // resumeTimers and pauseTimers act on every WebView in the process, not just this one.
        binding.webView.resumeTimers()
    }

    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
        binding.webView.pauseTimers()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroys the WebView after the activity's own teardown; no WebView method may be called
        // afterwards.
        binding.webView.destroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeSize(change: ChangeSize) {
        // Calls the page's setInfoDetailFont with the size as a quoted string, so size 18 runs
        // javascript:setInfoDetailFont("18").
        val javascript = String.format("javascript:%s(\"%s\")", "setInfoDetailFont", change.size)
        binding.webView.loadUrl(javascript)
    }


    /**
     * The WebView goes back until the current page is the start URL again, and then the activity
     * closes. With history [start, A] the WebView goes back to start; with history [start, A,
     * start] at the last entry, the activity closes.
     */
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            val history = binding.webView.copyBackForwardList()
            if (history.currentIndex > 0) {
                if (history.getItemAtIndex(history.currentIndex).url == loadUrl) {
                    super.onBackPressed()
                    return
                }
                binding.webView.goBack()
            }
        } else {
            super.onBackPressed()
        }
    }

    private fun openImageChooserActivity() {
        // Video mode offers only videos; every other type falls back to images.
        val mimeType: Set<MimeType> = if (h5ChooseMediaType.contains("video")) MimeType.ofVideo()
        else MimeType.ofImage()
        val list = arrayListOf<String>()
        // From Android 13 the media permission matching the mode is requested; older versions need
        // storage read and write. The camera is always added for in-picker capture.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (h5ChooseMediaType.contains("video")) list.add(android.Manifest.permission.READ_MEDIA_VIDEO)
            else list.add(android.Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            list.add(android.Manifest.permission.READ_EXTERNAL_STORAGE)
            list.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        list.add(android.Manifest.permission.CAMERA)
        PermissionX.with(this).permissions(list).setReasonStrategy(
            ReasonStrategy.BeforeRequest
        ).setReasonDialog(
            CustomPXDialog(
                this,
                "申请获取相机和存储权限，用于获取相册图片、视频和相机拍摄功能",
                "相机,存储"
            )
        ).setAskInterval(172_800_000).request { allGranted, _, _ ->
            if (allGranted) {
                // Video uploads take one file and images up to nine; capture files go through the
                // package's NewsFileProvider authority.
                val maxResult = if (h5ChooseMediaType.contains("video")) 1 else 9
                Matisse.from(this).choose(mimeType).countable(false).capture(true).captureStrategy(
                    CaptureStrategy(true, "$packageName.ui.NewsFileProvider")
                ).maxSelectable(maxResult).showSingleMediaType(true).imageEngine(
                    GlideEngine()
                ).forResult(FILE_CHOOSER_RESULT_CODE)
            } else {
                // Answering both callbacks with null ends the page's pending file request; it is
                // cleared so a later pick starts fresh.
                mUploadCallbackAboveL?.onReceiveValue(null)
                mUploadCallbackAboveL = null
                mUploadMessage?.onReceiveValue(null)
                mUploadMessage = null
            }
        }

    }


    public override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null result, as when the picker is backed out of, answers the newer callback with null
        // so the page can open the chooser again.
        if (data == null) {
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL!!.onReceiveValue(null)
                mUploadCallbackAboveL = null
            }
            return
        }
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {

            // Ends early when neither callback is pending.
            if (mUploadMessage == null && mUploadCallbackAboveL == null) return
            if (mUploadCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data)
            } else {
                // The older callback takes one Uri, so only the first picked item is passed on.
                val result: List<Uri> = Matisse.obtainResult(data)
                if (result.size > 0) {
                    mUploadMessage?.onReceiveValue(result[0])
                }
                mUploadMessage = null
            }
        }
    }

    private fun onActivityResultAboveL(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode == FILE_CHOOSER_RESULT_CODE && mUploadCallbackAboveL != null) {
            val result: List<Uri> = Matisse.obtainResult(intent)
            if (result.isNotEmpty()) {
                // WebView expects an array of Uris, so Matisse's list is converted.
                val results = result.toTypedArray()
                mUploadCallbackAboveL?.onReceiveValue(results)
            }
            mUploadCallbackAboveL = null
        }
    }

    /**
     * Posts the page's Android target for another screen to open, adds a page event only when
     * plateId is positive, and then closes this activity.
     */
    override fun startNative(androidSrc: String?, plateId: Int, modelName: String) {
        EventBus.getDefault().post(
            NaviteEvent().apply {
                this.androidSrc = androidSrc
            }
        )

        if (plateId > 0) {
            EventBus.getDefault().post(NavitePageEvent(plateId, modelName))
        }
        finish()
    }
}

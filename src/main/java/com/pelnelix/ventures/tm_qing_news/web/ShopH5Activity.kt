/*
 * Hosts a web shop page in a WebView whose settings come from a JSON BottomConfig passed in the
 * intent, and links the page to native features through a JavaScript object named tmObj. onCreate
 * reads the config, sets up the title bar and share button, applies the WebView settings,
 * registers the bridge and loads the start URL, or finishes at once if there is none. The
 * WebViewClient records the shown page's URL, which isAppPage checks before the bridge hands out
 * member data. The client also injects a custom font served from assets and sends app-scheme and
 * tel links to other apps. Bridge calls arrive off the UI thread and move UI work onto it;
 * location results go back to the page through getLocationResult, and file-chooser callbacks are
 * held until onActivityResult delivers the picked media.
 */
package com.pelnelix.ventures.tm_qing_news.web

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.just.agentweb.WebChromeClient
import com.ixnevex.android.easysocial.pojo.WebPageObject
import com.ixnevex.fc.android.sdk.core.CustomPXDialog
import com.ixnevex.fc.android.sdk.core.base.BaseActivity
import com.ixnevex.fc.android.sdk.core.config.Config
import com.ixnevex.fc.android.sdk.core.share.ShareX
import com.ixnevex.fc.android.sdk.core.share.WebUser
import com.ixnevex.fc.android.sdk.core.user.UserManager
import com.ixnevex.matisse.Matisse
import com.ixnevex.matisse.MimeType
import com.ixnevex.matisse.engine.impl.GlideEngine
import com.ixnevex.matisse.internal.entity.CaptureStrategy
import com.pelnelix.ventures.devkit.TmDevkit
import com.pelnelix.ventures.devkit.utils.LogUtils
import com.pelnelix.ventures.tm_qing_news.R
import com.pelnelix.ventures.tm_qing_news.common.CommonUtils
import com.pelnelix.ventures.tm_qing_news.common.DeviceIdUtils
import com.pelnelix.ventures.tm_qing_news.common.JsonUtils
import com.pelnelix.ventures.tm_qing_news.common.NavigateUtils
import com.pelnelix.ventures.tm_qing_news.common.NewsUtils
import com.pelnelix.ventures.tm_qing_news.common.ShareH5Utils
import com.pelnelix.ventures.tm_qing_news.databinding.ActivityShopH5Binding
import com.pelnelix.ventures.tm_qing_news.lbs.LbsHelper
import com.ixnevex.fc.usercenter.web.JSInfo
import com.pelnelix.ventures.tm_qing_news.pojo.BottomConfig

import java.io.IOException

import me.bravanex.android.devkit.utils.SPEditor
import me.bravanex.android.permission.PermissionX
import me.bravanex.android.permission.strategy.ReasonStrategy

class ShopH5Activity : BaseActivity() {
    companion object {
        private const val FONT_FAMILY = "fcFont"
    }

    /**
     * Asset path opened by shouldInterceptRequest for the injected font; onCreate replaces it with
     * the "fc_h5_font" preference when that preference is non-empty.
     */
    private var APP_FONT_PATH = "fcFont.ttf"
    private val binding by lazy { ActivityShopH5Binding.inflate(layoutInflater) }
    /**
     * Start URL from the config. It also serves as the share fallback, the host isAppPage compares
     * against, and the page at which onBackPressed stops going back.
     */
    private var loadUrl: String? = null
    /**
     * Volatile because doUpdateVisitedHistory writes it while bridge methods read it through
     * isAppPage on another thread.
     */
    @Volatile
    private var pageUrl: String? = null // 当前显示页面的地址（UI线程记录，供JS接口判断页面来源）
    /**
     * Kept so that onReceivedTitle can decide whether page titles replace the title bar text.
     */
    private var bottomConfig: BottomConfig? = null
    /**
     * Allows only one location request at a time. fcGetLocation sets it; it is cleared on
     * permission denial, after a result is sent to the page, and on return from the location
     * settings screen.
     */
    private var isLocation = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        CommonUtils.initSecondTitleBar(this, binding.titleContainer)
        CommonUtils.setImageColor(binding.ivBack)
        CommonUtils.setImageColor(binding.imvClose)
        CommonUtils.setTitleColor(binding.tvTitle)
        CommonUtils.setImageColor(binding.share)
        NewsUtils.initModule(this)
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
        binding.imvClose.setOnClickListener {
            finish()
        }
        binding.share.setOnClickListener {
            share()
        }
        // Gson returns null for a null string, so a missing extra leaves config and loadUrl null,
        // and the activity then finishes.
        val jsonStr = intent.getStringExtra("json_parameter")
        val tabTitle = intent.getStringExtra("tab_title")
        val config = Gson().fromJson(jsonStr, BottomConfig::class.java)
        bottomConfig = config
        if (config != null) {
            loadUrl = config.loadUrl
            if (config.showShare == 1) {
                binding.share.visibility = View.VISIBLE
            } else {
                binding.share.visibility = View.GONE
            }
            // When showTitle is 1 and showWebTitle is 0, the text is shopTitle or, if that is
            // empty, the tab title. When showWebTitle is 1, the text is left for onReceivedTitle.
            // INVISIBLE hides the title but keeps its layout space.
            if (config.showTitle == 1) {
                binding.tvTitle.visibility = View.VISIBLE
                if (config.showWebTitle == 0) {
                    if (!TextUtils.isEmpty(config.shopTitle)) {
                        binding.tvTitle.text = config.shopTitle
                    } else {
                        binding.tvTitle.text = tabTitle
                    }
                }
            } else {
                binding.tvTitle.visibility = View.INVISIBLE
            }
        }
        val fontName = SPEditor(this, "fc_web").getString("fc_h5_font")
        if (!TextUtils.isEmpty(fontName)) {
            APP_FONT_PATH = fontName
        }
        // Settings, clients and the tmObj bridge are all set up before the first loadUrl, so the
        // first page already runs with them.
        initWebView()
        binding.webView.addJavascriptInterface(AndroidInterface(this), "tmObj")
        if (!loadUrl.isNullOrEmpty()) {
            binding.webView.loadUrl(loadUrl!!)
        } else {
            finish()
        }
    }

    private fun initWebView() {
        binding.webView.webViewClient = mWebViewClient
        binding.webView.webChromeClient = getWebChromeClient
        val webSettings: WebSettings = binding.webView.settings
        // The extra user-agent part is appended only when TmDevkit is initialised and provides a
        // non-empty value.
        if (TmDevkit.isInit() && !TextUtils.isEmpty(TmDevkit.getInstance().userAgent)) {
            webSettings.userAgentString =
                webSettings.userAgentString + " agentweb/4.0.2  " + TmDevkit.getInstance().userAgent
        }
        webSettings.javaScriptEnabled = true
        webSettings.setSupportZoom(false)
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false
        webSettings.useWideViewPort = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        // Removes objects that some older WebView versions expose to page scripts, so the only
        // object added here is tmObj.
        binding.webView.removeJavascriptInterface("searchBoxJavaBridge_")
        webSettings.allowContentAccess = true
        webSettings.databaseEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.savePassword = false
        webSettings.saveFormData = false
        webSettings.loadWithOverviewMode = true
        binding.webView.removeJavascriptInterface("accessibility")
        binding.webView.removeJavascriptInterface("accessibilityTraversal")
        // File URLs are refused. The injected font reaches the page through
        // shouldInterceptRequest, not through a file path.
        webSettings.allowFileAccess = false
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        // Keeps page text at its own size whatever the system font scale is.
        webSettings.textZoom = 100
    }

    /**
     * Whether the page shown (the start page until the WebView reports another) is on the host of the start page or
     * of the app's server: only such pages get the member's data through tmObj.
     */
    private fun isAppPage(): Boolean {
        // Before the first history update pageUrl is null, so the start URL is checked. A URL
        // without a host makes the result false, and so does a null loadUrl, because it parses
        // from the text "null". Hosts are compared ignoring case, so a host differing only in
        // letter case still matches.
        val host = Uri.parse((pageUrl ?: loadUrl).toString()).host ?: return false
        return host.equals(Uri.parse(loadUrl.toString()).host, true)
                || host.equals(Uri.parse(Config.getInstance().baseUrl).host, true)
    }

    /**
     * Its methods run on the WebView's JavaScript bridge thread, not the UI thread. That is why
     * every view change goes through runOnUiThread.
     */
    private class AndroidInterface(val activity: ShopH5Activity) {
        @JavascriptInterface
        fun getTMUser(): String {
            // The page receives an empty string for pages on other hosts and when no user is
            // logged in; otherwise it receives the user as Gson JSON.
            if (!activity.isAppPage()) return ""
            val tmsUser = UserManager.getInstance().user ?: return ""
            val user = WebUser()
            user.head_pic = tmsUser.portrait
            user.member_code = tmsUser.code
            user.member_id = tmsUser.id
            user.member_name = tmsUser.name
            user.member_nickname = tmsUser.name
            user.member_real_name = tmsUser.realName
            user.mobile = tmsUser.mobile
            user.token = tmsUser.token
            user.device_code = DeviceIdUtils.getDeviceId()
            // A null or empty siteId is sent as "0".
            if (tmsUser.siteId.isNullOrEmpty()) {
                user.site_id = "0"
            } else {
                user.site_id = tmsUser.siteId
            }
            return Gson().toJson(user)
        }

        @JavascriptInterface
        fun goToLogin() {
            // Uses an implicit intent whose action is the package name plus ".usercenter.login",
            // so an activity in the app must declare that action.
            val intent: Intent = Intent(activity.packageName + ".usercenter.login")
            activity.startActivity(intent)
        }

        @JavascriptInterface
        fun tmShareCallBack(
            share_title: String?,
            share_url: String?,
            share_pic: String?,
            share_desc: String?
        ) {
            // Takes the share values from the page itself, not the ones stored by
            // informationCallback.
            activity.runOnUiThread {
                ShareH5Utils.share(
                    activity,
                    share_title,
                    share_url,
                    share_pic,
                    share_desc
                )
            }
        }

        @JavascriptInterface
        fun informationCallback(json: String?) {
            LogUtils.e("TAGTAG", json)
            // JSON that is null or parses to null hides the share button. Exceptions thrown while
            // parsing or applying the JSON are caught, which leaves the earlier values in place.
            activity.runOnUiThread {
                var jsInfo: JSInfo?
                try {
                    jsInfo = JsonUtils.fromJson(json, JSInfo::class.java)
                    if (jsInfo == null) {
                        activity.binding.share.visibility = View.GONE
                        return@runOnUiThread
                    }
                    // Only 0 hides the button; any other value shows it.
                    if (jsInfo.isShowShare == 0) {
                        activity.binding.share.visibility = View.GONE
                    } else {
                        activity.binding.share.visibility = View.VISIBLE
                    }
                    // These fields feed share() when the user taps the share button.
                    activity.title = jsInfo.title
                    activity.description = jsInfo.description
                    activity.sharePic = jsInfo.share_pic
                    activity.shareUrl = jsInfo.shareUrl
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        @JavascriptInterface
        fun fcCloseWebView() {
            activity.runOnUiThread {
                activity.finish()
            }
        }

        @JavascriptInterface
        fun fcGetLocation() {
            // Calls made while a request is pending return with no effect, and the page gets no
            // extra callback for them.
            if (activity.isLocation){
                return
            }
            activity.isLocation = true
            val locationManager: LocationManager =
                activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // 判断GPS是否正常启动
            if (!locationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER)
            ) {
                // With GPS off, the location settings screen opens with request code 10012. On
                // return, onActivityResult reloads the page and clears the flag, so the page must
                // ask again.
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                activity.startActivityForResult(
                    intent,
                    10012
                ) // 此为设置完成后返回到获取界面
            } else {
                activity.runOnUiThread {
                    // On denial the flag is cleared and the page gets no callback; on grant
                    // startLocation sends the result.
                    PermissionX.with(activity)
                        .permissions(Manifest.permission.ACCESS_FINE_LOCATION)
                        .setReasonDialog(
                            CustomPXDialog(
                                activity,
                                activity.resources.getString(R.string.tm_qing_news_permission13),
                                activity.resources.getString(R.string.tm_qing_news_permission4)
                            )
                        )
                        .request { allGranted: Boolean, grantedList: MutableList<String?>?, deniedList: MutableList<String?>? ->
                            if (allGranted) {
                                activity.startLocation()
                            } else {
                                activity.isLocation = false
                            }
                        }
                }
            }
        }

        @JavascriptInterface
        fun download(params: String?) {
            // Only a "url" key is used, and it is opened in a browser; JSON without that key is
            // ignored.
            val jsonObject: JsonObject = Gson().fromJson(params, JsonObject::class.java)
            if (jsonObject.has("url")) {
                val url = jsonObject["url"].asString
                NavigateUtils.openBrowser(activity, url)
            }
        }
    }

    /**
     * Filled by informationCallback, and empty until the page calls it.
     */
    private var sharePic: String? = null
    private var shareUrl: String? = null
    private var title: String? = null
    private var description: String? = null
    /**
     * The URL is the page's shareUrl, or the start URL if that is empty. The share title is the
     * page title, or the title bar text if the page title is null. The description is the page
     * description, then the page title, then the title bar text; for example, an empty description
     * and a page title "A" give "A".
     */
    private fun share() {
        val share_url: String? = if (!TextUtils.isEmpty(shareUrl)) shareUrl else loadUrl
        if (share_url != null) {
            val defaultTitle: String = binding.tvTitle.text.toString().trim()//分享标题
            val defaultContent =
                if (!TextUtils.isEmpty(description)) description else if (!TextUtils.isEmpty(title)) title else defaultTitle//分享内容
            val webPageObject: WebPageObject =
                WebPageObject.obtain(
                    title ?: defaultTitle,
                    share_url,
                    sharePic,
                    defaultContent
                )
            // Cancellation and errors are ignored; only success is logged.
            ShareX.with(this@ShopH5Activity)
                .onCancel {

                }
                .onError { _, _ ->

                }
                .onSucceed {
                    LogUtils.d("info", "===分享成功==")
                }
                .shareWebPage(webPageObject)
        }
    }

    private fun startLocation() {
        // Status 1 with coordinates and address is sent only when both latitude and longitude are
        // above zero; any other reading, including a null one, gives status 0 with zeros and empty
        // strings.
        val listener = AMapLocationListener { aMapLocation: AMapLocation? ->
            var json: JsonObject
            if (aMapLocation != null && aMapLocation.latitude > 0 && aMapLocation.longitude > 0) {
                json = JsonObject()
                json.addProperty("status", 1)
                json.addProperty("latitude", aMapLocation.latitude)
                json.addProperty("longitude", aMapLocation.longitude)
                json.addProperty("province", aMapLocation.province)
                json.addProperty("city", aMapLocation.city)
                json.addProperty("address", aMapLocation.address)
            } else {
                json = JsonObject()
                json.addProperty("status", 0)
                json.addProperty("latitude", 0)
                json.addProperty("longitude", 0)
                json.addProperty("province", "")
                json.addProperty("city", "")
                json.addProperty("address", "")
            }
            // The JSON is placed inside single quotes as the argument to the page's
            // getLocationResult, so the page receives it as a string. Clearing the flag afterwards
            // lets the next fcGetLocation call through.
            val callJs = "javascript:getLocationResult('$json')"
            binding.webView.evaluateJavascript(callJs, null)
            isLocation = false
        }
        LbsHelper.getInstance().location(this, listener)
    }

    override fun onBackPressed() {
        // With no history, the default back action runs.
        if (!binding.webView.canGoBack()) {
            super.onBackPressed()
            return
        }
        val webBackForwardList = binding.webView.copyBackForwardList()
        // Goes back one step unless the current entry is the start URL. For example, with history
        // start, A, B while on B, it returns to A; if the user is on the start URL again after
        // visiting A, the activity closes instead of returning to A.
        if (webBackForwardList.currentIndex > 0) {
            if (webBackForwardList.getItemAtIndex(webBackForwardList.currentIndex).url != loadUrl) {
                //不返回首页 只返回上一级
                binding.webView.goBack()
                return
            }
        }
        super.onBackPressed()
    }

    private val mWebViewClient: WebViewClient = object : WebViewClient() {
        // Runs for each navigation added to history, so pageUrl follows the page actually shown,
        // not just the start URL.
        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            super.doUpdateVisitedHistory(view, url, isReload)
            pageUrl = url
        }

        // After each load, injects a style that declares the fcFont family with a source URL
        // ending in placeholder.ttc and applies the family to the body. The WebView's request for
        // that URL is then answered from assets in shouldInterceptRequest.
        override fun onPageFinished(view: WebView?, url: String?) {
            view?.let {
                //注入自定义字体
                view.loadUrl(
                    "javascript:!function(){" +
                            "s=document.createElement('style');" +
                            "s.innerHTML=\"@font-face{font-family:" +
                            FONT_FAMILY +
                            ";src:url('****/fonts/placeholder.ttc');}\";" +
                            "document.getElementsByTagName('head')[0].appendChild(s);" +
                            "document.getElementsByTagName('body')[0].style.fontFamily = \"" + FONT_FAMILY + "\";" +
                            "}()"
                )
            }
            super.onPageFinished(view, url)
        }

        // The older String overload keeps the default behaviour; the WebResourceRequest overload
        // below does the routing.
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return super.shouldOverrideUrlLoading(view, url)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            val url: String = request?.url.toString()
            // Payment, chat and map app schemes are handed to other apps in a new task. If no app
            // handles the intent, a toast is shown and the link is still consumed.
            if (url.startsWith("alipays://") || url.startsWith("weixin://") || url.startsWith("amap://")
                || url.startsWith("amapuri://") || url.startsWith("bdapp://map")
                || url.startsWith("qqmap://map")
            ) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    val toast = Toast.makeText(this@ShopH5Activity, "请先下载对应的app", Toast.LENGTH_LONG)
                    toast.setGravity(17, 0, 0)
                    toast.show()
                    e.printStackTrace()
                }
                return true
            }
            // ACTION_DIAL only opens the dialer with the number filled in and places no call.
            if (url.startsWith("tel:")) {
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse(url)
                startActivity(intent)
                return true
            }
            // Links to these map sites are consumed without loading, so the current page stays.
            if (url.startsWith("https://apis.map.qq.com") || url.contains("map.baidu.com")) {
                return true
            }
            // Every other non-empty URL is loaded in this same WebView, so pages never open an
            // external browser by navigation.
            return if (!TextUtils.isEmpty(url) && url != "") {
                view?.loadUrl(url)
                true
            } else {
                super.shouldOverrideUrlLoading(view, request)
            }
        }

        // Runs off the UI thread. A request whose URL contains placeholder.ttc gets the
        // APP_FONT_PATH asset; if that asset cannot be opened, the default response is kept and
        // the request goes on as normal.
        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest
        ): WebResourceResponse? {
            var response = super.shouldInterceptRequest(view, request)
            val url = request.url.toString()
            if (url.contains("placeholder.ttc")) {
                try {
                    response = WebResourceResponse(
                        "application/x-font-ttf",
                        "UTF8", assets.open(APP_FONT_PATH)
                    )
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return response
        }
    }

    private val getWebChromeClient = object : WebChromeClient() {
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            // Page titles replace the bar text only when both showTitle and showWebTitle are 1;
            // otherwise the text chosen in onCreate stays.
            if (bottomConfig != null && bottomConfig!!.showTitle == 1 && bottomConfig!!.showWebTitle == 1) {
                binding.tvTitle.text = title
            }
        }

        // Older single-file callback: it is stored and later answered with the first picked URI.
        override fun openFileChooser(valueCallback: ValueCallback<Uri>, acceptType: String, capture: String) {
            mUploadMessage = valueCallback
            openImageChooserActivity()
        }

        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams
        ): Boolean {
            mUploadCallbackAboveL = filePathCallback

            if (fileChooserParams.acceptTypes.isEmpty()) {
                openImageChooserActivity()
            } else {
                h5ChooseMediaType = fileChooserParams.acceptTypes[0]
                openImageChooserActivity()
            }

            return true
        }
    }

    //文件上传
    private var h5ChooseMediaType = "image"
    /**
     * Pending chooser callbacks; each is set to null once answered, so a later result cannot be
     * delivered twice.
     */
    private var mUploadMessage: ValueCallback<Uri>? = null
    private var mUploadCallbackAboveL: ValueCallback<Array<Uri>>? = null
    /**
     * Matches the request code checked in onActivityResult for Matisse results.
     */
    private val FILE_CHOOSER_RESULT_CODE = 10100


    private fun openImageChooserActivity() {
        val mimeTypeSet: Set<MimeType> = if (h5ChooseMediaType.contains("video")) {
            MimeType.ofVideo()
        } else {
            MimeType.ofImage()
        }
        val permissions = mutableListOf<String>()
        // From API 33 the permission matches the media type; older versions need both storage
        // permissions. CAMERA is always requested because the picker allows capture.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (h5ChooseMediaType.contains("video")) {
                permissions.add(Manifest.permission.READ_MEDIA_VIDEO)
            } else {
                permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
            }
        } else {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        permissions.add(Manifest.permission.CAMERA)
        PermissionX.with(this)
            .permissions(permissions)
            .setReasonStrategy(ReasonStrategy.BeforeRequest)
            .setReasonDialog(
                CustomPXDialog(
                    this,
                    "申请获取相机和存储权限，用于获取相册图片、视频和相机拍摄功能",
                    "相机,存储"
                )
            )
            .setAskInterval(1000L * 60 * 60 * 24 * 2)
            .request { allGranted: Boolean, grantedList: MutableList<String?>?, deniedList: List<String?>? ->
                if (allGranted) {
                    // One video or up to nine images. The FileProvider authority must match the
                    // one declared for photo capture.
                    val maxSelectable = if (h5ChooseMediaType.contains("video")) 1 else 9
                    Matisse.from(this)
                        .choose(mimeTypeSet)
                        .countable(false)
                        .capture(true)
                        .captureStrategy(
                            CaptureStrategy(true, "${packageName}.ui.NewsFileProvider")
                        )
                        .maxSelectable(maxSelectable)
                        .showSingleMediaType(true)
                        .imageEngine(GlideEngine())
                        .forResult(FILE_CHOOSER_RESULT_CODE)
                } else {
                    // On denial both callbacks receive null, which releases the page's file input.
                    mUploadCallbackAboveL?.onReceiveValue(null)
                    mUploadCallbackAboveL = null
                    mUploadMessage?.onReceiveValue(null)
                    mUploadMessage = null
                }
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // The return from the location settings screen reloads the current page and re-opens
        // fcGetLocation.
        if (requestCode == 10012) {
            val url: String? = binding.webView.url
            if (url != null) {
                isLocation = false
                binding.webView.loadUrl(url)
            }
            return
        }
        // A result without data, such as a cancelled picker, answers only the newer callback, with
        // null.
        if (intent == null) {
            //为获取返回数据时，交给Android Framework处理
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL!!.onReceiveValue(null)
                mUploadCallbackAboveL = null
            }
            return
        }

        // The newer array callback is preferred; the older one receives only the first picked URI.
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            if (mUploadMessage == null && mUploadCallbackAboveL == null) return
            if (mUploadCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent)
            } else {
                val results: MutableList<Uri> = Matisse.obtainResult(intent)
                if (results.isNotEmpty()) {
                    mUploadMessage?.onReceiveValue(results[0])
                }
                mUploadMessage = null
            }
        }
    }

    private fun onActivityResultAboveL(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || mUploadCallbackAboveL == null) {
            return
        }
        // The array is delivered only when something was picked; the field is cleared either way.
        val results: MutableList<Uri> = Matisse.obtainResult(intent)
        if (results.isNotEmpty()) {
            mUploadCallbackAboveL?.onReceiveValue(results.toTypedArray())
        }
        mUploadCallbackAboveL = null
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
        // 恢复所有的布局和JavaScript定时器，开始正常的WebView工作
        binding.webView.resumeTimers()
    }

    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
        //暂停所有的布局和JavaScript定时器。
        binding.webView.pauseTimers()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroys the WebView after the activity's own teardown; it must not be used after this.
        binding.webView.destroy()
    }
}

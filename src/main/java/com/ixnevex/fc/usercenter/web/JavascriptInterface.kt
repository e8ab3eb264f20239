/*
 * Bridges calls from JavaScript in a WebView to native actions. It shares a web page, opens native
 * screens or H5 routes, returns the logged-in user as JSON, caches the current URL, opens login,
 * and passes info JSON to the host activity. Every entry point first resolves the weakly held
 * activity and quietly returns if it is gone. JSON arguments are parsed with Gson into the private
 * data classes below. Navigation and user info are refused when the host is a WebActivity whose
 * isAppPage() is false.
 */
package com.ixnevex.fc.usercenter.web

import android.app.Activity
import android.content.Intent
import androidx.core.graphics.drawable.toBitmap
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.ixnevex.android.easysocial.pojo.WebPageObject
import com.ixnevex.android.easysocial.utils.ImageUtils
import com.ixnevex.fc.android.sdk.core.share.ShareX
import com.ixnevex.fc.android.sdk.core.share.WebUser
import com.ixnevex.fc.android.sdk.core.user.UserManager
import com.ixnevex.fc.android.sdk.core.util.DeviceIdUtils
import com.ixnevex.fc.usercenter.entity.Param
import com.ixnevex.fc.usercenter.entity.startNative
import com.ixnevex.fc.usercenter.ui.WebActivity
import java.lang.ref.WeakReference
import me.bravanex.android.router.Router

/**
 * The activity is held weakly so the bridge does not keep it alive, and callBack receives only the
 * home-page navigation requests from fcJsOpenNativeView.
 */
class JavascriptInterface(private val activity: WeakReference<Activity>,
                          private val callBack: WebCallBack
) {

    /**
     * 平台分享接口
     */
    @android.webkit.JavascriptInterface
    fun fcJsOpenShare(json: String?) {
        val activity = activity.get() ?: return
        try {
            // A null argument or a null parse result ends the call without sharing.
            val data = if (json != null) {
                Gson().fromJson(json, ShareData::class.java)
            } else {
                null
            } ?: return
            val url = data.url ?: return
            //无图标时使用应用图标
            if (data.icon?.isNotEmpty() != true) {
                val iconBytes =
                    ImageUtils.bmpToByteArray(activity.packageManager.getApplicationIcon(activity.packageName).toBitmap(), false)
                // A missing title is passed as an empty string, while content is passed through
                // even when it is null.
                ShareX.with(activity).shareWebPage(WebPageObject.obtain(data.title ?: "",
                    url, iconBytes, data.content))

            } else {
                ShareX.with(activity).shareWebPage(WebPageObject.obtain(data.title ?: "",
                    url, data.icon, data.content))

            }
        } catch (e: Exception) {
            // Parse errors and sharing errors are both swallowed here, so the page gets no failure
            // signal.
            e.printStackTrace()
        }
    }


    /**
     * 平台跳转页面接口
     */
    @android.webkit.JavascriptInterface
    fun fcJsOpenNativeView(json: String?) {
        val activity = activity.get() ?: return
        // Only a WebActivity can refuse the call; any other Activity type goes on to navigate.
        if (activity is WebActivity && !activity.isAppPage()) return
        // Parsing happens inside the UI-thread block, so its exceptions are caught by the inner
        // try rather than thrown back to the JavaScript caller.
        activity.runOnUiThread {

            try {
                val data = if (json != null) {
                    Gson().fromJson(json, NativeData::class.java)
                } else {
                    null
                } ?: return@runOnUiThread
                // Only jump_type 2 opens the web route with h5_url; any other value falls through
                // to the android_address handling below.
                data.jumpType?.let {
                    // 2: 跳转 H5 页面
                    if (it == 2) {
                        Router.build("/user/activity/web")
                            .putString("url", data.h5Url)
                            .start(activity)
                        return@runOnUiThread
                    }
                }

                val target = data.target ?: return@runOnUiThread
                // Each key/value pair becomes a Param, and a missing list leaves args null.
                val args = data.androidArg?.map {
                    Param(it.key, it.value)
                }

                when {
                    // A target that starts with a slash is treated as a router path, and any pair
                    // whose name or value is null or empty is left out of the request.
                    target.startsWith("/") -> {
                        val request = Router.build(target)
                        args?.forEach {
                            val name = it.name
                            val value = it.value
                            if (!name.isNullOrEmpty() && !value.isNullOrEmpty()) {
                                request.putString(name, value)
                            }
                        }
                        request.start(activity)
                    }
                    else -> {
                        // Other targets are scanned for three keys, and a later duplicate
                        // overwrites an earlier one; for example, is_home "1" and plate_id "5"
                        // give isHome true, parentId 5 and categoryId "".
                        var isHome = false
                        var parentId = 0
                        var categoryId = ""
                        if (args?.isNotEmpty() == true) {
                            for (arg in args) {
                                val key = arg.name
                                if (!key.isNullOrEmpty() && key == "is_home") {
                                    // A non-numeric value such as "abc" makes toInt throw, and the
                                    // catch below then drops the whole navigation.
                                    isHome = arg.value?.toInt() == 1
                                }
                                if (!key.isNullOrEmpty() && key == "plate_id") {
                                    parentId = arg.value?.toInt()?: 0
                                }
                                if (!key.isNullOrEmpty() && key == "model_name") {
                                    categoryId = arg.value?:""
                                }
                            }
                        }

                        if (isHome) {
                            //首页
                            callBack.startNative(target.toString(),parentId,categoryId)
                        } else {
                            // Non-home targets go to startNative with an empty second argument and
                            // the unfiltered args.
                            startNative(activity, "", target, args)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 获取用户信息
     */
    @android.webkit.JavascriptInterface
    fun getTMUser(): String {
        // An empty string is returned when there is no user or when the page is not an app page.
        var str = ""
        // The cast yields null when the activity is gone or is not a WebActivity, so the
        // comparison is false and the user is still returned.
        if ((activity.get() as? WebActivity)?.isAppPage() == false) return str
        val user = UserManager.getInstance().user
        if (user != null) {
            val webUser = WebUser()
            webUser.head_pic = user.portrait
            webUser.member_code = user.code
            webUser.member_id = user.id
            webUser.member_name = user.name
            webUser.member_nickname = user.name
            webUser.member_real_name = user.realName
            webUser.mobile = user.mobile
            webUser.token = user.token
            webUser.device_code = DeviceIdUtils.getDeviceId()
            // A null or empty site id is sent as "0".
            if (user.siteId.isNullOrEmpty()) {
                webUser.site_id = "0"
            } else {
                webUser.site_id = user.siteId
            }
            str = Gson().toJson(webUser)
        }
        return str
    }

    /**
     * 缓存当前 WebView 的 url
     */
    @android.webkit.JavascriptInterface
    fun fcCacheCurrentUrl(url: String?) {
        if (url.isNullOrEmpty()) {
            return
        }
        val activity = activity.get() ?: return
        if (activity is WebActivity) {
            activity.setCacheUrl(url)
        }
    }

    /**
     * 去登录页
     */
    @android.webkit.JavascriptInterface
    fun goToLogin() {
        val activity = activity.get() ?: return
        // The action is the package name followed by .usercenter.login, for example
        // com.example.app.usercenter.login.
        val intent = Intent(activity.packageName + ".usercenter.login")
        activity.startActivity(intent)
    }

    /**
     * 信息回调接口
     */
    @android.webkit.JavascriptInterface
    fun informationCallback(json : String?) {
        // Null or empty JSON is ignored, and only a WebActivity receives the update.
        if (json.isNullOrEmpty()) {
            return
        }
        val activity = activity.get() ?: return
        if (activity is WebActivity) {
            activity.updateJsInfo(json)
        }
    }

    /**
     * The SerializedName annotations map the page's snake_case JSON keys onto these fields, and
     * any key that is absent stays null.
     */
    private data class NativeData(
        @SerializedName("h5_url")
        var h5Url : String?,
        @SerializedName("jump_type")
        var jumpType : Int?,
        @SerializedName("android_address")
        var target: String?,
        @SerializedName("android_param")
        var androidArg: List<NativeArg>?
    )

    private data class NativeArg(
        @SerializedName("key")
        var key: String? = null,
        @SerializedName("value")
        var value: String? = null
    )

    private data class ShareData(
        @SerializedName("url")
        var url: String?,
        @SerializedName("icon")
        var icon: String?,
        @SerializedName("title")
        var title: String?,
        @SerializedName("content")
        var content: String?
    )
}

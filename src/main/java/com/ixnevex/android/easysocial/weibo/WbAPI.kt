/*
 * Wraps the Weibo SDK in the ISocialAPI contract. Construction creates one IWBAPI handle and
 * registers the app, and the SDK listener records success in shared companion state. The
 * get*Request methods build request objects around that handle and keep the latest of each, so
 * onActivityResult can route results to the one in progress and release can tear them down.
 */
package com.ixnevex.android.easysocial.weibo

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.openapi.IWBAPI
import com.sina.weibo.sdk.openapi.SdkListener
import com.sina.weibo.sdk.openapi.WBAPIFactory
import com.ixnevex.android.easysocial.base.ISocialAPI
import com.ixnevex.android.easysocial.base.RequestAuth
import com.ixnevex.android.easysocial.base.RequestPay
import com.ixnevex.android.easysocial.base.RequestShare
import com.ixnevex.android.easysocial.base.RequestUser
import com.ixnevex.android.easysocial.empty.EmptyPayReq
import com.ixnevex.android.easysocial.empty.EmptyRequestPay
import com.ixnevex.android.easysocial.utils.Debugger

class WbAPI(context: Context, config: WbConfig) :
    ISocialAPI<WbAuth, WbUserInfo, WbMediaMessage, EmptyPayReq>() {

    private val wbApi: IWBAPI = WBAPIFactory.createWBAPI(context)

    /**
     * Companion state is shared by every WbAPI instance, so a successful init from any instance
     * sets initSucceed for all of them.
     */
    companion object {
        @JvmField
        var initSucceed = false
        // Runs at most once per assignment: onInitSuccess invokes it and then clears it, and
        // release also clears it.
        internal var initCallback: (() -> Unit)? = null
    }

    init {
        wbApi.registerApp(context, AuthInfo(
            context.applicationContext,
            config.appKey,
            config.redirectUrl,
            config.scope
        ), object : SdkListener {
            override fun onInitSuccess() {
                Debugger.d("WbAPI SDK init success")
                initSucceed = true
                initCallback?.invoke()
                initCallback = null
            }

            // Failure is only logged, so initSucceed stays false and initCallback is kept.
            override fun onInitFailure(e: Exception) {
                Debugger.e("WbAPI SDK init failure!!!")
            }
        })
    }

    /**
     * Each call makes a new request and overwrites the stored one, so only the latest is routed
     * results and released. getUserRequest and getShareRequest work the same way.
     */
    override fun getAuthRequest(): RequestAuth<WbAuth> {
        return WbRequestAuth(wbApi).also {
            wbRequestAuth = it
        }
    }

    override fun getUserRequest(): RequestUser<WbAuth, WbUserInfo> {
        return WbRequestUser().also {
            wbRequestUser = it
        }
    }

    override fun getShareRequest(): RequestShare<WbMediaMessage> {
        return WbRequestShare(wbApi).also {
            wbRequestShare = it
        }
    }

    override fun getPayRequest(): RequestPay<EmptyPayReq> {
        return EmptyRequestPay()
    }

    private var wbRequestAuth: WbRequestAuth? = null

    private var wbRequestUser: WbRequestUser? = null

    private var wbRequestShare: WbRequestShare? = null

    internal override fun onActivityResult(
        activity: Activity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ): Boolean {
        // Auth is checked first, so if auth and share are both in request the result goes to auth.
        // Returns false when neither is in request or the stored request is null.
        return when {
            wbRequestAuth?.inRequest == true -> wbRequestAuth?.onActivityResult(
                activity,
                requestCode,
                resultCode,
                data
            ) ?: false
            wbRequestShare?.inRequest == true -> wbRequestShare?.onActivityResult(data) ?: false
            else -> false
        }
    }

    override fun release(activity: Activity) {
        // Clears the pending init callback, then releases and drops each stored request, so later
        // get*Request calls start from empty fields.
        initCallback = null
        wbRequestAuth?.release(activity)
        wbRequestShare?.release(activity)
        wbRequestUser?.release(activity)
        wbRequestAuth = null
        wbRequestShare = null
        wbRequestUser = null
    }
}

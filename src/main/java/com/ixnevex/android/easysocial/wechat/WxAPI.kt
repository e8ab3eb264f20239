/*
 * Sets up one WeChat SDK client for the configured app. It registers the app at construction and
 * again whenever WeChat broadcasts a refresh. It publishes itself and the app id through companion
 * fields, so other code can reach it without holding a reference. The getters create auth, user,
 * share and pay requests and remember the latest of each, and onResp routes each WeChat response
 * to the matching one by its type. Results arrive through onResp rather than onActivityResult,
 * which always reports unhandled, and release unregisters the receiver and drops the requests.
 */
package com.ixnevex.android.easysocial.wechat

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import com.ixnevex.android.easysocial.base.ISocialAPI
import com.ixnevex.android.easysocial.base.RequestAuth
import com.ixnevex.android.easysocial.base.RequestPay
import com.ixnevex.android.easysocial.base.RequestShare
import com.ixnevex.android.easysocial.base.RequestUser
import com.ixnevex.android.easysocial.utils.Debugger
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WxAPI(context: Context, private val config: WxConfig) :
    ISocialAPI<WxAuth, WxUserInfo, WxMediaMessage, WxPayReq>() {

    companion object {
        /**
         * Holds the most recently constructed instance. A newer WxAPI overwrites it, and release
         * does not clear it.
         */
        @JvmField
        var instance: WxAPI? = null
        @JvmField
        var wxAppId: String = ""
    }

    private val wxApi: IWXAPI =
        WXAPIFactory.createWXAPI(context.applicationContext, config.appId, true).also {
            wxAppId = config.appId
            it.registerApp(config.appId)
        }

    // 收到微信刷新广播时重新注册应用
    private val registerAppReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            wxApi.registerApp(config.appId)
        }
    }

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.applicationContext.registerReceiver(
                registerAppReceiver,
                IntentFilter(ConstantsAPI.ACTION_REFRESH_WXAPP),
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            context.applicationContext.registerReceiver(
                registerAppReceiver,
                IntentFilter(ConstantsAPI.ACTION_REFRESH_WXAPP)
            )
        }

        instance = this
    }

    private var wxRequestAuth: WxRequestAuth? = null
    private var wxRequestUser: WxRequestUser? = null
    private var wxRequestShare: WxRequestShare? = null
    private var wxRequestPay: WxRequestPay? = null

    override fun release(activity: Activity) {
        // Calling release a second time on the same instance would throw, because the receiver is
        // already unregistered.
        activity.applicationContext.unregisterReceiver(registerAppReceiver)
        wxRequestAuth?.release(activity)
        wxRequestUser?.release(activity)
        wxRequestShare?.release(activity)
        wxRequestPay?.release(activity)

        wxRequestAuth = null
        wxRequestUser = null
        wxRequestShare = null
        wxRequestPay = null
    }

    internal fun onReq(req: BaseReq?) {

    }

    internal fun onResp(resp: BaseResp) {
        val tranId = resp.transaction
        Debugger.e("微信响应errCode:${resp.errCode} ,errStr:${resp.errStr}, type:${resp.type}, transaction:${tranId}")
        when (resp.type) {
            ConstantsAPI.COMMAND_SENDAUTH -> {
                (resp as SendAuth.Resp).let {
                    wxRequestAuth?.handleAuthResp(it)
                }
            }
            // Message responses whose transaction WxConstants does not recognise as a share are
            // ignored.
            ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX -> if (WxConstants.isShare(tranId)) {
                wxRequestShare?.handleShareResp(resp)
            }
            ConstantsAPI.COMMAND_PAY_BY_WX -> wxRequestPay?.handlePayResp(resp)
        }

    }

    override fun getAuthRequest(): RequestAuth<WxAuth> {
        return WxRequestAuth(wxApi, config).apply { wxRequestAuth = this }
    }

    override fun getUserRequest(): RequestUser<WxAuth, WxUserInfo> {
        return WxRequestUser(config).apply { wxRequestUser = this }
    }

    override fun getShareRequest(): RequestShare<WxMediaMessage> {
        return WxRequestShare(wxApi).apply { wxRequestShare = this }
    }

    override fun getPayRequest(): RequestPay<WxPayReq> {
        return WxRequestPay(wxApi, config).apply { wxRequestPay = this }
    }

    override fun onActivityResult(
        activity: Activity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ): Boolean {
        return false
    }
}

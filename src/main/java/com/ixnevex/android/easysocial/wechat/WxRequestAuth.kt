/*
 * Builds a WeChat SendAuth request and sends it through the SDK, then maps the later response to
 * success, cancel or error.
 */
package com.ixnevex.android.easysocial.wechat

import android.app.Activity
import com.ixnevex.android.easysocial.base.RequestAuth
import com.ixnevex.android.easysocial.base.Scene
import com.ixnevex.android.easysocial.utils.Debugger
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI

/**
 * WeChat sign-in. WeChat answers through the app's WXEntryActivity
 * ([WXBaseEntryActivity] → [WxAPI.onResp] → [handleAuthResp]).
 */
class WxRequestAuth(private val wxApi: IWXAPI, private val config: WxConfig) : RequestAuth<WxAuth>() {

    /**
     * When set, the snsapi_base scope is asked for in place of snsapi_userinfo.
     */
    private var onlyCode = false

    /**
     * Reports the authorization code alone; the app's server trades it for the user's token.
     */
    fun onlyAuthCode(): WxRequestAuth = apply { onlyCode = true }

    override fun request(activity: Activity) {
        // Checked before inRequest is set, so a missing app reports an error with no request
        // pending.
        if (!wxApi.isWXAppInstalled) {
            notifyError(Scene.WXSession, "未安装微信")
            return
        }
        val req = SendAuth.Req()
        req.scope = if (onlyCode) "snsapi_base" else "snsapi_userinfo"
        // The app id, an underscore and the current milliseconds; WxAuth carries the response's
        // state back to the caller.
        req.state = config.appId + "_" + System.currentTimeMillis()
        // WxConstants tags it with "auth" plus the current milliseconds.
        req.transaction = WxConstants.authTransaction()
        inRequest = true
        // false means WeChat was not opened; the error also clears inRequest.
        if (!wxApi.sendReq(req)) {
            notifyError(Scene.WXSession, "调起微信失败")
        }
    }

    internal fun handleAuthResp(resp: SendAuth.Resp) {
        Debugger.d("WxRequestAuth errCode=${resp.errCode}")
        when (resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> notifySucceed(
                Scene.WXSession,
                WxAuth(resp.code, resp.openId, resp.state, resp.lang, resp.country)
            )
            // Every other code is an error with WeChat's text or, without one, the numeric code.
            BaseResp.ErrCode.ERR_USER_CANCEL -> notifyCancel(Scene.WXSession)
            else -> notifyError(Scene.WXSession, resp.errStr ?: "授权失败(${resp.errCode})")
        }
    }
}

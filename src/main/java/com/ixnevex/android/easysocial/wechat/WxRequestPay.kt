/*
 * Copies a server-prepared order into a WeChat PayReq and sends it, then maps WeChat's answer to
 * paid, cancelled or failed.
 */
package com.ixnevex.android.easysocial.wechat

import android.app.Activity
import com.ixnevex.android.easysocial.base.RequestPay
import com.ixnevex.android.easysocial.base.Scene
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI

/**
 * WeChat Pay of an order that the app's server prepared ([WxPayReq]); WeChat answers through the
 * app's WXEntryActivity, and only its "paid" answer counts as paid.
 */
class WxRequestPay(private val wxApi: IWXAPI, private val config: WxConfig) : RequestPay<WxPayReq>() {

    override fun request(activity: Activity) {
        val order = payReq
        // The order is checked first, so a missing order is reported even when WeChat is absent.
        if (order == null) {
            notifyError(Scene.WXSession, "缺少订单")
            return
        }
        if (!wxApi.isWXAppInstalled) {
            notifyError(Scene.WXSession, "未安装微信")
            return
        }
        val req = PayReq()
        // The app id comes from the config, not the order; the other fields pass through
        // unchanged.
        req.appId = config.appId
        req.partnerId = order.partnerId
        req.prepayId = order.prepayId
        req.nonceStr = order.nonceStr
        req.timeStamp = order.timestamp
        req.packageValue = order.packageValue
        req.sign = order.sign
        // WxConstants tags it with the pay prefix plus the current milliseconds.
        req.transaction = WxConstants.payTransaction()
        inRequest = true
        // If WeChat cannot be opened, the request ends with an error at once.
        if (!wxApi.sendReq(req)) {
            notifyError(Scene.WXSession, "调起微信失败")
        }
    }

    internal fun handlePayResp(resp: BaseResp) {
        when (resp.errCode) {
            // The scene is also the result, since RequestPay reports only a scene.
            BaseResp.ErrCode.ERR_OK -> notifySucceed(Scene.WXSession, Scene.WXSession)
            BaseResp.ErrCode.ERR_USER_CANCEL -> notifyCancel(Scene.WXSession)
            else -> notifyError(Scene.WXSession, resp.errStr ?: "支付失败(${resp.errCode})")
        }
    }
}

/*
 * Sends a share request to WeChat and later turns WeChat's answer into a success, cancel or error
 * notice. send first checks that the WeChat app is installed, then fills a SendMessageToWX
 * request. Only Scene.WXTimeline goes to moments; every other scene goes to a chat.
 * handleShareResp runs with WeChat's answer, reading the scene kept by the base class and falling
 * back to a chat when none is kept.
 */
package com.ixnevex.android.easysocial.wechat

import android.app.Activity
import com.ixnevex.android.easysocial.base.RequestShare
import com.ixnevex.android.easysocial.base.Scene
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.openapi.IWXAPI

/**
 * A share to a WeChat chat or to moments; WeChat answers through the app's WXEntryActivity.
 */
class WxRequestShare(private val wxApi: IWXAPI) : RequestShare<WxMediaMessage>() {

    override fun send(activity: Activity, scene: Scene, message: WxMediaMessage) {
        if (!wxApi.isWXAppInstalled) {
            notifyError(scene, "未安装微信")
            return
        }
        val req = SendMessageToWX.Req()
        req.transaction = WxConstants.shareTransaction()
        req.message = message.message
        req.scene = if (scene == Scene.WXTimeline) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
        // When sendReq returns false, WeChat was not opened, so the failure is reported right
        // away.
        if (!wxApi.sendReq(req)) {
            notifyError(scene, "调起微信失败")
        }
    }

    internal fun handleShareResp(resp: BaseResp) {
        val scene = scene ?: Scene.WXSession
        when (resp.errCode) {
            // The scene is passed both as the place the result belongs to and as the result
            // itself.
            BaseResp.ErrCode.ERR_OK -> notifySucceed(scene, scene)
            BaseResp.ErrCode.ERR_USER_CANCEL -> notifyCancel(scene)
            else -> notifyError(scene, resp.errStr ?: "分享失败(${resp.errCode})")
        }
    }
}

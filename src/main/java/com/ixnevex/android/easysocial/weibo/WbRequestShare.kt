/*
 * Shares a WbMediaMessage on Weibo and turns the SDK's answer into success, cancel or error
 * notices. send passes clientOnly to shareMessage only for Scene.WbClientOnly, and checks for the
 * installed app in that case only. The answer arrives when onActivityResult hands the result
 * intent to doResultIntent, which calls the callback. The callback reads the scene kept by the
 * base class and falls back to Scene.WEIBO.
 */
package com.ixnevex.android.easysocial.weibo

import android.app.Activity
import android.content.Intent
import com.ixnevex.android.easysocial.base.RequestShare
import com.ixnevex.android.easysocial.base.Scene
import com.sina.weibo.sdk.common.UiError
import com.sina.weibo.sdk.openapi.IWBAPI
import com.sina.weibo.sdk.share.WbShareCallback

/**
 * A share to Weibo: through its app only for [Scene.WbClientOnly], else its app or the web.
 * Weibo answers through the activity's onActivityResult.
 */
class WbRequestShare(private val wbApi: IWBAPI) : RequestShare<WbMediaMessage>() {

    private val callback = object : WbShareCallback {
        override fun onComplete() {
            val scene = scene ?: Scene.WEIBO
            // The scene is passed both as the place the result belongs to and as the result
            // itself.
            notifySucceed(scene, scene)
        }

        override fun onError(error: UiError?) {
            notifyError(scene ?: Scene.WEIBO, error?.errorMessage)
        }

        override fun onCancel() {
            notifyCancel(scene ?: Scene.WEIBO)
        }
    }

    override fun send(activity: Activity, scene: Scene, message: WbMediaMessage) {
        val clientOnly = scene == Scene.WbClientOnly
        if (clientOnly && !wbApi.isWBAppInstalled) {
            notifyError(scene, "未安装微博")
            return
        }
        wbApi.shareMessage(activity, message.message, clientOnly)
    }

    fun onActivityResult(data: Intent?): Boolean {
        // Returns true for any intent, null included.
        wbApi.doResultIntent(data, callback)
        return true
    }
}

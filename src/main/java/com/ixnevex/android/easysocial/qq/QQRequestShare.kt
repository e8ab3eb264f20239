/*
 * Sends a QQ or Qzone share through the SDK and reports the listener's answer under the scene that
 * share() set.
 */
package com.ixnevex.android.easysocial.qq

import android.app.Activity
import android.content.Intent
import com.ixnevex.android.easysocial.base.RequestShare
import com.ixnevex.android.easysocial.base.Scene
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError

/**
 * A share to QQ or Qzone; QQ answers through the activity's onActivityResult.
 */
class QQRequestShare(private val tencent: Tencent) : RequestShare<QQMediaMessage>() {

    private val listener = object : IUiListener {
        override fun onComplete(response: Any?) {
            // scene is the field set by share(), or QQ if it is unset; it is both the reported
            // scene and the result, since a share yields only a scene.
            val scene = scene ?: Scene.QQ
            notifySucceed(scene, scene)
        }

        override fun onError(error: UiError?) {
            notifyError(scene ?: Scene.QQ, error?.errorMessage)
        }

        override fun onCancel() {
            notifyCancel(scene ?: Scene.QQ)
        }

        override fun onWarning(code: Int) {
        }
    }

    override fun send(activity: Activity, scene: Scene, message: QQMediaMessage) {
        // Qzone gets the image-text bundle; every other scene goes to QQ chat.
        if (scene == Scene.Qzone) {
            tencent.shareToQzone(activity, message.toQzoneParams(), listener)
        } else {
            tencent.shareToQQ(activity, message.toQQParams(), listener)
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Ignores results while no share waits, returning false so other platforms can take them.
        if (!inRequest) {
            return false
        }
        return Tencent.onActivityResultData(requestCode, resultCode, data, listener)
    }
}

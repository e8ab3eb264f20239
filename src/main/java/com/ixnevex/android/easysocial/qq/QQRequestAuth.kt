/*
 * Starts a QQ sign-in and turns the SDK listener's callbacks into Request outcomes; the listener
 * fires once the activity's result is passed to onActivityResult.
 */
package com.ixnevex.android.easysocial.qq

import android.app.Activity
import android.content.Intent
import com.ixnevex.android.easysocial.base.RequestAuth
import com.ixnevex.android.easysocial.base.Scene
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import org.json.JSONObject

/**
 * QQ sign-in: QQ answers through the activity's onActivityResult.
 */
class QQRequestAuth(private val tencent: Tencent, private val config: QQConfig) : RequestAuth<QQAuth>() {

    private val listener = object : IUiListener {
        override fun onComplete(response: Any?) {
            val json = response as? JSONObject
            // An answer that is not JSON, or has no openid, is reported as an error naming the app
            // id.
            if (json == null || json.optString("openid").isEmpty()) {
                notifyError(Scene.QQ, "QQ(${config.appId})登录返回为空")
            } else {
                notifySucceed(Scene.QQ, QQAuth.parse(json))
            }
        }

        override fun onError(error: UiError?) {
            notifyError(Scene.QQ, error?.errorMessage)
        }

        override fun onCancel() {
            notifyCancel(Scene.QQ)
        }

        // A warning ends nothing; the request keeps waiting.
        override fun onWarning(code: Int) {
        }
    }

    override fun request(activity: Activity) {
        inRequest = true
        tencent.login(activity, "all", listener)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // With no request waiting, the result is left alone, and false lets other platforms try
        // it.
        if (!inRequest) {
            return false
        }
        // Hands the result to the listener above, which reports through this request's callbacks.
        return Tencent.onActivityResultData(requestCode, resultCode, data, listener)
    }
}

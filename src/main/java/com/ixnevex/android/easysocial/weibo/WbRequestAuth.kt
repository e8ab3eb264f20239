/*
 * Starts Weibo sign-in and turns the SDK's answer into a WbAuth, a cancel or an error. request
 * marks the request as running. If WbAPI reports that registration succeeded, it calls authorize
 * at once; otherwise it stores that call in WbAPI.initCallback to run later. The single listener
 * built with each instance receives the SDK's result, but only when onActivityResult passes the
 * activity's result on to authorizeCallback.
 */
package com.ixnevex.android.easysocial.weibo

import android.app.Activity
import android.content.Intent
import com.ixnevex.android.easysocial.base.RequestAuth
import com.ixnevex.android.easysocial.base.Scene
import com.sina.weibo.sdk.auth.Oauth2AccessToken
import com.sina.weibo.sdk.auth.WbAuthListener
import com.sina.weibo.sdk.common.UiError
import com.sina.weibo.sdk.openapi.IWBAPI

/**
 * Weibo sign-in; waits for the SDK's registration when it has not finished yet. Weibo answers
 * through the activity's onActivityResult.
 */
class WbRequestAuth(private val wbApi: IWBAPI) : RequestAuth<WbAuth>() {

    private val listener = object : WbAuthListener {
        override fun onComplete(token: Oauth2AccessToken?) {
            // A null token, or one whose session is not valid, is reported as an error, so a
            // success always carries a token that passed isSessionValid.
            if (token == null || !token.isSessionValid) {
                notifyError(Scene.WEIBO, "微博授权无效")
                return
            }
            notifySucceed(
                Scene.WEIBO,
                WbAuth(token.uid, token.accessToken, token.refreshToken, token.expiresTime, token.screenName)
            )
        }

        override fun onError(error: UiError?) {
            // A null error yields a null message.
            notifyError(Scene.WEIBO, error?.errorMessage)
        }

        override fun onCancel() {
            notifyCancel(Scene.WEIBO)
        }
    }

    override fun request(activity: Activity) {
        inRequest = true
        if (WbAPI.initSucceed) {
            wbApi.authorize(activity, listener)
        } else {
            // The stored lambda keeps the activity, and authorize runs with it whenever the
            // callback is invoked.
            WbAPI.initCallback = { wbApi.authorize(activity, listener) }
        }
    }

    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        wbApi.authorizeCallback(activity, requestCode, resultCode, data)
        // Returns true for any request code, after handing the result to the SDK.
        return true
    }
}

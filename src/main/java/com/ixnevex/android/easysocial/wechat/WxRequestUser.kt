package com.ixnevex.android.easysocial.wechat

import android.app.Activity
import com.ixnevex.android.easysocial.base.RequestUser
import com.ixnevex.android.easysocial.base.Scene

/**
 * A WeChat profile takes a token that only the app's server can get (with the app secret, from
 * the auth code): asked here, it reports that.
 */
class WxRequestUser(private val config: WxConfig) : RequestUser<WxAuth, WxUserInfo>() {

    override fun request(activity: Activity) {
        super.request(activity)
        notifyError(Scene.WXSession, "微信用户信息需由服务端用授权码(${config.appId})换取")
    }
}

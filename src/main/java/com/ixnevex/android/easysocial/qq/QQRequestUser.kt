package com.ixnevex.android.easysocial.qq

import android.app.Activity
import com.ixnevex.android.easysocial.base.RequestUser
import com.ixnevex.android.easysocial.base.Scene
import com.tencent.tauth.Tencent

/**
 * A QQ profile is read with the signed-in token from QQ's servers, which only the app's server
 * calls: asked here, it reports that.
 */
class QQRequestUser(private val tencent: Tencent) : RequestUser<QQAuth, QQUserInfo>() {

    override fun request(activity: Activity) {
        super.request(activity)
        notifyError(Scene.QQ, "QQ用户信息需由服务端用openid(${auth?.openId})获取")
    }
}

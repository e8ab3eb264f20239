package com.ixnevex.android.easysocial.weibo

import android.app.Activity
import com.ixnevex.android.easysocial.base.RequestUser
import com.ixnevex.android.easysocial.base.Scene

/**
 * A Weibo profile is read with the signed-in token from Weibo's servers, which only the app's
 * server calls: asked here, it reports that.
 */
class WbRequestUser : RequestUser<WbAuth, WbUserInfo>() {

    override fun request(activity: Activity) {
        super.request(activity)
        notifyError(Scene.WEIBO, "微博用户信息需由服务端用uid(${auth?.openId})获取")
    }
}

package com.ixnevex.android.easysocial.empty

import android.app.Activity
import com.ixnevex.android.easysocial.base.RequestPay
import com.ixnevex.android.easysocial.base.Scene

/**
 * Payment on a platform that has none: always reports an error, so nothing counts as paid.
 */
class EmptyRequestPay(private val scene: Scene = Scene.QQ) : RequestPay<EmptyPayReq>() {

    override fun request(activity: Activity) {
        notifyError(scene, "该平台不支持支付")
    }
}

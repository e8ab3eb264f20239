package com.ixnevex.fc.usercenter.handle

import android.content.Context
import android.os.Bundle
import com.ixnevex.fc.usercenter.entity.Param
import com.ixnevex.fc.usercenter.entity.startNative
import me.bravanex.android.router.RouteHandler

/**
 * /user/handler/StartNative: opens the screen whose class name is "androidSrc", handing on the
 * title and every other string value.
 */
class StartNativeHandler : RouteHandler {
    override fun handle(context: Context, bundle: Bundle) {
        val androidSrc = bundle.getString("androidSrc")
        if (androidSrc.isNullOrEmpty()) return
        val params = bundle.keySet()
            .filter { it != "androidSrc" && it != "title" }
            .map { Param(it, bundle.get(it)?.toString()) }
        startNative(context, bundle.getString("title") ?: "", androidSrc, params)
    }
}

/*
 * Reads the route's bundle, falls back to the app's label as the title and a 下载…客户端 line as the
 * description, and hands everything to ShareHandler.share.
 */
package com.ixnevex.fc.usercenter.handle

import android.content.Context
import android.os.Bundle
import me.bravanex.android.router.RouteHandler

/**
 * /user/handler/shareDownload: shares the app's download page "url", under the app's name.
 */
class ShareDownloadHandler : RouteHandler {
    override fun handle(context: Context, bundle: Bundle) {
        val url = bundle.getString("url")
        // Without a url nothing is shared.
        if (url.isNullOrEmpty()) return
        val name = context.applicationInfo.loadLabel(context.packageManager).toString()
        ShareHandler.share(context, bundle.getString("title") ?: name, url, bundle.getString("image"),
            bundle.getString("desc") ?: "下载$name 客户端")
    }
}

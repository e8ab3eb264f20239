package com.ixnevex.fc.usercenter.handle

import android.content.Context
import android.os.Bundle
import androidx.core.graphics.drawable.toBitmap
import com.ixnevex.android.easysocial.pojo.WebPageObject
import com.ixnevex.android.easysocial.utils.ImageUtils
import com.ixnevex.fc.android.sdk.core.share.ShareX
import me.bravanex.android.router.RouteHandler

/**
 * /user/handler/share: shares the web page "url" with "title", "desc" and the picture "image"
 * (the app's icon when there is none).
 */
class ShareHandler : RouteHandler {
    override fun handle(context: Context, bundle: Bundle) {
        val url = bundle.getString("url")
        if (url.isNullOrEmpty()) return
        share(context, bundle.getString("title") ?: "", url, bundle.getString("image"), bundle.getString("desc"))
    }

    companion object {
        fun share(context: Context, title: String, url: String, image: String?, desc: String?) {
            val page = if (image.isNullOrEmpty()) {
                val icon = context.packageManager.getApplicationIcon(context.packageName).toBitmap()
                WebPageObject.obtain(title, url, ImageUtils.bmpToByteArray(icon, false), desc)
            } else {
                WebPageObject.obtain(title, url, image, desc)
            }
            ShareX.with(context).shareWebPage(page)
        }
    }
}

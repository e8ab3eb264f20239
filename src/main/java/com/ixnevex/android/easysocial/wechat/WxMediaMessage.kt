/*
 * Wraps the WeChat SDK's message for a web-page share.
 */
package com.ixnevex.android.easysocial.wechat

import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject

/**
 * A message to share on WeChat.
 */
class WxMediaMessage(val message: WXMediaMessage) {

    companion object {
        /** WeChat refuses thumbnails above 32 KB. */
        const val THUMB_LIMIT = 32 * 1024

        @JvmStatic
        fun webPage(url: String?, title: String?, description: String?, thumbData: ByteArray?): WxMediaMessage {
            // A null url becomes an empty page URL.
            val message = WXMediaMessage(WXWebpageObject(url ?: ""))
            message.title = title
            message.description = description
            // Larger thumbnails are dropped, not scaled: 40,000 bytes exceeds 32 × 1024 = 32,768,
            // so the page is shared without a thumbnail.
            if (thumbData != null && thumbData.size <= THUMB_LIMIT) {
                message.thumbData = thumbData
            }
            return WxMediaMessage(message)
        }
    }
}

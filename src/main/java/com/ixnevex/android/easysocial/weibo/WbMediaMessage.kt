/*
 * Wraps a Weibo SDK WeiboMultiMessage. webPage builds one that holds a web page card and a text
 * part; each call gives the card a fresh random UUID as its identifier, and the title doubles as
 * the card's default text.
 */
package com.ixnevex.android.easysocial.weibo

import com.sina.weibo.sdk.api.TextObject
import com.sina.weibo.sdk.api.WebpageObject
import com.sina.weibo.sdk.api.WeiboMultiMessage
import java.util.UUID

/**
 * A message to share on Weibo.
 */
class WbMediaMessage(val message: WeiboMultiMessage) {

    companion object {
        @JvmStatic
        fun webPage(url: String?, title: String?, description: String?, thumbData: ByteArray?): WbMediaMessage {
            val page = WebpageObject()
            page.identify = UUID.randomUUID().toString()
            page.title = title
            page.description = description
            page.actionUrl = url
            page.defaultText = title
            page.thumbData = thumbData
            val text = TextObject()
            // Null parts are dropped before joining: title "A" with url "B" gives "A B", and a
            // title alone gives just "A".
            text.text = listOfNotNull(title, url).joinToString(" ")
            val message = WeiboMultiMessage()
            message.mediaObject = page
            message.textObject = text
            return WbMediaMessage(message)
        }
    }
}

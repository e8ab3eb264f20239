/*
 * Holds one web page and turns it into the Bundle that shareToQQ or shareToQzone expects.
 */
package com.ixnevex.android.easysocial.qq

import android.os.Bundle
import com.tencent.connect.share.QQShare
import com.tencent.connect.share.QzoneShare

/**
 * A web page to share to QQ or Qzone, as the SDK's parameter bundles.
 */
class QQMediaMessage(
    val title: String?,
    val summary: String?,
    val targetUrl: String?,
    val imageUrl: String?
) {
    fun toQQParams(): Bundle = Bundle().apply {
        // The default type is a link card with a title, a summary, a target page and one image
        // URL.
        putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT)
        putString(QQShare.SHARE_TO_QQ_TITLE, title)
        putString(QQShare.SHARE_TO_QQ_SUMMARY, summary)
        putString(QQShare.SHARE_TO_QQ_TARGET_URL, targetUrl)
        putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl)
    }

    fun toQzoneParams(): Bundle = Bundle().apply {
        // Qzone's image-text type, which takes its image URLs as a list.
        putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT)
        putString(QzoneShare.SHARE_TO_QQ_TITLE, title)
        putString(QzoneShare.SHARE_TO_QQ_SUMMARY, summary)
        putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, targetUrl)
        // listOfNotNull gives an empty list when imageUrl is null, so the key is always present.
        putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, ArrayList(listOfNotNull(imageUrl)))
    }
}

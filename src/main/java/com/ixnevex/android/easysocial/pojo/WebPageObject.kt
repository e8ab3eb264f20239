package com.ixnevex.android.easysocial.pojo

/**
 * A web page to share: its title, address, description and thumbnail, given either as an image
 * address ([thumbUrl]) or as image bytes ([thumbData]).
 */
class WebPageObject private constructor(
    val title: String?,
    val url: String?,
    val thumbUrl: String?,
    val thumbData: ByteArray?,
    val description: String?
) {
    companion object {
        @JvmStatic
        fun obtain(title: String?, url: String?, thumbUrl: String?, description: String?): WebPageObject =
            WebPageObject(title, url, thumbUrl, null, description)

        @JvmStatic
        fun obtain(title: String?, url: String?, thumbData: ByteArray?, description: String?): WebPageObject =
            WebPageObject(title, url, null, thumbData, description)
    }
}

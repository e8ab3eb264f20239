/*
 * Gson model pairing a url with an image URL read from key img_url.
 */
package com.ixnevex.fc.android.sdk.navi.pojo

import com.google.gson.annotations.SerializedName

class UrlImg {
    @SerializedName("url")
    var url: String? = null

    @SerializedName("img_url")
    var imgUrl: String? = null


}

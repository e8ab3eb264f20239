/*
 * A popup with an image URL and a target, both optional.
 */
package com.ixnevex.fc.android.sdk.navi.pojo

import com.google.gson.annotations.SerializedName

data class Pop(
    @SerializedName("image_url")
    var imageUrl: String? = null,
    @SerializedName("target")
    var target: String? = null
)

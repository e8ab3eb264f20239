/*
 * A single string key-value pair read from JSON; both parts may be null.
 */
package com.ixnevex.fc.android.sdk.navi.pojo

import com.google.gson.annotations.SerializedName

data class AppKV(
        @SerializedName("key")
        var key: String? = null,
        @SerializedName("value")
        var value: String? = null)

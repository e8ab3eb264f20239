package com.ixnevex.smf.upgrade.internal.pojo

import com.google.gson.annotations.SerializedName

/**
 * The platform's envelope: a status [code] (200 is success) and its [data].
 */
class BaseData<T>(
    @SerializedName("code")
    val code: Int? = null,
    @SerializedName("data")
    val data: T? = null
)

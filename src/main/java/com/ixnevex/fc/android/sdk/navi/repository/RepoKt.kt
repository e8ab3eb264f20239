/*
 * Unwraps TResp responses, throwing DataException when the code is not 200, and exposes two
 * top-level calls that return possibly null data.
 */
@file:JvmName("RepoKt")

package com.ixnevex.fc.android.sdk.navi.repository

import com.ixnevex.fc.android.sdk.core.network.DataException
import com.ixnevex.fc.android.sdk.core.network.TResp
import com.ixnevex.fc.android.sdk.navi.network.Api
import com.ixnevex.fc.android.sdk.navi.pojo.Configs
import com.ixnevex.fc.android.sdk.navi.pojo.MultipleUserData

private fun <T> TResp<T>.asData(): T {

    val data = this.data

    return if (code == null || code != 200 || data == null) {
        // A null data field wins: code 200 with null data and code 500 with null data both throw
        // DataException(0, ...).
        throw if (data == null) DataException(0, ".data is null")
        else DataException(code, msg)
    } else data
}

private fun <T> TResp<T>.asDataNullable(): T? {
    if (code == null || code != 200) throw DataException(code, msg)

    return this.data
}


suspend fun getAppConfigs(): Configs? {
    val resp = Api.service.getAppConfigs()
    return resp.asDataNullable()
}
suspend fun autoLogin(): MultipleUserData? {
    val resp = Api.service.autoLogin()
    return resp.asDataNullable()
}

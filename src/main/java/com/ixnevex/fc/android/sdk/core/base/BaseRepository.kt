package com.ixnevex.fc.android.sdk.core.base

import com.ixnevex.fc.android.sdk.core.network.DataException
import com.ixnevex.fc.android.sdk.core.network.TResp

/**
 * Unwraps the server's TResp answers: code 200 is success, anything else throws DataException
 * with the server's code and message.
 */
open class BaseRepository {

    /**
     * The data of a successful answer, which may be null.
     */
    @JvmName("asDataOf")
    fun <T> asData(resp: TResp<T>): T? {
        if (resp.code != 200) throw DataException(resp.code, resp.msg)
        return resp.data
    }

    /**
     * The data of a successful answer; a missing data throws too (code 0).
     */
    fun <T> TResp<T>.asData(): T {
        val data = this.data
        if (code != 200) throw DataException(code, msg)
        return data ?: throw DataException(0, ".data is null")
    }

    fun <T> TResp<T>.asDataNullable(): T? {
        if (code != 200) throw DataException(code, msg)
        return data
    }
}

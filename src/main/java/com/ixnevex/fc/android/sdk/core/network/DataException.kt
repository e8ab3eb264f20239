package com.ixnevex.fc.android.sdk.core.network

/**
 * A server answer that is not a success: its code and message.
 */
class DataException(val code: Int?, val msg: String?) : Exception(msg) {
    /** The code, under the name the user centre reads. */
    val errorCode: Int?
        get() = code
}

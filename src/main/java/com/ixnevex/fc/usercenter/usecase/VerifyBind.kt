package com.ixnevex.fc.usercenter.usecase

import com.ixnevex.fc.android.sdk.core.network.TResp

/**
 * Binding a phone number to the member: directly, or after a third-party login (type 1 QQ,
 * 2 WeChat, 3 Weibo).
 */
interface VerifyBind {
    suspend fun bindPhone(mobile: String, code: String): Boolean

    suspend fun bingMobileAfterLogin(
        mobile: String?,
        code: String?,
        openId: String?,
        uid: String,
        type: Int
    ): TResp<Any>

    /** Whether the code has the form of an SMS code for this phone number. */
    suspend fun checkCode(mobile: String?, code: String?): Boolean
}

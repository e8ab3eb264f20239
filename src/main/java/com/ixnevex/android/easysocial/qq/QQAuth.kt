/*
 * Holds the QQ sign-in answer, built from the JSON that the QQ SDK returns.
 */
package com.ixnevex.android.easysocial.qq

import com.ixnevex.android.easysocial.base.IAuth
import org.json.JSONObject

/**
 * QQ's sign-in answer.
 */
class QQAuth(
    override val openId: String?,
    val accessToken: String?,
    val expiresIn: Long,
    val payToken: String?
) : IAuth {
    companion object {
        /**
         * optString yields an empty string for a missing key, turned into null here; a missing
         * expires_in gives 0.
         */
        @JvmStatic
        fun parse(json: JSONObject): QQAuth = QQAuth(
            json.optString("openid").ifEmpty { null },
            json.optString("access_token").ifEmpty { null },
            json.optLong("expires_in"),
            json.optString("pay_token").ifEmpty { null }
        )
    }
}

/*
 * Implements the phone binding calls. bindPhone posts mobile and code as a JSON body, and
 * bingMobileAfterLogin sends an OtherBindPhone with the third-party ids and type. checkCode is a
 * local format check that makes no request.
 */
package com.ixnevex.fc.usercenter.usecase

import com.google.gson.JsonObject
import com.ixnevex.fc.android.sdk.core.network.TResp
import com.ixnevex.fc.usercenter.entity.OtherBindPhone
import com.ixnevex.fc.usercenter.network.Api
import com.ixnevex.fc.usercenter.repo.request
import com.ixnevex.fc.usercenter.utils.SynLoginUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * bindPhone turns every failure into false; bingMobileAfterLogin throws a DataException.
 */
class VerifyBindImpl : VerifyBind {
    override suspend fun bindPhone(mobile: String, code: String): Boolean {
        val data = JsonObject()
        data.addProperty("mobile", mobile)
        data.addProperty("code", code)
        val body = data.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return try {
            request { Api.service.bindMibile(body) }
            // Any answer that request returns without throwing counts as bound; the response
            // itself is not inspected.
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    override suspend fun bingMobileAfterLogin(
        mobile: String?,
        code: String?,
        openId: String?,
        uid: String,
        type: Int
    ): TResp<Any> {
        return request { Api.service.bingMobileAfterLogin(OtherBindPhone(mobile, code, openId, uid, type)) }
    }

    override suspend fun checkCode(mobile: String?, code: String?): Boolean {
        // Accepts only 4 to 6 digits, because matches must cover the whole string. For example,
        // "1234" and "123456" pass, while "12a4" and "1234567" fail.
        return SynLoginUtils.isValidPhoneNumber(mobile) && code != null && code.matches(Regex("\\d{4,6}"))
    }
}

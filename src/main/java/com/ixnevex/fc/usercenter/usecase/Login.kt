package com.ixnevex.fc.usercenter.usecase

import android.content.Context
import com.ixnevex.fc.android.sdk.core.network.TResp
import com.ixnevex.fc.android.sdk.core.user.User
import com.ixnevex.fc.usercenter.entity.SynLogInfo
import com.ixnevex.fc.usercenter.entity.UserData

/**
 * Login and account calls. A login returns the saved user, or null when the answer held none.
 * state of login: 1 phone and SMS code, 2 account and password, 3 password and SMS code.
 */
interface Login {
    fun getOriginLoginUserData(): UserData?

    suspend fun getSmsCode(phone: String, verifyCode: String?, roundVerify: String?, state: Int): Boolean

    suspend fun aliQuickLogin(token: String): User?

    suspend fun login(
        account: String,
        smsCode: String?,
        psCode: String?,
        state: Int,
        verifyCode: String?,
        roundVerify: String?,
        jpushId: String?
    ): User?

    suspend fun loginWx(context: Context, code: String, jpushId: String?): User?

    suspend fun loginWb(context: Context, accessToken: String, uid: String, jpushId: String?): User?

    suspend fun loginQQ(context: Context, accessToken: String, openId: String, jpushId: String?): User?

    suspend fun loginSyn(url: String): SynLogInfo?

    suspend fun updatePass(mobile: String, smsCode: String, password: String): Result<Boolean>

    suspend fun cancleAccount(): TResp<Any?>?
}

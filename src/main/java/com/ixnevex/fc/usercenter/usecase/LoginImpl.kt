/*
 * Implements Login by building JSON request bodies for each sign-in or account action, sending
 * them through the usercenter repo functions and turning responses into SDK users. The account
 * login, aliQuickLogin and the third-party logins all store the raw UserData in one shared field.
 * When that response carries both a token and member info, they convert it with toSdkUser and save
 * the result through UserManager before returning it. The three third-party entry points differ
 * only in their fields and all go through loginByThird, which adds device and app version data.
 */
package com.ixnevex.fc.usercenter.usecase

import android.content.Context
import com.google.gson.JsonObject
import com.ixnevex.fc.android.sdk.core.config.Config
import com.ixnevex.fc.android.sdk.core.network.TResp
import com.ixnevex.fc.android.sdk.core.user.User
import com.ixnevex.fc.android.sdk.core.user.UserManager
import com.ixnevex.fc.android.sdk.core.util.DeviceIdUtils
import com.ixnevex.fc.usercenter.entity.SynLogInfo
import com.ixnevex.fc.usercenter.entity.UserData
import com.ixnevex.fc.usercenter.entity.toSdkUser
import com.ixnevex.fc.usercenter.repo.cancleMember
import com.ixnevex.fc.usercenter.repo.getValidateCode
import com.ixnevex.fc.usercenter.repo.login
import com.ixnevex.fc.usercenter.repo.loginByAli
import com.ixnevex.fc.usercenter.repo.loginSynFast
import com.ixnevex.fc.usercenter.repo.thirdLogin
import com.ixnevex.fc.usercenter.repo.updatePass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

internal class LoginImpl : Login {

    /**
     * Raw response of the most recent login that reached the server, overwritten even when it
     * lacks a token or member info; a login with an unknown state or a failed third-party call
     * leaves it unchanged.
     */
    private var userData: UserData? = null

    override fun getOriginLoginUserData(): UserData? {
        return userData
    }

    override suspend fun getSmsCode(
        phone: String,
        verifyCode: String?,
        roundVerify: String?,
        state: Int
    ): Boolean {
        val data = JsonObject()
        data.addProperty("mobile", phone)
        data.addProperty("state", state)
        // The verify fields are sent only as a pair; if just one of them is non-null, both are
        // dropped.
        if (verifyCode != null && roundVerify != null) {
            data.addProperty("verify", verifyCode)
            data.addProperty("round_verify", roundVerify)
        }
        val body = data.toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // Success means only that getValidateCode returned without throwing; its return value is
        // ignored, and any exception is logged and reported as false.
        return try {
            getValidateCode(body)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    override suspend fun aliQuickLogin(token: String): User? {
        // No try here, so an exception from loginByAli reaches the caller and leaves userData as
        // it was.
        userData = loginByAli(token)
        // A User is returned only when token, memberInfo and the toSdkUser result are all
        // non-null; that user is saved before it is returned.
        return userData?.token?.let { databaseToken ->
            userData?.memberInfo?.let {
                val user = it.toSdkUser(databaseToken)
                user?.let {
                    UserManager.getInstance().saveUser(user)
                    user
                }
            }
        }
    }

    override suspend fun login(
        account: String,
        smsCode: String?,
        psCode: String?,
        state: Int,
        verifyCode: String?,
        roundVerify: String?,
        jpushId: String?
    ): User? {
        val data = JsonObject()
        data.addProperty("mobile", account)
        // State 3 sends "state" 2 together with both password and SMS code; any state other than
        // 1, 2 or 3 returns null before any request is made.
        when (state) {
            1 -> {
                data.addProperty("state", 1)
                data.addProperty("code", smsCode)
            }
            2 -> {
                data.addProperty("state", 2)
                data.addProperty("password", psCode)
                if (verifyCode != null && roundVerify != null) {
                    data.addProperty("verify", verifyCode)
                    data.addProperty("round_verify", roundVerify)
                }
            }
            3 -> {
                data.addProperty("state", 2)
                data.addProperty("password", psCode)
                data.addProperty("code", smsCode)
            }
            else -> return null
        }
        // Every account login also carries the fixed channel source, the configured site code and
        // the device id.
        data.addProperty("channel_sources", "Default")
        data.addProperty("site_code", Config.getInstance().siteCode)
        data.addProperty("jpush_id", jpushId)
        data.addProperty("device_code", DeviceIdUtils.getDeviceId())
        val body = data.toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // Resolves to the imported one-argument repo login, not this seven-parameter member;
        // exceptions propagate to the caller.
        userData = login(body)
        return userData?.token?.let { databaseToken ->
            userData?.memberInfo?.let {
                val user = it.toSdkUser(databaseToken)
                user?.let {
                    UserManager.getInstance().saveUser(user)
                    user
                }
            }
        }
    }

    private suspend fun loginByThird(context: Context, loginJson: JsonObject): User? {
        try {
            // app version name, read off the main thread
            val versionName = withContext(Dispatchers.IO) {
                // getPackageInfo can throw, which the catch below turns into a null result.
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
            }
            loginJson.addProperty("device", "Android")
            loginJson.addProperty("version_name", versionName)
            val body = loginJson.toString()
                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val user = thirdLogin(body)
            // Stored before the token and member checks, so getOriginLoginUserData still sees a
            // response that yields no User.
            userData = user
            val userToken = user.token ?: return null
            val member = user.memberInfo ?: return null
            val sdkUser = member.toSdkUser(userToken)
            sdkUser?.let {
                UserManager.getInstance().saveUser(sdkUser)
                return sdkUser
            } ?: return null
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    override suspend fun loginWx(context: Context, code: String, jpushId: String?): User? {
        var data = JsonObject()
        // auth_type picks the third-party channel on the server: the three entry points send "2",
        // "3" and "1".
        data.addProperty("auth_type", "2")
        data.addProperty("code", code)
        data.addProperty("jpush_id", jpushId)
        return loginByThird(context, data)
    }

    override suspend fun loginWb(
        context: Context,
        accessToken: String,
        uid: String,
        jpushId: String?
    ): User? {
        var data = JsonObject()
        data.addProperty("auth_type", "3")
        data.addProperty("access_token", accessToken)
        data.addProperty("uid", uid)
        data.addProperty("jpush_id", jpushId)
        return loginByThird(context, data)
    }

    override suspend fun loginQQ(
        context: Context,
        accessToken: String,
        openId: String,
        jpushId: String?
    ): User? {
        var data = JsonObject()
        data.addProperty("auth_type", "1")
        data.addProperty("access_token", accessToken)
        data.addProperty("openid", openId)
        data.addProperty("jpush_id", jpushId)
        return loginByThird(context, data)
    }

    /**
     * Direct pass-through; exceptions from loginSynFast are not caught here.
     */
    override suspend fun loginSyn(url: String): SynLogInfo? {
        return loginSynFast(url)
    }

    override suspend fun updatePass(
        mobile: String,
        smsCode: String,
        password: String
    ): Result<Boolean> {
        val data = JsonObject()
        data.addProperty("mobile", mobile)
        data.addProperty("password", password)
        data.addProperty("code", smsCode)
        data.addProperty("site_code", Config.getInstance().siteCode)
        val body = data.toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return try {
            // Calls the imported one-argument repo updatePass, not this member; its return value
            // is ignored and only a throw counts as failure.
            updatePass(body)
            Result.success(true)
        } catch (e: Exception) {
            e.printStackTrace()
            // The failure keeps the original exception, so callers can inspect the cause instead
            // of getting a bare false.
            Result.failure(e)
        }
    }

    /**
     * Returns the repo response as is; exceptions are not caught here.
     */
    override suspend fun cancleAccount(): TResp<Any?>? {
        return cancleMember()
    }
}

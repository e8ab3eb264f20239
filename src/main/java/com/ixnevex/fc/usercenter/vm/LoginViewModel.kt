/*
 * Keeps the system configuration for the login screen and passes its login calls to one LoginImpl.
 * loadConfigs should run before the feature getters, which read the cached Configs and answer
 * empty, false or 0 until it has loaded; loadConfigs also refreshes SaasConfig. The social logins
 * turn each SDK's auth object into LoginImpl's arguments, and uploadSynInfo wraps the
 * callback-based uploader as a suspend call.
 */
package com.ixnevex.fc.usercenter.vm

import android.app.Application
import com.ixnevex.android.easysocial.qq.QQAuth
import com.ixnevex.android.easysocial.wechat.WxAuth
import com.ixnevex.android.easysocial.weibo.WbAuth
import com.ixnevex.fc.android.sdk.core.network.DataException
import com.ixnevex.fc.android.sdk.core.user.User
import com.ixnevex.fc.usercenter.base.BaseViewModel
import com.ixnevex.fc.usercenter.entity.Configs
import com.ixnevex.fc.usercenter.entity.SynLogInfo
import com.ixnevex.fc.usercenter.entity.UserData
import com.ixnevex.fc.usercenter.network.Api
import com.ixnevex.fc.usercenter.repo.request
import com.ixnevex.fc.usercenter.usecase.Login
import com.ixnevex.fc.usercenter.usecase.LoginImpl
import com.ixnevex.fc.usercenter.utils.SaasConfig
import com.pelnelix.ventures.devkit.utils.UserCenterUploadUtils
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The login screen's settings (from the system configuration) and its login calls.
 */
class LoginViewModel(application: Application) : BaseViewModel(application) {

    private val login: Login = LoginImpl()
    private var configs: Configs? = null

    /** The answer of the last login call. */
    val originLoginUserData: UserData?
        get() = login.getOriginLoginUserData()

    /** Points given for the first login. */
    val registerPoint: Int
        get() = originLoginUserData?.memberInfo?.addPoint ?: 0

    /**
     * Loads the system configuration; without it the screen keeps its defaults (SMS login only).
     */
    suspend fun loadConfigs() {
        // A failed request sets configs to null, so the getters fall back to their defaults even
        // after an earlier successful load.
        configs = try {
            request { Api.service.getAppConfigs() }.data
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // SaasConfig changes only on success and otherwise keeps its earlier values.
        configs?.let { SaasConfig.update(it) }
    }

    fun loginBg(): String = configs?.loginBg ?: ""

    /**
     * Only the value 1 turns a switch on; null, 0 or any other number means off.
     */
    fun appSms(): Boolean = configs?.appSms == 1

    fun appSafetyKey(): Boolean = configs?.appSafetyKey == 1

    fun appPasswdLogin(): Boolean = configs?.appPasswdLogin == 1

    fun appVerify(): Boolean = configs?.appVerify == 1

    fun appBindModel(): Int = configs?.appBindModel ?: 0

    suspend fun getSmsCode(phone: String?, verifyCode: String?, roundVerify: String?, state: Int): Boolean {
        // Returns false without sending a request when the phone is null or empty.
        if (phone.isNullOrEmpty()) return false
        return login.getSmsCode(phone, verifyCode, roundVerify, state)
    }

    suspend fun login(
        account: String,
        smsCode: String?,
        psCode: String?,
        state: Int,
        verifyCode: String?,
        roundVerify: String?,
        jpushId: String?
    ): User? = login.login(account, smsCode, psCode, state, verifyCode, roundVerify, jpushId)

    suspend fun aliQuickLogin(token: String): User? = login.aliQuickLogin(token)

    /**
     * Without a WeChat code, no request is sent and the DataException goes to the caller.
     */
    suspend fun wxLogin(auth: WxAuth, jpushId: String?): User? =
        login.loginWx(getApplication(), auth.code ?: throw DataException(-1, "no code"), jpushId)

    /**
     * A missing QQ token or openId is passed on as an empty string.
     */
    suspend fun qqLogin(auth: QQAuth, jpushId: String?): User? =
        login.loginQQ(getApplication(), auth.accessToken ?: "", auth.openId ?: "", jpushId)

    suspend fun wbLogin(auth: WbAuth, jpushId: String?): User? =
        login.loginWb(getApplication(), auth.accessToken ?: "", auth.openId ?: "", jpushId)

    /**
     * The member file of a sync login; throws when there is none.
     */
    suspend fun loginSyn(url: String): SynLogInfo =
        login.loginSyn(url) ?: throw DataException(-1, "no member file")

    /**
     * Uploads the member file made for a sync login under the token; its address, or null.
     */
    suspend fun uploadSynInfo(token: String, path: String): String? {
        return try {
            // Suspends until UploadImageUrlListener resumes it with the address or a
            // DataException; the catch turns the exception into null. For example, token abc
            // uploads to frame/member/tk/abc.json.
            suspendCancellableCoroutine { continuation ->
                UserCenterUploadUtils.getInstance().uploadFiles(
                    "frame/member/tk/$token.json", path, UploadImageUrlListener(continuation)
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}

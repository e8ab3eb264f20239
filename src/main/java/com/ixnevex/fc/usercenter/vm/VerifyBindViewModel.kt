/*
 * Exposes login, password reset, account cancellation and phone binding and verification
 * operations to the UI by implementing the Login and VerifyBind interfaces and forwarding every
 * call to a private delegate. Login-related methods go to a LoginImpl, and the three binding
 * methods go to a VerifyBindImpl. Arguments and results pass through unchanged, so nulls, false
 * values and error responses all come from the delegates. Each instance builds its own pair of
 * delegates when it is constructed.
 */
package com.ixnevex.fc.usercenter.vm

import android.app.Application
import android.content.Context
import com.ixnevex.fc.android.sdk.core.network.TResp
import com.ixnevex.fc.android.sdk.core.user.User
import com.ixnevex.fc.usercenter.base.BaseViewModel
import com.ixnevex.fc.usercenter.entity.SynLogInfo
import com.ixnevex.fc.usercenter.entity.UserData
import com.ixnevex.fc.usercenter.usecase.Login
import com.ixnevex.fc.usercenter.usecase.LoginImpl
import com.ixnevex.fc.usercenter.usecase.VerifyBind
import com.ixnevex.fc.usercenter.usecase.VerifyBindImpl
import kotlin.Result

/**
 *验证绑定ViewModel
 */

class VerifyBindViewModel(application:Application):BaseViewModel(application),
    Login,VerifyBind {

    /**
     * Receives all Login calls, including account cancellation, SMS code requests and
     * getOriginLoginUserData.
     */
    private val loginImpl:Login = LoginImpl()
    /**
     * Receives only bindPhone, bingMobileAfterLogin and checkCode.
     */
    private val verifyBindImpl:VerifyBind = VerifyBindImpl()


    override suspend fun loginWb(
        context: Context,
        accessToken: String,
        uid: String,
        jpushId: String?
    ): User? {
        //微博登录
        return loginImpl.loginWb(context, accessToken, uid, jpushId)
    }

    override suspend fun loginQQ(
        context: Context,
        accessToken: String,
        openId: String,
        jpushId: String?
    ): User? {
        //QQ登录
        return loginImpl.loginQQ(context, accessToken, openId, jpushId)
    }

    override suspend fun aliQuickLogin(token: String): User? {
        //阿里云一键登录
        return loginImpl.aliQuickLogin(token)
    }

    override suspend fun updatePass(
        mobile: String,
        smsCode: String,
        password: String
    ): Result<Boolean> {
        //忘记密码
        return loginImpl.updatePass(mobile, smsCode, password)
    }

    /**
     * The nullable codes and the state value go to the delegate as given, with no check here on
     * which of them must be set; a null User is returned as is.
     */
    override suspend fun login(
        account: String,
        smsCode: String?,
        psCode: String?,
        state: Int,
        verifyCode: String?,
        roundVerify: String?,
        jpushId: String?
    ): User? {
//账户登录
        return loginImpl.login(account, smsCode, psCode, state, verifyCode, roundVerify, jpushId)
    }

    override suspend fun bindPhone(mobile: String, code: String): Boolean {
       //绑定手机
        return verifyBindImpl.bindPhone(mobile, code)
    }

    /**
     * Returns the raw TResp rather than a Boolean, so the caller reads success or failure from the
     * response itself.
     */
    override suspend fun bingMobileAfterLogin(
        mobile: String?,
        code: String?,
        openId: String?,
        uid: String,
        type: Int
    ): TResp<Any> {
        //绑定手机
        return verifyBindImpl.bingMobileAfterLogin(mobile, code, openId, uid, type)
    }

    override suspend fun checkCode(mobile: String?, code: String?): Boolean {
       //验证验证码
        return verifyBindImpl.checkCode(mobile, code)
    }

    override suspend fun loginWx(context: Context, code: String, jpushId: String?): User? {
      //微信登录
        return loginImpl.loginWx(context, code, jpushId)
    }

    override suspend fun cancleAccount(): TResp<Any?>? {
        //注销账号
        return loginImpl.cancleAccount()
    }

    override suspend fun getSmsCode(
        phone: String,
        verifyCode: String?,
        roundVerify: String?,
        state: Int
    ): Boolean {
        //获取验证码
        return loginImpl.getSmsCode(phone, verifyCode, roundVerify, state)
    }

    /**
     * The url is passed on unchanged.
     */
    override suspend fun loginSyn(url: String): SynLogInfo? {

        return loginImpl.loginSyn(url)
    }

    /**
     * Not suspending, unlike the other overrides, so it can be called outside a coroutine.
     */
    override fun getOriginLoginUserData(): UserData? {
        return loginImpl.getOriginLoginUserData()
    }
}

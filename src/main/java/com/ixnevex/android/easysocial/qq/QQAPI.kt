/*
 * Wraps one Tencent client, built from the config's app id, and hands out auth, user and share
 * request objects that all share that client. Payment is not supported, so the pay getter returns
 * an empty pay request. Each getter remembers the object it created so that onActivityResult can
 * route results from the QQ activity back to it by request code, and release drops those
 * references. A request must be obtained before its result arrives, or that result is reported as
 * unhandled.
 */
package com.ixnevex.android.easysocial.qq

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.ixnevex.android.easysocial.base.ISocialAPI
import com.ixnevex.android.easysocial.base.RequestAuth
import com.ixnevex.android.easysocial.base.RequestPay
import com.ixnevex.android.easysocial.base.RequestShare
import com.ixnevex.android.easysocial.base.RequestUser
import com.ixnevex.android.easysocial.empty.EmptyPayReq
import com.ixnevex.android.easysocial.empty.EmptyRequestPay
import com.ixnevex.android.easysocial.utils.EasyUtils
import com.tencent.connect.common.Constants
import com.tencent.tauth.Tencent

class QQAPI(context: Context, private val config: QQConfig) :
    ISocialAPI<QQAuth, QQUserInfo, QQMediaMessage, EmptyPayReq>() {

    private val tencent: Tencent = Tencent.createInstance(
        config.appId,
        context.applicationContext,
        EasyUtils.getAuthorities(context)
    )


    /**
     * Only the most recently created request of each kind is kept, and calling a getter again
     * replaces the earlier reference.
     */
    private var qqRequestAuth: QQRequestAuth? = null
    private var qqRequestUser: QQRequestUser? = null
    private var qqRequestShare: QQRequestShare? = null

    override fun release(activity: Activity) {
        qqRequestAuth?.release(activity)
        qqRequestShare?.release(activity)
        qqRequestUser?.release(activity)
        qqRequestAuth = null
        qqRequestShare = null
        qqRequestUser = null
    }

    override fun getAuthRequest(): RequestAuth<QQAuth> {
        return QQRequestAuth(tencent, config).apply {
            qqRequestAuth = this
        }
    }

    override fun getUserRequest(): RequestUser<QQAuth, QQUserInfo> {
        return QQRequestUser(tencent).apply { qqRequestUser = this }
    }

    override fun getShareRequest(): RequestShare<QQMediaMessage> {
        return QQRequestShare(tencent).apply { qqRequestShare = this }
    }

    override fun getPayRequest(): RequestPay<EmptyPayReq> {
        return EmptyRequestPay()
    }

    override fun onActivityResult(
        activity: Activity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ): Boolean {
        return when (requestCode) {
            // 10102 与登录请求码均交给授权请求处理
            10102,
            Constants.REQUEST_LOGIN -> {
                // Returns false when no auth request has been created yet, or after release, so
                // the caller knows the result was not consumed.
                qqRequestAuth?.onActivityResult(requestCode, resultCode, data) ?: false
            }
            Constants.REQUEST_QQ_SHARE,
            Constants.REQUEST_QZONE_SHARE -> {
                qqRequestShare?.onActivityResult(requestCode, resultCode, data) ?: false
            }
            else -> false
        }
    }


}

/*
 * Adds three headers to every request passing through this OkHttp interceptor. They carry the
 * current user's token, ServerConfig's access key and an authorization value from UITools.
 */
package com.ixnevex.matrixnum.vm

import com.ixnevex.fc.android.sdk.core.FcSdk
import com.ixnevex.fc.android.sdk.core.user.UserManager
import com.ixnevex.matrixnum.config.ServerConfig
import com.ixnevex.matrixnum.utils.UITools

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AuthorizationInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val mOriginalRequest: Request = chain.request()
        val builder = mOriginalRequest.newBuilder()
        val user = UserManager.instance.getUser()
        // A missing user or token sends an empty Token header rather than omitting it.
        val token = if(user == null) "" else user.token ?: ""
        // addHeader appends, so any same-named header already on the request is kept alongside.
        builder.addHeader("Token", token)
        builder.addHeader("Access-key", ServerConfig.AccessKey?:"")
        val authorization: String = UITools.getAccessKey(FcSdk.getInstance().getContext())
        builder.addHeader("Authorization", authorization)
        val mRequest = builder.build()
        return chain.proceed(mRequest)
    }
}

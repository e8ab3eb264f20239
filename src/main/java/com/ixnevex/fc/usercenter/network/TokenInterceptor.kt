/*
 * Adds the current user's token header to each outgoing request, plus an access-key header when
 * that key is non-empty; with a null or empty token the request is sent unchanged.
 */
package com.ixnevex.fc.usercenter.network

import com.ixnevex.fc.android.sdk.core.user.UserManager
import okhttp3.Interceptor
import okhttp3.Response

class TokenInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = UserManager.instance.getUser()?.token
        return if (token.isNullOrEmpty()) {
            //无token
            chain.proceed(chain.request())
        } else {
            val request = chain.request().newBuilder()
                .apply {
                    // addHeader appends rather than replaces, so a token header already on the
                    // request stays.
                    addHeader("token", token)
                    UserManager.instance.getUser()?.access_key?.takeIf { it.isNotEmpty() }?.let{ key ->
                        addHeader("access-key", key)
                    }
                }
                .build()

            chain.proceed(request)
        }
    }
}

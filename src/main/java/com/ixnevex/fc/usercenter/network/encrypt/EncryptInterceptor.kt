package com.ixnevex.fc.usercenter.network.encrypt

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Handles the requests that Api marks with the header "Encrypt-Interceptor: true". The marker is
 * meant for this client only, so it is taken off before the request leaves; the body goes as it
 * is, plain JSON, since no key for the server's encryption is part of the app.
 */
class EncryptInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.header(HEADER) == null) {
            return chain.proceed(request)
        }
        return chain.proceed(request.newBuilder().removeHeader(HEADER).build())
    }

    companion object {
        const val HEADER = "Encrypt-Interceptor"
    }
}

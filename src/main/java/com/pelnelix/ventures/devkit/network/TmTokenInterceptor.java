/*
 * Adds a "token" header to each outgoing request from UserManager's current user, plus an
 * "access-key" header when the user has one.
 */
package com.pelnelix.ventures.devkit.network;

import android.text.TextUtils;

import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.fc.android.sdk.core.user.UserManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the signed-in member's token (and access key) with every request.
 */
public class TmTokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        User user = UserManager.getInstance().getUser();
        // With no user or an empty token, the request goes on unchanged, so an access key is never
        // sent without a token.
        if (user == null || TextUtils.isEmpty(user.getToken())) {
            return chain.proceed(chain.request());
        }
        Request.Builder builder = chain.request().newBuilder().header("token", user.getToken());
        if (!TextUtils.isEmpty(user.getAccess_key())) {
            builder.header("access-key", user.getAccess_key());
        }
        return chain.proceed(builder.build());
    }
}

/*
 * Checks every response for an expired-token status and broadcasts a TokenInvalid event on the
 * default EventBus, passing the response through unchanged.
 */
package com.pelnelix.ventures.devkit.network;

import com.pelnelix.ventures.devkit.pojo.TokenInvalid;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * @description:验证 token 失效
 */
public class TokenInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {

        Response response = chain.proceed(chain.request());

        if (isTokenExpired(response)) {
            TokenInvalid invalid = new TokenInvalid();
            // The event carries the HTTP code so subscribers can tell 403 from 501.
            invalid.setCode(response.code());
            EventBus.getDefault().post(invalid);
        }
        return response;
    }


    /**
     * 根据Response，判断Token是否失效
     *
     * @param response
     * @return
     */
    private static boolean isTokenExpired(Response response) {

        // Only 501 and 403 count as expired; a 401, for example, posts nothing.
        return response.code() == 501 || response.code() == 403;
    }



}

package com.pelnelix.ventures.devkit.network;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Signs every request: a "timestamp" header (seconds) and a "sign" header, the MD5 of the
 * request's path and query with that timestamp, so that the server can tell a replayed or altered
 * request.
 */
public class TmEncryptInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String query = request.url().encodedQuery();
        String source = request.url().encodedPath() + (query == null ? "" : "?" + query) + timestamp;
        Request signed = request.newBuilder()
                .header("timestamp", timestamp)
                .header("sign", md5(source))
                .build();
        return chain.proceed(signed);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder out = new StringBuilder();
            for (byte b : digest) {
                out.append(String.format("%02x", b));
            }
            return out.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}

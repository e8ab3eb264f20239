/*
 * Sends GET, POST and PUT requests through one OkHttp client held by a singleton for each
 * application. Each public call builds a request from the member headers plus the caller's
 * headers, adds a form body for POST and PUT, and hands it to send, which enqueues it. A
 * successful body goes to the success listener and any failure goes to the error listener. Both
 * are posted to the main looper, so listeners may touch views.
 */
package com.zenbefen.android.factory.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zenbefen.android.util.HGLNet;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The factory's HTTP requests: answers come back on the main thread. */
public class DataRequestUtil {
    /**
     * Replaced when a caller passes a context from a different application object, so the held
     * context matches the latest caller's application.
     */
    private static DataRequestUtil instance;
    private final Context context;
    /**
     * One client serves every call made through this instance, so its connection pool and threads
     * are reused.
     */
    private final OkHttpClient client = new OkHttpClient();

    private DataRequestUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DataRequestUtil getInstance(Context context) {
        // Compares by identity with the application context, so callers passing any activity of
        // the same application share one instance.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new DataRequestUtil(context);
        }
        return instance;
    }

    public void request(String url, HGLNet.SuccessResponseListener ok, HGLNet.ErrorResponseListener err) {
        request(url, 0, null, ok, err);
    }

    /** @param cacheTime kept for the callers; answers are not cached here */
    public void request(String url, int cacheTime, Map<String, String> headers, HGLNet.SuccessResponseListener ok, HGLNet.ErrorResponseListener err) {
        // cacheTime does not reach the request; headers may be null.
        send(builder(url, headers).get(), ok, err);
    }

    public void post(String url, HGLNet.SuccessResponseListener ok, HGLNet.ErrorResponseListener err, Map<String, ?> params) {
        post(url, 0, null, ok, err, params);
    }

    public void post(String url, int cacheTime, Map<String, String> headers, HGLNet.SuccessResponseListener ok, HGLNet.ErrorResponseListener err, Map<String, ?> params) {
        send(builder(url, headers).post(form(params)), ok, err);
    }

    public void put(String url, int cacheTime, Map<String, String> headers, HGLNet.SuccessResponseListener ok, HGLNet.ErrorResponseListener err, Map<String, ?> params) {
        send(builder(url, headers).put(form(params)), ok, err);
    }

    /** The parameters every request carries. */
    public Map<String, String> getHttpParams() {
        Map<String, String> params = new HashMap<>();
        params.put("client_type", "android");
        params.put("app_version", "1");
        return params;
    }

    public Map<String, String> getHttpHeaders() {
        return Util.getRequestHeader(context);
    }

    private Request.Builder builder(String url, Map<String, String> headers) {
        Request.Builder b = new Request.Builder().url(url);
        // Copied into a new map so the caller's headers, applied after the defaults, win on a
        // duplicate name and neither source map changes.
        Map<String, String> all = new HashMap<>(getHttpHeaders());
        if (headers != null) {
            all.putAll(headers);
        }
        for (Map.Entry<String, String> e : all.entrySet()) {
            b.header(e.getKey(), e.getValue());
        }
        return b;
    }

    private static FormBody form(Map<String, ?> params) {
        FormBody.Builder f = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                // A null value is sent as an empty field; other values go through String.valueOf,
                // so the Integer 5 is sent as "5".
                f.add(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
            }
        }
        return f.build();
    }

    private void send(Request.Builder request, final HGLNet.SuccessResponseListener ok, final HGLNet.ErrorResponseListener err) {
        Request r;
        try {
            // A build error goes to the error listener on the main thread, as a network failure
            // would.
            r = request.build();
        } catch (IllegalArgumentException e) {
            fail(err, e.getMessage());
            return;
        }
        // enqueue runs the call on OkHttp's own threads, and the callbacks below run there too,
        // not on the main thread.
        client.newCall(r).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(err, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the background thread and kept in a final string,
                // because a response body can be consumed only once.
                final String body = response.body() == null ? "" : response.body().string();
                // A status outside 2xx counts as failure; the message is the code, a space and the
                // body, e.g. "500 " followed by the server's text.
                if (!response.isSuccessful()) {
                    fail(err, response.code() + " " + body);
                    return;
                }
                // A Handler on the main looper moves the success callback to the UI thread; a null
                // listener simply drops the answer.
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (ok != null) ok.successResponse(body);
                });
            }
        });
    }

    private void fail(final HGLNet.ErrorResponseListener err, final String message) {
        // The callback is posted even when the caller is already on the main thread, so the error
        // callback always arrives later, never inside the caller's request call.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (err != null) err.errorResponse(message);
        });
    }
}

/*
 * Plugs one Gson instance into Retrofit for both replies and request bodies. responseBodyConverter
 * never returns null, so it claims every reply type, and a converter factory added after it is
 * never asked about replies.
 */
package com.ixnevex.tvlive2.network;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson both ways: replies are read into the method's type (an unreadable reply reaches RxJava's
 * onError), request bodies are written as JSON.
 */
public final class SGsonConverterFactory extends Converter.Factory {
    private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
    private final Gson gson;

    public static SGsonConverterFactory create() {
        return new SGsonConverterFactory(new Gson());
    }

    private SGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The adapter is looked up once per method type, when Retrofit builds the converter, not
        // again for each reply.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return body -> {
            try {
                return adapter.fromJson(body.charStream());
            } finally {
                // Closing in finally releases the reply whether parsing succeeds or throws.
                body.close();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Every body is sent as UTF-8 JSON, whatever the parameter's annotations.
        return value -> RequestBody.create(gson.toJson(value), MEDIA_TYPE);
    }
}

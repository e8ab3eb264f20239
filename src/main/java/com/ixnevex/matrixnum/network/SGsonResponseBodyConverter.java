package com.ixnevex.matrixnum.network;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.ixnevex.matrixnum.bean.BaseResult;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * 转换异常都会回调到RxJava的 onError
 */
final class SGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    SGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            String response = value.string();
            BaseResult check = null;
            try {
                check = gson.fromJson(response, BaseResult.class);
            } catch (Exception ignored) {
                // not an object: handed to the adapter, which reports the error
            }
            // A server error carries code 500 and its text in msg.
            if (check != null && check.code == 500) {
                throw new DataException(check.code, check.message);
            }
            return adapter.fromJson(response);
        } finally {
            value.close();
        }
    }
}

/*
 * Reads a response body to text once, peeks at it as a Check to catch code 500, then parses the
 * same text into T with the adapter. A DataException thrown here reaches the RxJava subscriber's
 * onError, where NetDataUtil reads its code and message.
 */
package com.pelnelix.ventures.tm_qing_news.network;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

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
        /*
        接口返回的数据处理
         */
        Check check = null;
        String response = null;
        try {
            response = value.string();
            check = gson.fromJson(response, Check.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // response stays null only when reading the body failed, since Gson parsing runs after the
        // read; the fixed code 999 marks that case.
        if (response == null) {
            throw new DataException(999, "json is null", null);
        }

        // Text that is not valid JSON leaves check null and falls through to the adapter, which
        // then fails on the same text.
        if (check != null && check.code == 500) {
            throw new DataException(check.code, " " + check.msg, response);
        } else {

            try {
                return adapter.fromJson(response);
            } finally {
                value.close();
            }
        }

    }
}

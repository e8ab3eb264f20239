package com.pelnelix.ventures.tm_qing_news.network;

import java.io.IOException;

/**
 * A reply the server marked as failed (or one that could not be read). An IOException, so Retrofit
 * hands it to the observer's onError.
 */
public class DataException extends IOException {
    private final int errorCode;
    private final String errorMsg;
    private final String body;

    public DataException(int errorCode, String errorMsg, String body) {
        super(errorMsg);
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.body = body;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getBody() {
        return body;
    }
}

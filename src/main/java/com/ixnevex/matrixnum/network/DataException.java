package com.ixnevex.matrixnum.network;

import java.io.IOException;

/**
 * A server answer with an error code (500): its code and message.
 */
public class DataException extends IOException {
    private final int errorCode;
    private final String errorMsg;

    public DataException(int errorCode, String errorMsg) {
        super(errorMsg);
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}

package com.pelnelix.ventures.devkit.pojo;

/**
 * EventBus event: the server refused the user's token (HTTP 501 or 403).
 */
public class TokenInvalid {

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}

/*
 * Generic response holder pairing a message string with a typed data payload.
 */
package com.pelnelix.ventures.devkit.pojo;

public class TResp<T> {

    public String msg;
    public T data;
}

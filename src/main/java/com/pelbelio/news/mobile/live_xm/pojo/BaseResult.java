package com.pelbelio.news.mobile.live_xm.pojo;

/**
 * The plain answer of a request: code 200 is success, msg the server's message, showMsg a message
 * meant for the user (a comment awaiting review, for example).
 */
public class BaseResult {
    public int code;
    public String msg;
    public String showMsg;
}

package com.pelnelix.ventures.tm_qing_news.network;

/**
 * The code and msg of any reply, read before the reply is converted.
 */
class Check {
    int code;
    String msg;
}

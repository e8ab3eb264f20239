/*
 * A callback whose one method receives a url, an integer type and a title.
 */
package com.ixnevex.fc.usercenter.web;

public interface WebCallBack {
    void startNative(String url, int type, String title);
}

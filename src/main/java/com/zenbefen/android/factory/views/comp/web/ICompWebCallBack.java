/*
 * Receives page start and finish events, each with the page's address, from CompWebBase.
 */
package com.zenbefen.android.factory.views.comp.web;

public interface ICompWebCallBack {
    void onPageStarted(String url);

    void onPageFinished(String url);
}

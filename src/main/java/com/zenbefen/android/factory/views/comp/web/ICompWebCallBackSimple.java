package com.zenbefen.android.factory.views.comp.web;

/** A web call-back that does nothing unless told to. */
public class ICompWebCallBackSimple implements ICompWebCallBack {
    @Override
    public void onPageStarted(String url) {
    }

    @Override
    public void onPageFinished(String url) {
    }
}

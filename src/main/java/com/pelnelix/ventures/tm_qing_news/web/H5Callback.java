package com.pelnelix.ventures.tm_qing_news.web;

import com.ixnevex.fc.usercenter.web.JSInfo;

/**
 * The host of an H5 page: it hears what the page tells of itself, when the page needs the member
 * (a login was asked for), and how many pages the page has gone through.
 */
public interface H5Callback {
    void updateJsInfo(JSInfo jsInfo);

    void reportTrack();

    void getCacheUrlSize(int size);
}

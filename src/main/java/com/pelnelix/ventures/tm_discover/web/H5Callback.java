package com.pelnelix.ventures.tm_discover.web;

/**
 * The host of an H5 page learns here what the page tells about itself and how many pages it has
 * gone through.
 */
public interface H5Callback {
    void updateJsInfo(JSInfo jsInfo);

    void getCacheUrlSize(int size);
}

// Stand-in of Qiniu RTC (com.qiniu.droid.rtc): the result of publishing local tracks.
package com.qiniu.droid.rtc;

public interface QNPublishResultCallback {
    void onPublished();

    void onError(int errorCode, String errorMessage);
}

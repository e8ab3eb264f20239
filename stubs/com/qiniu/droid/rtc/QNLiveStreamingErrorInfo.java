// Stand-in of Qiniu RTC (com.qiniu.droid.rtc): why a forward to a live stream failed.
package com.qiniu.droid.rtc;

public class QNLiveStreamingErrorInfo {
    private final int code;
    private final String message;

    public QNLiveStreamingErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

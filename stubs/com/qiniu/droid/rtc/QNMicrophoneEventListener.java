// Stand-in of Qiniu RTC (com.qiniu.droid.rtc): errors of a microphone track.
package com.qiniu.droid.rtc;

public interface QNMicrophoneEventListener {
    void onError(int errorCode, String errorMessage);
}

// Stand-in of Qiniu RTC (com.qiniu.droid.rtc): what a camera track's camera does.
package com.qiniu.droid.rtc;

import java.util.List;

import org.qnwebrtc.Size;

public interface QNCameraEventListener {
    /** @return the index of the preview size and the frame rate chosen */
    int[] onCameraOpened(List<Size> sizes, List<Integer> fpsRanges);

    void onCaptureStarted();

    void onCaptureStopped();

    void onError(int errorCode, String errorMessage);

    void onPushImageError(int errorCode, String errorMessage);
}

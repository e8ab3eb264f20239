// Stand-in of Qiniu RTC (com.qiniu.droid.rtc): the camera's track; capture starts and stops as asked and offers the configured size, taking no pictures (a camera is a device's job).
package com.qiniu.droid.rtc;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

import org.qnwebrtc.Size;

public class QNCameraVideoTrack extends QNLocalTrack {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final QNCameraVideoTrackConfig config;
    private QNCameraEventListener listener;
    private boolean capturing;

    QNCameraVideoTrack(String trackID, QNCameraVideoTrackConfig config) {
        super(trackID, config.getTag(), false);
        this.config = config;
    }

    public void setCameraEventListener(QNCameraEventListener listener) {
        this.listener = listener;
    }

    public void startCapture() {
        if (capturing || isDestroyed()) {
            return;
        }
        capturing = true;
        handler.post(() -> {
            if (listener != null) {
                QNVideoCaptureConfig capture = config.getVideoCaptureConfig();
                // Only the configured size and frame rate are offered, and the returned indices
                // are ignored; Qiniu RTC lists what the camera supports and uses the indices
                // returned.
                listener.onCameraOpened(Collections.singletonList(new Size(capture.getWidth(), capture.getHeight())),
                        Collections.singletonList(capture.getFrameRate()));
                listener.onCaptureStarted();
            }
        });
    }

    public void stopCapture() {
        if (!capturing) {
            return;
        }
        capturing = false;
        handler.post(() -> {
            if (listener != null) {
                listener.onCaptureStopped();
            }
        });
    }

    public boolean isCapturing() {
        return capturing;
    }

    @Override
    public void destroy() {
        stopCapture();
        super.destroy();
    }

    public QNCameraVideoTrackConfig getConfig() {
        return config;
    }
}

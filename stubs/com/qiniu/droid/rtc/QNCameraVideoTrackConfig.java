// Stand-in of Qiniu RTC (com.qiniu.droid.rtc): how to make a camera track.
package com.qiniu.droid.rtc;

public class QNCameraVideoTrackConfig {
    private final String tag;
    private QNCameraFacing cameraFacing = QNCameraFacing.FRONT;
    private QNVideoCaptureConfig videoCaptureConfig = new QNVideoCaptureConfig(640, 480, 20);
    private QNVideoEncoderConfig videoEncoderConfig;

    public QNCameraVideoTrackConfig(String tag) {
        this.tag = tag;
    }

    public QNCameraVideoTrackConfig setCameraFacing(QNCameraFacing cameraFacing) {
        this.cameraFacing = cameraFacing;
        return this;
    }

    public QNCameraVideoTrackConfig setVideoCaptureConfig(QNVideoCaptureConfig videoCaptureConfig) {
        this.videoCaptureConfig = videoCaptureConfig;
        return this;
    }

    public QNCameraVideoTrackConfig setVideoEncoderConfig(QNVideoEncoderConfig videoEncoderConfig) {
        this.videoEncoderConfig = videoEncoderConfig;
        return this;
    }

    public String getTag() {
        return tag;
    }

    public QNCameraFacing getCameraFacing() {
        return cameraFacing;
    }

    public QNVideoCaptureConfig getVideoCaptureConfig() {
        return videoCaptureConfig;
    }

    public QNVideoEncoderConfig getVideoEncoderConfig() {
        return videoEncoderConfig;
    }
}

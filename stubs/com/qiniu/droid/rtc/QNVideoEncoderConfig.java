// Stand-in of Qiniu RTC (com.qiniu.droid.rtc): the size, frame rate and bit rate a video track is sent at.
package com.qiniu.droid.rtc;

public class QNVideoEncoderConfig {
    private final int width;
    private final int height;
    private final int frameRate;
    private final int bitrate;
    private final QNDegradationPreference preference;

    public QNVideoEncoderConfig(int width, int height, int frameRate, int bitrate, QNDegradationPreference preference) {
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.bitrate = bitrate;
        this.preference = preference;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public int getBitrate() {
        return bitrate;
    }

    public QNDegradationPreference getPreference() {
        return preference;
    }
}

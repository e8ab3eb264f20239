// Stand-in of Qiniu RTC (com.qiniu.droid.rtc): how to make a microphone track.
package com.qiniu.droid.rtc;

public class QNMicrophoneAudioTrackConfig {
    private final String tag;
    private QNAudioQualityPreset audioQuality = QNAudioQualityPreset.STANDARD;

    public QNMicrophoneAudioTrackConfig(String tag) {
        this.tag = tag;
    }

    public QNMicrophoneAudioTrackConfig setAudioQuality(QNAudioQualityPreset audioQuality) {
        this.audioQuality = audioQuality;
        return this;
    }

    public String getTag() {
        return tag;
    }

    public QNAudioQualityPreset getAudioQuality() {
        return audioQuality;
    }
}

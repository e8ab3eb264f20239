// Stand-in of Qiniu RTC (com.qiniu.droid.rtc): the microphone's track; it records nothing here, a microphone is a device's job.
package com.qiniu.droid.rtc;

public class QNMicrophoneAudioTrack extends QNLocalTrack {
    private final QNMicrophoneAudioTrackConfig config;
    private QNMicrophoneEventListener listener;

    QNMicrophoneAudioTrack(String trackID, QNMicrophoneAudioTrackConfig config) {
        super(trackID, config.getTag(), true);
        this.config = config;
    }

    public void setMicrophoneEventListener(QNMicrophoneEventListener listener) {
        this.listener = listener;
    }

    public QNMicrophoneEventListener getMicrophoneEventListener() {
        return listener;
    }

    public QNMicrophoneAudioTrackConfig getConfig() {
        return config;
    }
}

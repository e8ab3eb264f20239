// Stand-in of Qiniu RTC (com.qiniu.droid.rtc): the loudness of one user's sound.
package com.qiniu.droid.rtc;

public class QNAudioVolumeInfo {
    private final String userID;
    private final float volume;

    public QNAudioVolumeInfo(String userID, float volume) {
        this.userID = userID;
        this.volume = volume;
    }

    public String getUserID() {
        return userID;
    }

    public float getVolume() {
        return volume;
    }
}

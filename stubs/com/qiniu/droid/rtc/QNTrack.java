// Stand-in of Qiniu RTC (com.qiniu.droid.rtc): a sound or picture track, local or of another user.
package com.qiniu.droid.rtc;

public abstract class QNTrack {
    private final String trackID;
    private final String tag;
    private final boolean audio;

    protected QNTrack(String trackID, String tag, boolean audio) {
        this.trackID = trackID;
        this.tag = tag;
        this.audio = audio;
    }

    public String getTrackID() {
        return trackID;
    }

    public String getTag() {
        return tag;
    }

    public boolean isAudio() {
        return audio;
    }

    public boolean isVideo() {
        return !audio;
    }
}

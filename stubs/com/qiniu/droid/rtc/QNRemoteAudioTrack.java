// Stand-in of Qiniu RTC (com.qiniu.droid.rtc): another user's sound track.
package com.qiniu.droid.rtc;

public class QNRemoteAudioTrack extends QNRemoteTrack {
    public QNRemoteAudioTrack(String userID, String trackID, String tag) {
        super(userID, trackID, tag, true);
    }
}

// Stand-in of Qiniu RTC (com.qiniu.droid.rtc): another user's picture track.
package com.qiniu.droid.rtc;

public class QNRemoteVideoTrack extends QNRemoteTrack {
    public QNRemoteVideoTrack(String userID, String trackID, String tag) {
        super(userID, trackID, tag, false);
    }
}

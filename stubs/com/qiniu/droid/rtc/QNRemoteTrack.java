// Stand-in of Qiniu RTC (com.qiniu.droid.rtc): a track another user of the room published.
package com.qiniu.droid.rtc;

public class QNRemoteTrack extends QNTrack {
    private final String userID;

    public QNRemoteTrack(String userID, String trackID, String tag, boolean audio) {
        super(trackID, tag, audio);
        this.userID = userID;
    }

    public String getUserID() {
        return userID;
    }
}

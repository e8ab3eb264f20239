// Stand-in of Qiniu RTC (com.qiniu.droid.rtc): a track of this device, published to the room.
package com.qiniu.droid.rtc;

public abstract class QNLocalTrack extends QNTrack {
    private boolean destroyed;

    protected QNLocalTrack(String trackID, String tag, boolean audio) {
        super(trackID, tag, audio);
    }

    public void destroy() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}

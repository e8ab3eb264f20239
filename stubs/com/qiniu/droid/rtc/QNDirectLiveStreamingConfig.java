// Stand-in of Qiniu RTC (com.qiniu.droid.rtc): a forward of one user's tracks to a live stream address.
package com.qiniu.droid.rtc;

public class QNDirectLiveStreamingConfig {
    private String streamID;
    private String url;

    public String getStreamID() {
        return streamID;
    }

    public void setStreamID(String streamID) {
        this.streamID = streamID;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

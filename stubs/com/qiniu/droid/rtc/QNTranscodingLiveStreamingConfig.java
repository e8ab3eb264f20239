// Stand-in of Qiniu RTC (com.qiniu.droid.rtc): a forward of the room's tracks, merged into one picture, to a live stream address.
package com.qiniu.droid.rtc;

public class QNTranscodingLiveStreamingConfig {
    private String streamID;
    private String url;
    private int width;
    private int height;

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

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}

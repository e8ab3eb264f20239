/*
 * Holds a type code and a video id together as one value, set in the constructor and changeable
 * through setters.
 */
package com.pelbelio.news.mobile.live_xm.video.pojo;

public class VipPayEvent {
    private int type;
    private int videoID;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getVideoID() {
        return videoID;
    }

    public void setVideoID(int videoID) {
        this.videoID = videoID;
    }

    public VipPayEvent(int type, int videoID) {
        this.type = type;
        this.videoID = videoID;
    }
}

package com.ixnevex.fc.android.elive.rtc.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A room user's tracks in the merged picture: at most one sound track and its picture tracks.
 */
public class RTCUserMergeOptions {
    private final String userId;
    private RTCTrackMergeOption audioTrack;
    private final List<RTCTrackMergeOption> videoTracks = new ArrayList<>();

    public RTCUserMergeOptions(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public RTCTrackMergeOption getAudioTrack() {
        return audioTrack;
    }

    public void setAudioTrack(RTCTrackMergeOption audioTrack) {
        this.audioTrack = audioTrack;
    }

    public List<RTCTrackMergeOption> getVideoTracks() {
        return videoTracks;
    }
}

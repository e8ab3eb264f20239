/*
 * Wraps a track with its own transcoding entry, created with the track's id, whose place is copied
 * from a layout cell such as those SplitUtils.split makes. Options start out included in the
 * picture.
 */
package com.ixnevex.fc.android.elive.rtc.model;

import com.qiniu.droid.rtc.QNTrack;
import com.qiniu.droid.rtc.QNTranscodingLiveStreamingTrack;

/**
 * A track's place in the merged picture, and whether it is in the picture.
 */
public class RTCTrackMergeOption {
    private final QNTrack track;
    private final QNTranscodingLiveStreamingTrack qnMergeTrackOption = new QNTranscodingLiveStreamingTrack();
    private boolean trackInclude = true;

    public RTCTrackMergeOption(QNTrack track) {
        this.track = track;
        qnMergeTrackOption.setTrackID(track.getTrackID());
    }

    public QNTrack getTrack() {
        return track;
    }

    public boolean isTrackInclude() {
        return trackInclude;
    }

    public void setTrackInclude(boolean trackInclude) {
        this.trackInclude = trackInclude;
    }

    public QNTranscodingLiveStreamingTrack getQnMergeTrackOption() {
        return qnMergeTrackOption;
    }

    /** Takes the place (position, size, layer) of the given cell. */
    public void updateQNMergeTrackOption(QNTranscodingLiveStreamingTrack cell) {
        // Only place fields are copied, so the track id set in the constructor stays. For example,
        // cell 1 of a two-way split of 720 x 1280 gives x 360, y 0, width 360, height 1280, zOrder
        // 1.
        qnMergeTrackOption.setX(cell.getX());
        qnMergeTrackOption.setY(cell.getY());
        qnMergeTrackOption.setZOrder(cell.getZOrder());
        qnMergeTrackOption.setWidth(cell.getWidth());
        qnMergeTrackOption.setHeight(cell.getHeight());
    }
}

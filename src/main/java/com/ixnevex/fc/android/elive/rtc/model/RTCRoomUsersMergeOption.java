/*
 * Keeps the RTC room's users in joining order, with each user's tracks, fed by the join, leave,
 * publish and unpublish callbacks. It flattens their picture tracks in that order for the merged
 * layout. Tracks published for a user who has not joined are ignored, so onUserJoined must run
 * before that user's onTracksPublished.
 */
package com.ixnevex.fc.android.elive.rtc.model;

import com.qiniu.droid.rtc.QNTrack;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The users of the RTC room in joining order, with the tracks each has published.
 */
public class RTCRoomUsersMergeOption {
    private final List<RTCUserMergeOptions> users = new ArrayList<>();

    private RTCUserMergeOptions find(String userId) {
        for (RTCUserMergeOptions user : users) {
            if (user.getUserId().equals(userId)) return user;
        }
        return null;
    }

    /**
     * userData is not kept. A repeated join leaves the first entry and its position unchanged.
     */
    public void onUserJoined(String userId, String userData) {
        if (find(userId) == null) {
            users.add(new RTCUserMergeOptions(userId));
        }
    }

    public void onUserLeft(String userId) {
        RTCUserMergeOptions user = find(userId);
        if (user != null) users.remove(user);
    }

    public void onTracksPublished(String userId, List<? extends QNTrack> tracks) {
        RTCUserMergeOptions user = find(userId);
        if (user == null) return;
        for (QNTrack track : tracks) {
            // A user holds one sound track, and a newly published one replaces the old.
            if (track.isAudio()) {
                user.setAudioTrack(new RTCTrackMergeOption(track));
            } else if (indexOf(user.getVideoTracks(), track) < 0) {
                user.getVideoTracks().add(new RTCTrackMergeOption(track));
            }
        }
    }

    public void onTracksUnPublished(String userId, List<? extends QNTrack> tracks) {
        RTCUserMergeOptions user = find(userId);
        if (user == null) return;
        for (QNTrack track : tracks) {
            // Each track is checked against both the sound track and the picture list, since its
            // kind is not looked at here.
            if (user.getAudioTrack() != null && user.getAudioTrack().getTrack().getTrackID().equals(track.getTrackID())) {
                user.setAudioTrack(null);
            }
            int i = indexOf(user.getVideoTracks(), track);
            // Removes only the first match, which is enough because publishing keeps ids unique
            // per user.
            if (i >= 0) user.getVideoTracks().remove(i);
        }
    }

    /**
     * Matches by track id, so a different object with the same id counts as the same track.
     */
    private static int indexOf(List<RTCTrackMergeOption> options, QNTrack track) {
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).getTrack().getTrackID().equals(track.getTrackID())) return i;
        }
        return -1;
    }

    public int size() {
        return users.size();
    }

    public RTCUserMergeOptions getRoomUserByPosition(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to size() - 1.
        return users.get(position);
    }

    /** Every user's picture tracks, in joining order. */
    public List<RTCTrackMergeOption> getRtcVideoMergeOptions() {
        // A new list on each call, so changing it leaves the users' lists untouched, though the
        // option objects inside are shared.
        List<RTCTrackMergeOption> result = new ArrayList<>();
        for (RTCUserMergeOptions user : users) result.addAll(user.getVideoTracks());
        return result;
    }
}

// Stand-in of Qiniu RTC (com.qiniu.droid.rtc): a client of a room: joining, leaving, publishing and forwarding report their states to the listeners; no media and no server.
package com.qiniu.droid.rtc;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QNRTCClient {
    /** the token is empty */
    public static final int ERROR_TOKEN_ERROR = 10001;
    public static final int ERROR_ALREADY_JOINED = 10022;
    /** publishing before the room is joined */
    public static final int ERROR_NOT_JOINED = 10010;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final QNClientEventListener mListener;
    private final List<QNLocalTrack> mPublishedTracks = new ArrayList<>();
    private final List<QNTranscodingLiveStreamingTrack> mTranscodingTracks = new ArrayList<>();
    private QNLiveStreamingListener mLiveStreamingListener;
    private QNConnectionState mState = QNConnectionState.DISCONNECTED;

    QNRTCClient(QNClientEventListener listener) {
        mListener = listener;
    }

    private void report(QNConnectionState state, QNConnectionDisconnectedInfo info) {
        mState = state;
        mHandler.post(() -> {
            if (mListener != null) {
                mListener.onConnectionStateChanged(state, info);
            }
        });
    }

    public QNConnectionState getConnectionState() {
        return mState;
    }

    public void join(String token) {
        if (mState == QNConnectionState.CONNECTED || mState == QNConnectionState.RECONNECTED) {
            report(QNConnectionState.DISCONNECTED, new QNConnectionDisconnectedInfo(
                    QNConnectionDisconnectedInfo.Reason.ERROR, ERROR_ALREADY_JOINED, "already joined"));
            return;
        }
        if (TextUtils.isEmpty(token)) {
            report(QNConnectionState.DISCONNECTED, new QNConnectionDisconnectedInfo(
                    QNConnectionDisconnectedInfo.Reason.ERROR, ERROR_TOKEN_ERROR, "token error"));
            return;
        }
        // Any non-empty token joins at once, unlike the SDK, which has the server check the token
        // and can end the join in a disconnected state with an error.
        report(QNConnectionState.CONNECTING, null);
        report(QNConnectionState.CONNECTED, null);
    }

    public void leave() {
        if (mState == QNConnectionState.DISCONNECTED) {
            return;
        }
        mPublishedTracks.clear();
        mTranscodingTracks.clear();
        report(QNConnectionState.DISCONNECTED, new QNConnectionDisconnectedInfo(
                QNConnectionDisconnectedInfo.Reason.LEAVE, 0, ""));
    }

    private boolean joined() {
        return mState == QNConnectionState.CONNECTED || mState == QNConnectionState.RECONNECTED;
    }

    public void publish(QNPublishResultCallback callback, QNLocalTrack... tracks) {
        publish(callback, Arrays.asList(tracks));
    }

    public void publish(QNPublishResultCallback callback, List<QNLocalTrack> tracks) {
        if (!joined()) {
            mHandler.post(() -> {
                if (callback != null) {
                    callback.onError(ERROR_NOT_JOINED, "not joined");
                }
            });
            return;
        }
        for (QNLocalTrack track : tracks) {
            if (!mPublishedTracks.contains(track)) {
                mPublishedTracks.add(track);
            }
        }
        mHandler.post(() -> {
            if (callback != null) {
                callback.onPublished();
            }
        });
    }

    public void unpublish(QNLocalTrack... tracks) {
        mPublishedTracks.removeAll(Arrays.asList(tracks));
    }

    public List<QNLocalTrack> getPublishedTracks() {
        return new ArrayList<>(mPublishedTracks);
    }

    public void setLiveStreamingListener(QNLiveStreamingListener listener) {
        mLiveStreamingListener = listener;
    }

    private void reportStreaming(String streamID, boolean started) {
        String id = streamID == null ? "" : streamID;
        mHandler.post(() -> {
            if (mLiveStreamingListener != null) {
                if (started) {
                    mLiveStreamingListener.onStarted(id);
                } else {
                    mLiveStreamingListener.onStopped(id);
                }
            }
        });
    }

    public void startLiveStreaming(QNDirectLiveStreamingConfig config) {
        reportStreaming(config.getStreamID(), true);
    }

    public void startLiveStreaming(QNTranscodingLiveStreamingConfig config) {
        reportStreaming(config.getStreamID(), true);
    }

    public void stopLiveStreaming(QNDirectLiveStreamingConfig config) {
        if (config != null) {
            reportStreaming(config.getStreamID(), false);
        }
    }

    public void stopLiveStreaming(QNTranscodingLiveStreamingConfig config) {
        if (config != null) {
            reportStreaming(config.getStreamID(), false);
        }
    }

    /** @param streamID null for the room's default merged stream */
    public void setTranscodingLiveStreamingTracks(String streamID, List<QNTranscodingLiveStreamingTrack> tracks) {
        for (QNTranscodingLiveStreamingTrack track : tracks) {
            mTranscodingTracks.removeIf(t -> t.getTrackID() != null && t.getTrackID().equals(track.getTrackID()));
            mTranscodingTracks.add(track);
        }
        reportTranscodingTracks(streamID);
    }

    public void removeTranscodingLiveStreamingTracks(String streamID, List<QNTranscodingLiveStreamingTrack> tracks) {
        mTranscodingTracks.removeAll(tracks);
        reportTranscodingTracks(streamID);
    }

    public List<QNTranscodingLiveStreamingTrack> getTranscodingLiveStreamingTracks() {
        return new ArrayList<>(mTranscodingTracks);
    }

    private void reportTranscodingTracks(String streamID) {
        String id = streamID == null ? "" : streamID;
        mHandler.post(() -> {
            if (mLiveStreamingListener != null) {
                mLiveStreamingListener.onTranscodingTracksUpdated(id);
            }
        });
    }
}

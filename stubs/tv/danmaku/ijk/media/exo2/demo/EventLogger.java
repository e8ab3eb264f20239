// Stand-in of GSYVideoPlayer's exo2 module (tv.danmaku.ijk.media.exo2.demo): logs an ExoPlayer's state changes and errors.
package tv.danmaku.ijk.media.exo2.demo;

import android.util.Log;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.trackselection.MappingTrackSelector;

/**
 * Logs playback state, the playing flag and errors to logcat; each state line also notes whether
 * mapped track info exists.
 */
public class EventLogger implements Player.Listener {
    private static final String TAG = "EventLogger";
    private final MappingTrackSelector mTrackSelector;

    public EventLogger(MappingTrackSelector trackSelector) {
        mTrackSelector = trackSelector;
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        Log.d(TAG, "state [" + state + "], tracks " + (mTrackSelector.getCurrentMappedTrackInfo() != null));
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Log.d(TAG, "playing [" + isPlaying + "]");
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        Log.e(TAG, "playerFailed", error);
    }
}

/*
 * Adapts a Media3 ExoPlayer to the AbstractMediaPlayer interface: setDataSource builds a
 * MediaSource through ExoSourceManager, and prepareAsync later builds the ExoPlayer on the main
 * looper and starts it with that source. Because the player only exists after that posted task
 * runs, the control and query methods first check mInternalPlayer for null and do nothing or
 * return 0 or false until then. The class registers itself as player and analytics listener and
 * turns ExoPlayer state changes into the base class's prepared, buffering, completion, seek and
 * error notifications. The call order is init or initWithRefer, then setDataSource, then
 * prepareAsync.
 */
package com.ixnevex.fc.musicplayer.engine;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.MappingTrackSelector;

import java.io.IOException;
import java.util.HashMap;

import tv.danmaku.ijk.media.exo2.ExoSourceManager;
import tv.danmaku.ijk.media.exo2.IjkExo2MediaPlayer;
import tv.danmaku.ijk.media.exo2.demo.EventLogger;

/**
 * @description :Exo的播放器实现
 */
public class ExoMediaPlayer extends AbstractMediaPlayer implements Player.Listener, AnalyticsListener {

    protected Context mAppContext;

    protected EventLogger mEventLogger;

    protected ExoPlayer mInternalPlayer;

    /**
     * True until the first STATE_READY after prepare, so notifyOnPrepared fires once per prepare.
     */
    protected boolean isPreparing = true;

    /**
     * Set on entering STATE_BUFFERING, so a buffering-end info is sent only after a
     * buffering-start was reported.
     */
    protected boolean isBuffering = false;

    /**
     * Last values handled by onPlayWhenReadyChanged; a callback that repeats both of them sends no
     * notifications.
     */
    protected boolean isLastReportedPlayWhenReady;

    protected int lastReportedPlaybackState;

    protected String mDataSource;

    protected ExoSourceManager mExoHelper;

    protected MediaSource mMediaSource;

    protected DefaultRenderersFactory rendererFactory;

    protected PlaybackParameters mSpeedPlaybackParameters;

    /**
     * Updated from the analytics callback and stays 0 until the player reports a session.
     */
    protected int audioSessionId = 0;

    /**
     * Created anew on each prepare and shared with the EventLogger.
     */
    protected MappingTrackSelector mTrackSelector;

    @Override
    public void init(Context context) {
        // Keeps the application context so the player does not hold an Activity beyond its
        // lifetime.
        mAppContext = context.getApplicationContext();
        lastReportedPlaybackState = Player.STATE_IDLE;
        mExoHelper = ExoSourceManager.newInstance(context, null);
    }

    public void initWithRefer(Context context,String refer) {
        mAppContext = context.getApplicationContext();
        lastReportedPlaybackState = Player.STATE_IDLE;
        // The source manager receives this map with the given value under the key referer, in
        // place of the null map that init passes.
        HashMap<String, String> mapHeadData = new HashMap<>();
        mapHeadData.put("referer",refer);
        Log.e("--------->>>>", "initWithRefer："+refer);
        mExoHelper = ExoSourceManager.newInstance(context, mapHeadData);
    }

    @Override
    public void prepareAsync() throws IllegalArgumentException {
        // A second prepare on a live player is rejected; stop or reset must clear the player
        // first.
        if (mInternalPlayer != null) throw new IllegalStateException("can't prepare a prepared player");
        prepareAsyncInternal();
    }

    private void prepareAsyncInternal() {
        // Building and preparing happen later on the main thread, so mInternalPlayer is still null
        // right after this returns and the player's callbacks arrive on the main looper.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(() -> {
            isPreparing = true;
            // A fresh track selector and logger are made each time because stop and reset release
            // the previous player.
            mTrackSelector = new DefaultTrackSelector(mAppContext);
            mEventLogger = new EventLogger(mTrackSelector);
            rendererFactory = new DefaultRenderersFactory(mAppContext);
            // PREFER mode puts extension decoders ahead of the platform ones when both can handle
            // a format.
            rendererFactory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);
            DefaultLoadControl loadControl = new DefaultLoadControl();
            mInternalPlayer = new ExoPlayer.Builder(mAppContext, rendererFactory)
                    .setLooper(Looper.myLooper())
                    .setTrackSelector(mTrackSelector)
                    .setLoadControl(loadControl)
                    .build();
            mInternalPlayer.addListener(this);
            mInternalPlayer.addAnalyticsListener(this);
            mInternalPlayer.addListener(mEventLogger);
            // A speed set before preparing is applied here, since no player existed to take it
            // earlier.
            if (mSpeedPlaybackParameters != null) mInternalPlayer.setPlaybackParameters(mSpeedPlaybackParameters);
            // Uses the MediaSource from setDataSource, and playWhenReady true starts playback as
            // soon as the player is ready.
            mInternalPlayer.prepare(mMediaSource);
            mInternalPlayer.setPlayWhenReady(true);
        });
    }


    @Override
    public void release() {
        // Acts only while a player exists; reset also releases the source manager and clears the
        // data source.
        if (mInternalPlayer != null) {
            reset();
            mEventLogger = null;
        }
    }

    @Override
    public void start() throws IllegalStateException {
        if (mInternalPlayer == null) return;
        mInternalPlayer.setPlayWhenReady(true);
    }

    @Override
    public void stop() throws IllegalStateException {
        if (mInternalPlayer == null) return;
        // Stop discards the player, so playing again needs a new prepareAsync, which reuses the
        // kept mMediaSource.
        mInternalPlayer.release();
        mInternalPlayer = null;
    }

    @Override
    public void pause() throws IllegalStateException {
        if (mInternalPlayer == null) return;
        mInternalPlayer.setPlayWhenReady(false);
    }

    @Override
    public void reset() {
        if (mInternalPlayer != null) {
            mInternalPlayer.release();
            mInternalPlayer = null;
        }
        if (mExoHelper != null) {
            mExoHelper.release();
        }
        // Only the path is cleared; mMediaSource stays in place.
        mDataSource = null;
    }

    @Override
    public void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        mDataSource = path;
        // Needs init first, since mExoHelper is created there.
        mMediaSource = mExoHelper.getMediaSource(path, false, false, false, null, null);
    }

    @Override
    public boolean isPlaying() {
        if (mInternalPlayer == null) return false;
        int state = mInternalPlayer.getPlaybackState();
        // Buffering counts as playing when play is requested, e.g. a stall mid-track with
        // playWhenReady true returns true; idle and ended return false.
        switch (state) {
            case Player.STATE_BUFFERING:
            case Player.STATE_READY:
                return mInternalPlayer.getPlayWhenReady();
            case Player.STATE_IDLE:
                return false;
            case Player.STATE_ENDED:
            default:
                return false;
        }
    }

    @Override
    public void seekTo(long time) throws IllegalStateException {
        if (mInternalPlayer == null) return;
        mInternalPlayer.seekTo(time);
    }

    @Override
    public long getCurrentPosition() {
        if (mInternalPlayer == null) return 0;
        return mInternalPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        if (mInternalPlayer == null) return 0;
        return mInternalPlayer.getDuration();
    }

    @Override
    public String getDataSource() {
        return mDataSource;
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        // Passes the last playWhenReady, so only a change of playback state can trigger the
        // reports in onPlayWhenReadyChanged.
        onPlayWhenReadyChanged(isLastReportedPlayWhenReady, state);
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, @Player.DiscontinuityReason int reason) {
        // Every discontinuity is forwarded as info with its reason; only seeks also report seek
        // completion.
        notifyOnInfo(IjkExo2MediaPlayer.ON_POSITION_DISCOUNTINUITY, reason);
        if (reason == Player.DISCONTINUITY_REASON_SEEK) notifyOnSeekComplete();
    }

    @Override
    public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int playbackState) {
        // The second argument may be a change reason, so the state is read from the player.
        playbackState = mInternalPlayer.getPlaybackState();
        // Example: READY, then BUFFERING, then READY with play requested sends buffering start and
        // later buffering end, each with the buffered percentage; a repeated READY with the same
        // playWhenReady is skipped.
        if ((isLastReportedPlayWhenReady != playWhenReady) || (lastReportedPlaybackState != playbackState)) {
            if (isBuffering && (playbackState == Player.STATE_READY || playbackState == Player.STATE_ENDED)) {
                // 701/702: buffering start/end info codes
                notifyOnInfo(MediaPlayer.MEDIA_INFO_BUFFERING_END, mInternalPlayer.getBufferedPercentage());
                isBuffering = false;
            }
            // Checked before the switch, so prepared is reported ahead of any completion sent from
            // the same callback.
            if (isPreparing && playbackState == Player.STATE_READY) {
                notifyOnPrepared();
                isPreparing = false;
            }
            switch (playbackState) {
                case Player.STATE_READY:
                    break;
                case Player.STATE_ENDED:
                    notifyOnCompletion();
                    break;
                case Player.STATE_BUFFERING:
                    notifyOnInfo(MediaPlayer.MEDIA_INFO_BUFFERING_START, mInternalPlayer.getBufferedPercentage());
                    isBuffering = true;
                    break;
                case Player.STATE_IDLE:
                default:
                    break;
            }
        }
        // Stored even when nothing changed, so the next comparison uses the latest values.
        isLastReportedPlayWhenReady = playWhenReady;
        lastReportedPlaybackState = playbackState;
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        // Every PlaybackException maps to the same fixed codes, so listeners cannot tell error
        // kinds apart.
        notifyOnError(1, 1);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, @Player.TimelineChangeReason int reason) {

    }

    @Override
    public void onTracksChanged(Tracks tracks) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onRepeatModeChanged(@Player.RepeatMode int repeatMode) {

    }

    @Override
    public void onAudioSessionIdChanged(EventTime eventTime, int audioSessionId) {
        this.audioSessionId = audioSessionId;
    }


}

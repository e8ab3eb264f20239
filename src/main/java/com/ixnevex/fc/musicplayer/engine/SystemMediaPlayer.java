/*
 * Wraps the platform MediaPlayer behind the AbstractMediaPlayer calls and passes each of its
 * callbacks on to the base class's notify methods. The platform player is made by init. After
 * release has dropped it, the next setDataSource makes a new one, so a released engine can be used
 * again from setDataSource on. Every control call does nothing while no player exists, and the
 * getters then read 0 or false. The path given to setDataSource is kept here because the platform
 * player has no getter for it, and reset and release clear it.
 */
package com.ixnevex.fc.musicplayer.engine;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Engine on the platform's MediaPlayer ("system" in the player_manager extra).
 */
public class SystemMediaPlayer extends AbstractMediaPlayer {

    /**
     * Null before init and after release; every other method checks it first.
     */
    private MediaPlayer mMediaPlayer;
    private String mDataSource;

    public SystemMediaPlayer() {
    }

    @Override
    public void init(Context context) {
        // The context is not used, since the platform player is made without one.
        initPlayer();
    }

    private void initPlayer() {
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build());
        mMediaPlayer.setLooping(false);
        // Each platform callback goes to the matching notify method of the base class, with
        // percent, what and extra passed through unchanged.
        mMediaPlayer.setOnPreparedListener(mp -> notifyOnPrepared());
        mMediaPlayer.setOnCompletionListener(mp -> notifyOnCompletion());
        mMediaPlayer.setOnBufferingUpdateListener((mp, percent) -> notifyOnBufferingUpdate(percent));
        mMediaPlayer.setOnSeekCompleteListener(mp -> notifyOnSeekComplete());
        mMediaPlayer.setOnErrorListener((mp, what, extra) -> notifyOnError(what, extra));
        mMediaPlayer.setOnInfoListener((mp, what, extra) -> notifyOnInfo(what, extra));
    }

    @Override
    public void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        if (mMediaPlayer == null) {
            // Makes a new player when release has dropped the old one, so a new track can follow a
            // release without another init.
            initPlayer();
        }
        mDataSource = path;
        mMediaPlayer.setDataSource(path);
    }

    @Override
    public String getDataSource() {
        return mDataSource;
    }

    @Override
    public void prepareAsync() throws IllegalArgumentException {
        if (mMediaPlayer != null) {
            mMediaPlayer.prepareAsync();
        }
    }

    @Override
    public void start() throws IllegalStateException {
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
    }

    @Override
    public void stop() throws IllegalStateException {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
        }
    }

    @Override
    public void pause() throws IllegalStateException {
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
        }
    }

    @Override
    public void reset() {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
        }
        mDataSource = null;
    }

    @Override
    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            // Dropping the reference lets setDataSource build a fresh player, because a released
            // platform player can't be used again.
            mMediaPlayer = null;
        }
        mDataSource = null;
    }

    @Override
    public void seekTo(long time) throws IllegalStateException {
        if (mMediaPlayer != null) {
            // The platform call takes int milliseconds, and the cast keeps only the low 32 bits,
            // so a time above Integer.MAX_VALUE wraps.
            mMediaPlayer.seekTo((int) time);
        }
    }

    /**
     * Position and duration read 0 while nothing is prepared.
     */
    @Override
    public long getCurrentPosition() {
        // The platform player throws IllegalStateException from these getters in some states, such
        // as after an error, and that case reads 0 here (false for isPlaying).
        try {
            return mMediaPlayer == null ? 0 : mMediaPlayer.getCurrentPosition();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    @Override
    public long getDuration() {
        try {
            return mMediaPlayer == null ? 0 : mMediaPlayer.getDuration();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    @Override
    public boolean isPlaying() {
        try {
            return mMediaPlayer != null && mMediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }
}

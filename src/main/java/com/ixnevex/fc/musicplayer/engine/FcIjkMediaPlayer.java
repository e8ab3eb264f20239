/*
 * Wraps IjkMediaPlayer behind AbstractMediaPlayer: it creates the native player in init and
 * forwards each of its prepared, buffering, completion, seek, error and info callbacks unchanged
 * to the base class notifications. setDataSource does not hand the path to the player directly; it
 * passes it to the cache manager's doCacheLogic together with the player. Release and reset both
 * drop the player, and setCache is the only path that rebuilds it, so after either of them a new
 * setDataSource is needed before prepareAsync does anything.
 */
package com.ixnevex.fc.musicplayer.engine;

import android.content.Context;
import android.media.AudioManager;

import com.shuyu.gsyvideoplayer.cache.ICacheManager;
import com.ixnevex.fc.musicplayer.cache.CacheFactory;

import java.io.IOException;
import java.util.HashMap;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * @description :基于 IjkMediaPlayer 的播放器实现
 */
public class FcIjkMediaPlayer extends AbstractMediaPlayer implements tv.danmaku.ijk.media.player.IMediaPlayer.OnPreparedListener,
        tv.danmaku.ijk.media.player.IMediaPlayer.OnBufferingUpdateListener,
        tv.danmaku.ijk.media.player.IMediaPlayer.OnCompletionListener,
        tv.danmaku.ijk.media.player.IMediaPlayer.OnSeekCompleteListener,
        tv.danmaku.ijk.media.player.IMediaPlayer.OnErrorListener,
        tv.danmaku.ijk.media.player.IMediaPlayer.OnInfoListener {

    protected Context mAppContext;

    private IjkMediaPlayer mediaPlayer;

    protected String mDataSource;

    protected ICacheManager cacheManager;

    @Override
    public void init(Context context) {
        mAppContext = context.getApplicationContext();
        // Player and listeners are created here, so setDataSource and prepareAsync depend on init
        // having run, or on setCache rebuilding the player.
        initPlayer();
    }

    private void initPlayer() {
        mediaPlayer = new IjkMediaPlayer();
        // STREAM_MUSIC routes output to the media volume stream.
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // The native invoke callback answers true for every event.
        mediaPlayer.setOnNativeInvokeListener((i, bundle) -> true);

        // If this returns null, setCache fetches the manager again.
        cacheManager = CacheFactory.getCacheManager();

        // Looping is off, so reaching the end raises onCompletion instead of restarting.
        mediaPlayer.setLooping(false);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
    }

    /**
     * 播放缓存
     *
     * @param dataSource 音频的直接地址
     */
    public void setCache(String dataSource) {
        // These checks repeat init's setup, so the call works after release or reset has cleared
        // the player.
        if (cacheManager == null) {
            cacheManager = CacheFactory.getCacheManager();
        }
        if (mediaPlayer == null) {
            initPlayer();
        }
        if (cacheManager != null) {
            // Setting the player's source is left to doCacheLogic, which is called with an empty
            // header map.
            cacheManager.doCacheLogic(mAppContext, mediaPlayer, dataSource, new HashMap<String, String>(), null);
        }
    }


    @Override
    public void prepareAsync() throws IllegalArgumentException {
        // Does nothing once the player is gone, so a prepare after reset is skipped until
        // setDataSource rebuilds the player.
        if (mediaPlayer != null) {
            mediaPlayer.prepareAsync();
        }
    }


    @Override
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void start() throws IllegalStateException {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    public void stop() throws IllegalStateException {
        if (mediaPlayer != null) {
            // Unlike release and reset, stop keeps the player object.
            mediaPlayer.stop();
        }
    }

    @Override
    public void pause() throws IllegalStateException {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void reset() {
        if (mediaPlayer != null) {
            // The native player is released rather than reset, so this acts like release plus
            // clearing the data source.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mDataSource = null;
    }

    @Override
    public void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        mDataSource = path;
        setCache(path);
    }

    @Override
    public boolean isPlaying() {
        if (mediaPlayer != null) {
            return mediaPlayer.isPlaying();
        }

        return false;
    }

    @Override
    public void seekTo(long time) throws IllegalStateException {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(time);
        }
    }

    @Override
    public long getCurrentPosition() {
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public long getDuration() {
        if (mediaPlayer != null) {
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    @Override
    public String getDataSource() {
        return mDataSource;
    }

    @Override
    public void onPrepared(tv.danmaku.ijk.media.player.IMediaPlayer iMediaPlayer) {
        notifyOnPrepared();

    }

    @Override
    public void onBufferingUpdate(tv.danmaku.ijk.media.player.IMediaPlayer iMediaPlayer, int percent) {

        notifyOnBufferingUpdate(percent);

    }

    @Override
    public void onCompletion(tv.danmaku.ijk.media.player.IMediaPlayer iMediaPlayer) {

        notifyOnCompletion();

    }

    @Override
    public void onSeekComplete(tv.danmaku.ijk.media.player.IMediaPlayer iMediaPlayer) {

        notifyOnSeekComplete();

    }


    @Override
    public boolean onError(tv.danmaku.ijk.media.player.IMediaPlayer iMediaPlayer, int framework_err, int impl_err) {

        // The base class result goes back to the player as the listener's handled flag.
        return notifyOnError(framework_err, impl_err);
    }

    @Override
    public boolean onInfo(tv.danmaku.ijk.media.player.IMediaPlayer iMediaPlayer, int what, int extra) {

        return notifyOnInfo(what, extra);
    }
}

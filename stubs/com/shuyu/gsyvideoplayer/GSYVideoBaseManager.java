// Stand-in of GSYVideoPlayer (com.shuyu.gsyvideoplayer): the player manager: one media player shared by the player views, reporting to the view that plays.
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public abstract class GSYVideoBaseManager implements GSYVideoViewBridge {
    protected Context context;
    protected IjkMediaPlayer player;
    protected Surface surface;
    protected WeakReference<GSYMediaPlayerListener> listener;
    protected WeakReference<GSYMediaPlayerListener> lastListener;
    protected List<VideoOptionModel> optionModelList = new ArrayList<>();
    protected String playTag = "";
    protected int playPosition = -22;
    protected int lastState;
    protected int bufferPoint;
    protected int currentVideoWidth;
    protected int currentVideoHeight;
    protected boolean needMute;

    public void initContext(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setOptionModelList(List<VideoOptionModel> optionModelList) {
        this.optionModelList = optionModelList == null ? new ArrayList<>() : optionModelList;
    }

    /** mute the sound (the stand-in player has none to play) */
    public void setNeedMute(boolean needMute) {
        // Only stores the flag; the library's manager also passes it on to its player so that the
        // volume is off.
        this.needMute = needMute;
    }

    public boolean isNeedMute() {
        return needMute;
    }

    public List<VideoOptionModel> getOptionModelList() {
        return optionModelList;
    }

    @Override
    public GSYMediaPlayerListener listener() {
        return listener == null ? null : listener.get();
    }

    @Override
    public GSYMediaPlayerListener lastListener() {
        return lastListener == null ? null : lastListener.get();
    }

    @Override
    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener == null ? null : new WeakReference<>(listener);
    }

    @Override
    public void setLastListener(GSYMediaPlayerListener lastListener) {
        this.lastListener = lastListener == null ? null : new WeakReference<>(lastListener);
    }

    @Override
    public void prepare(String url, Map<String, String> mapHeadData, boolean loop, float speed, boolean cache, File cachePath, String overrideExtension) {
        releaseMediaPlayer();
        IjkMediaPlayer mp = new IjkMediaPlayer();
        for (VideoOptionModel option : optionModelList) {
            if (option.getValueType() == VideoOptionModel.VALUE_TYPE_INT) {
                mp.setOption(option.getCategory(), option.getName(), option.getValueInt());
            } else {
                mp.setOption(option.getCategory(), option.getName(), option.getValueString());
            }
        }
        mp.setLooping(loop);
        try {
            if (mapHeadData != null && !mapHeadData.isEmpty() && context != null) {
                mp.setDataSource(context, Uri.parse(url), mapHeadData);
            } else {
                mp.setDataSource(url);
            }
        } catch (IOException e) {
            // the stand-in player reads no data when it is given its source
        }
        // Callbacks reach the listener on the player's own thread here; the library posts them to
        // the main thread.
        mp.setOnPreparedListener(p -> {
            GSYMediaPlayerListener l = listener();
            if (l != null) {
                l.onPrepared();
            }
        });
        mp.setOnCompletionListener(p -> {
            GSYMediaPlayerListener l = listener();
            if (l != null) {
                l.onAutoCompletion();
            }
        });
        mp.setOnBufferingUpdateListener((p, percent) -> {
            GSYMediaPlayerListener l = listener();
            if (l != null) {
                bufferPoint = percent;
                l.onBufferingUpdate(percent);
            }
        });
        mp.setOnSeekCompleteListener(p -> {
            GSYMediaPlayerListener l = listener();
            if (l != null) {
                l.onSeekComplete();
            }
        });
        mp.setOnErrorListener((p, what, extra) -> {
            GSYMediaPlayerListener l = listener();
            if (l != null) {
                l.onError(what, extra);
            }
            return true;
        });
        mp.setOnInfoListener((p, what, extra) -> {
            GSYMediaPlayerListener l = listener();
            if (l != null) {
                l.onInfo(what, extra);
            }
            return false;
        });
        // No video-size listener is registered, so onVideoSizeChanged is never sent and the width
        // and height change only through their setters, unlike the library, which records the
        // video's size and tells the listener.
        player = mp;
        mp.prepareAsync();
    }

    @Override
    public void start() {
        if (player != null) {
            player.start();
        }
    }

    @Override
    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

    @Override
    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void seekTo(long time) {
        if (player != null) {
            player.seekTo(time);
        }
    }

    @Override
    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return player == null ? 0 : player.getDuration();
    }

    @Override
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public int getBufferedPercentage() {
        return bufferPoint;
    }

    public IMediaPlayer getPlayer() {
        return player;
    }

    @Override
    public void releaseMediaPlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
        bufferPoint = 0;
        currentVideoWidth = 0;
        currentVideoHeight = 0;
    }

    /** the picture would go to this surface; the stand-in player draws none */
    @Override
    public void setDisplay(Surface surface) {
        this.surface = surface;
    }

    @Override
    public String getPlayTag() {
        return playTag;
    }

    @Override
    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    @Override
    public int getPlayPosition() {
        return playPosition;
    }

    @Override
    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    @Override
    public int getLastState() {
        return lastState;
    }

    @Override
    public void setLastState(int lastState) {
        this.lastState = lastState;
    }

    @Override
    public int getCurrentVideoWidth() {
        return currentVideoWidth;
    }

    @Override
    public int getCurrentVideoHeight() {
        return currentVideoHeight;
    }

    @Override
    public void setCurrentVideoWidth(int currentVideoWidth) {
        this.currentVideoWidth = currentVideoWidth;
    }

    @Override
    public void setCurrentVideoHeight(int currentVideoHeight) {
        this.currentVideoHeight = currentVideoHeight;
    }
}

// Stand-in of GSYVideoPlayer (com.shuyu.gsyvideoplayer): the player manager as the player views use it.
package com.shuyu.gsyvideoplayer.video.base;

import android.view.Surface;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

import java.io.File;
import java.util.Map;

public interface GSYVideoViewBridge {
    GSYMediaPlayerListener listener();

    GSYMediaPlayerListener lastListener();

    void setListener(GSYMediaPlayerListener listener);

    void setLastListener(GSYMediaPlayerListener lastListener);

    String getPlayTag();

    void setPlayTag(String playTag);

    int getPlayPosition();

    void setPlayPosition(int playPosition);

    void prepare(String url, Map<String, String> mapHeadData, boolean loop, float speed, boolean cache, File cachePath, String overrideExtension);

    void start();

    void stop();

    void pause();

    void seekTo(long time);

    long getCurrentPosition();

    long getDuration();

    boolean isPlaying();

    void releaseMediaPlayer();

    void setDisplay(Surface surface);

    int getLastState();

    void setLastState(int lastState);

    int getCurrentVideoWidth();

    int getCurrentVideoHeight();

    void setCurrentVideoWidth(int currentVideoWidth);

    void setCurrentVideoHeight(int currentVideoHeight);
}

// Stand-in of GSYVideoPlayer (com.shuyu.gsyvideoplayer): a second manager for advert players, so an advert and the main video keep their own players.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

public class GSYVideoADManager extends GSYVideoBaseManager {
    /** the id of a full-screen player in the activity's content view */
    public static final int FULLSCREEN_ID = View.generateViewId();

    private static GSYVideoADManager videoManager;

    public static synchronized GSYVideoADManager instance() {
        if (videoManager == null) {
            videoManager = new GSYVideoADManager();
        }
        return videoManager;
    }

    /** ends the playing view's video and frees the player */
    public static void releaseAllVideos() {
        GSYMediaPlayerListener listener = instance().listener();
        if (listener != null) {
            listener.onCompletion();
        }
        instance().releaseMediaPlayer();
    }

    public static void onPause() {
        GSYMediaPlayerListener listener = instance().listener();
        if (listener != null) {
            listener.onVideoPause();
        }
    }

    public static void onResume() {
        GSYMediaPlayerListener listener = instance().listener();
        if (listener != null) {
            listener.onVideoResume();
        }
    }

    public static void onResume(boolean seek) {
        GSYMediaPlayerListener listener = instance().listener();
        if (listener != null) {
            listener.onVideoResume(seek);
        }
    }

    private static View fullView(Activity activity) {
        if (activity == null) {
            return null;
        }
        ViewGroup vp = activity.findViewById(Window.ID_ANDROID_CONTENT);
        return vp == null ? null : vp.findViewById(FULLSCREEN_ID);
    }

    /** leaves full screen if a player is in it; @return whether one was */
    public static boolean backFromWindowFull(Context context) {
        if (fullView(CommonUtil.scanForActivity(context)) == null) {
            return false;
        }
        GSYMediaPlayerListener last = instance().lastListener();
        if (last != null) {
            last.onBackFullscreen();
        }
        return true;
    }

    public static boolean isFullState(Activity activity) {
        return fullView(activity) != null;
    }
}

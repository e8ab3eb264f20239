/*
 * Keeps one process-wide MusicPlayer, a BaseMusicPlayer built from an Activity, and ties it to a
 * floating MusicFloatingView managed by FloatingViewManager. One of the three initialize overloads
 * must run before getInstance, which otherwise throws NullPointerException; once an instance
 * exists, later initialize calls do nothing. Each constructor registers MusicFloatingView with the
 * manager and starts it hidden for the given activity, and onCreateNeedConnect later shows it and
 * refreshes its controls.
 */
package com.ixnevex.fc.musicplayer;

import android.app.Activity;
import android.content.Context;

import com.ixnevex.fc.musicplayer.floating.AbsFloatingView;
import com.ixnevex.fc.musicplayer.floating.FloatingViewManager;
import com.ixnevex.fc.musicplayer.util.UIUtils;

import java.util.Objects;

public class MusicPlayer extends BaseMusicPlayer {

    /**
     * volatile so that the double-checked locking in initialize publishes a fully built instance
     * to other threads.
     */
    private static volatile MusicPlayer sInstance = null;

    /**
     * Passes the application context to the base class, then registers MusicFloatingView with the
     * manager and disables it for this activity so it starts hidden.
     */
    private MusicPlayer(Activity activity, String action, String playerName) {
        super(activity.getApplicationContext(), action, playerName);
        if (activity != null) {
            FloatingViewManager.getInstance().init(activity.getApplication(), MusicFloatingView.class);
            FloatingViewManager.getInstance().setEnableNow(activity, false);
        }
    }

    private MusicPlayer(Activity activity, String action) {
        super(activity.getApplicationContext(), action);
        if (activity != null) {
            FloatingViewManager.getInstance().init(activity.getApplication(), MusicFloatingView.class);
            FloatingViewManager.getInstance().setEnableNow(activity, false);
        }
    }

    private MusicPlayer(Activity activity) {
        super(activity.getApplicationContext());
        if (activity != null) {
            FloatingViewManager.getInstance().init(activity.getApplication(), MusicFloatingView.class);
            FloatingViewManager.getInstance().setEnableNow(activity, false);
        }
    }

    /**
     * After the base class handles the connection, the activity behind the context is found and
     * the floating view is shown there.
     */
    @Override
    protected void onCreateNeedConnect(Context context) {
        super.onCreateNeedConnect(context);
        Activity activity = UIUtils.scanForActivity(context);
        showFloatingView(activity);
    }

    /**
     * Refreshes the controls only when the activity's floating view is a MusicFloatingView; a null
     * view fails the instanceof test and is skipped.
     */
    private void updateContriller(Activity activity) {
        AbsFloatingView floatingView = FloatingViewManager.getInstance().getFloatingView(activity);
        if (floatingView instanceof MusicFloatingView) {
            ((MusicFloatingView) floatingView).updateContrilView();
        }
    }

    /**
     * Double-checked locking: the first call creates the instance, and any later call with any
     * arguments is ignored.
     */
    public static void initialize(Activity activity) {
        if (sInstance == null) {
            synchronized (MusicPlayer.class) {
                if (sInstance == null) {
                    sInstance = new MusicPlayer(activity);
                }
            }
        }
    }

    public static void initialize(Activity activity, String action) {
        if (sInstance == null) {
            synchronized (MusicPlayer.class) {
                if (sInstance == null) {
                    sInstance = new MusicPlayer(activity, action);
                }
            }
        }
    }

    public static void initialize(Activity activity, String action, String playerName) {
        if (sInstance == null) {
            synchronized (MusicPlayer.class) {
                if (sInstance == null) {
                    sInstance = new MusicPlayer(activity, action, playerName);
                }
            }
        }
    }

    public static MusicPlayer getInstance() {
        // Throws NullPointerException with this message when no initialize overload has run yet.
        Objects.requireNonNull(sInstance, "please call method initialize");
        return sInstance;
    }

    public static boolean isInitialize() {
        return sInstance != null;
    }

    public void showFloatingView(Activity activity) {
        // Enables the view for the activity first, so the refresh that follows finds it.
        FloatingViewManager.getInstance().setEnableNow(activity, true);
        updateContriller(activity);
    }

    public void hideFloatingView(Activity activity) {
        FloatingViewManager.getInstance().setEnableNow(activity, false);
    }

    public void setEnable(boolean enable) {
        FloatingViewManager.getInstance().setEnable(enable);
    }

    /**
     * Passes playIndex to the activity's MusicFloatingView; any other view type, or none, is left
     * alone.
     */
    public void updateFloatingView(Activity activity, int playIndex) {
        AbsFloatingView floatingView = FloatingViewManager.getInstance().getFloatingView(activity);
        if (floatingView instanceof MusicFloatingView) {
            ((MusicFloatingView) floatingView).setMusicData(playIndex);
        }
    }

}

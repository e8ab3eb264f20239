// Stand-in of GSYVideoPlayer (com.shuyu.gsyvideoplayer): turns the activity to landscape or portrait as the device turns, while enabled.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {
    private static final int PORTRAIT = 0;
    private static final int LANDSCAPE = 1;
    private static final int REVERSE_LANDSCAPE = 2;

    private final Activity mActivity;
    private final GSYBaseVideoPlayer mVideoPlayer;
    private final OrientationEventListener mOrientationEventListener;
    private int mScreenType = PORTRAIT;
    private boolean mEnable = true;
    private boolean mRotateWithSystem = true;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer player) {
        mActivity = activity;
        mVideoPlayer = player;
        mOrientationEventListener = new OrientationEventListener(activity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int rotation) {
                onRotation(rotation);
            }
        };
        mOrientationEventListener.enable();
    }

    private boolean systemRotationLocked() {
        return Settings.System.getInt(mActivity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) != 1;
    }

    private void onRotation(int rotation) {
        if (rotation == OrientationEventListener.ORIENTATION_UNKNOWN || mRotateWithSystem && systemRotationLocked()) {
            return;
        }
        if (mVideoPlayer != null && mVideoPlayer.getCurrentPlayer() == null) {
            return;
        }
        if (rotation <= 30 || rotation >= 330) {
            setScreenType(PORTRAIT, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (rotation >= 230 && rotation <= 310) {
            setScreenType(LANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (rotation > 30 && rotation < 95) {
            setScreenType(REVERSE_LANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        }
    }

    private void setScreenType(int type, int requested) {
        if (mScreenType != type) {
            mScreenType = type;
            mActivity.setRequestedOrientation(requested);
        }
    }

    /** landscape from portrait and back, as a full-screen button asks */
    public void resolveByClick() {
        // Unlike the library, which ignores the sensor after a click until the device is turned to
        // match, this stub keeps no click state. With the device held upright, the next sensor
        // reading of 30 degrees or less turns a clicked landscape back to portrait.
        if (mScreenType == PORTRAIT) {
            setScreenType(LANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setScreenType(PORTRAIT, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /** @return how long (ms) to wait for the turn back to portrait; 0 if the screen is portrait already */
    public int backToProtVideo() {
        if (mScreenType != PORTRAIT) {
            setScreenType(PORTRAIT, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return 500;
        }
        return 0;
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
        if (enable) {
            mOrientationEventListener.enable();
        } else {
            mOrientationEventListener.disable();
        }
    }

    public boolean isEnable() {
        return mEnable;
    }

    public void setRotateWithSystem(boolean rotateWithSystem) {
        mRotateWithSystem = rotateWithSystem;
    }

    public int getScreenType() {
        return mScreenType;
    }

    public void releaseListener() {
        mOrientationEventListener.disable();
    }
}

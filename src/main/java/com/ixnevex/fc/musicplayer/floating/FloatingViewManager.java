package com.ixnevex.fc.musicplayer.floating;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.WeakHashMap;

/**
 * Puts one floating view on each resumed activity while it is enabled, and takes it off while it
 * is not. The view class is made through its constructor taking a Context.
 */
public class FloatingViewManager implements Application.ActivityLifecycleCallbacks {

    private static volatile FloatingViewManager sInstance;

    private Application mApplication;
    private Class<? extends AbsFloatingView> mViewClass;
    private boolean mEnable;
    private final WeakHashMap<Activity, AbsFloatingView> mViews = new WeakHashMap<>();

    public static FloatingViewManager getInstance() {
        if (sInstance == null) {
            synchronized (FloatingViewManager.class) {
                if (sInstance == null) {
                    sInstance = new FloatingViewManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Only the first call registers; later ones keep the first view class.
     */
    public void init(Application application, Class<? extends AbsFloatingView> viewClass) {
        if (mApplication != null) {
            return;
        }
        mApplication = application;
        mViewClass = viewClass;
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * Enables or disables the view for the activities resumed from now on.
     */
    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    /**
     * Enables or disables the view and shows or hides it on this activity at once.
     */
    public void setEnableNow(Activity activity, boolean enable) {
        mEnable = enable;
        if (activity == null) {
            return;
        }
        if (enable) {
            attach(activity);
        } else {
            detach(activity);
        }
    }

    /**
     * The view on this activity, or null when it shows none.
     */
    public AbsFloatingView getFloatingView(Activity activity) {
        return activity == null ? null : mViews.get(activity);
    }

    private void attach(Activity activity) {
        if (mViewClass == null || mViews.containsKey(activity)) {
            return;
        }
        View content = activity.findViewById(android.R.id.content);
        if (!(content instanceof ViewGroup)) {
            return;
        }
        try {
            AbsFloatingView view = mViewClass.getConstructor(android.content.Context.class).newInstance(activity);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            ((ViewGroup) content).addView(view, params);
            mViews.put(activity, view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void detach(Activity activity) {
        AbsFloatingView view = mViews.remove(activity);
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        if (mEnable) {
            attach(activity);
        } else {
            detach(activity);
        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        mViews.remove(activity);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }
}

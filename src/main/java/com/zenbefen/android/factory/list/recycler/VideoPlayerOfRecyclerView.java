/*
 * Places one player view over a list row and keeps it aligned. initVideoView must run first to
 * make the player, and setParams must give the float container before startMoveFloatContainer adds
 * the player there. The anchor view, the last tapped view, is shared by the scroll listener, the
 * header listener and configuration changes. Each of these calls follow to move the player onto
 * the anchor, or onDestroy to remove it. Lifecycle calls are forwarded to the player, and after
 * onDestroy the player is null until initVideoView runs again.
 */
package com.zenbefen.android.factory.list.recycler;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.listener.RecyclerHeaderMoveListener;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.zenbefen.android.factory.bean.ListVideoBean;
import com.zenbefen.android.factory.list.OnDestoryListener;

import java.util.Map;

/**
 * Plays a list row's video inline: a player laid over the tapped picture, in a float container
 * above the list, that follows the list as it scrolls and goes away when the row leaves the screen.
 */
public class VideoPlayerOfRecyclerView {
    /**
     * Null before initVideoView and after onDestroy; the null checks in the lifecycle methods
     * depend on this.
     */
    private ListVideoView videoPlayer;
    /**
     * Parent that the player is added to and whose window position is the origin for the player's
     * translation.
     */
    private ViewGroup floatContainer;
    private ViewGroup fragmentLayout;
    private LinearLayoutManager layoutManager;
    /**
     * Told before the player is released, so it can still read the playback position.
     */
    private OnDestoryListener onDestoryListener;
    private boolean refreshIsDestory;
    /**
     * The row view the player covers; null means nothing is playing inline and the scroll listener
     * does nothing.
     */
    private View anchor;

    public interface IListScrollListener {
        void onScrollStateChanged(RecyclerView recyclerView, int newState);

        void onScrolled(RecyclerView recyclerView, int dx, int dy);
    }

    /** The player view, which tells how much of the video was watched. */
    public static class ListVideoView extends StandardGSYVideoPlayer {
        public ListVideoView(Context context) {
            super(context);
        }

        public long getCurrentPosition() {
            return getCurrentPositionWhenPlaying();
        }

        public int getCurrentPercent() {
            long duration = getDuration();
            // Percent of the duration, truncated; for example 45000 of 180000 ms gives 25. An
            // unknown or zero duration gives 0 instead of dividing by zero.
            return duration <= 0 ? 0 : (int) (getCurrentPositionWhenPlaying() * 100 / duration);
        }
    }

    public void initVideoView(Context context, Map<String, String> module_data, int width, int height) {
        videoPlayer = new ListVideoView(context);
        // The player gets the given size, which should match the picture it covers.
        videoPlayer.setLayoutParams(new FrameLayout.LayoutParams(width, height));
    }

    public void setParams(ViewGroup floatContainer, LinearLayoutManager layoutManager) {
        this.floatContainer = floatContainer;
        this.layoutManager = layoutManager;
    }

    /** @param tintManager the screen's status bar tint, if any; the player leaves it as it is */
    public void setFragmentParent(Object tintManager, ViewGroup fragmentLayout) {
        this.fragmentLayout = fragmentLayout;
    }

    public void setRefreshIsDestory(boolean refreshIsDestory) {
        this.refreshIsDestory = refreshIsDestory;
    }

    public void setOnDestoryListener(OnDestoryListener listener) {
        this.onDestoryListener = listener;
    }

    public ListVideoView getVideoPlayer() {
        return videoPlayer;
    }

    public void setPlayInfo(ListVideoBean bean, String sign) {
        videoPlayer.setUp(bean.getUrl(), false, bean.getTitle());
    }

    /** Lays the player over the tapped view and starts it. */
    public void startMoveFloatContainer(View view, boolean start) {
        anchor = view;
        // The player is added only once; later calls just move it to the new anchor.
        if (videoPlayer.getParent() == null) {
            floatContainer.addView(videoPlayer);
        }
        // Aligning before playback starts keeps the player from showing at the container's corner.
        follow();
        if (start) {
            videoPlayer.startPlayLogic();
        }
    }

    private void follow() {
        if (anchor == null || videoPlayer == null) {
            return;
        }
        int[] at = new int[2];
        int[] base = new int[2];
        anchor.getLocationInWindow(at);
        floatContainer.getLocationInWindow(base);
        // Translation is the anchor's window position minus the container's, for example anchor at
        // (0, 640) and container at (0, 120) give (0, 520).
        videoPlayer.setTranslationX(at[0] - base[0]);
        videoPlayer.setTranslationY(at[1] - base[1]);
    }

    /**
     * Each call returns a new listener; all share this object's anchor and player.
     */
    public IListScrollListener getScrollListener() {
        return new IListScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (anchor == null) {
                    return;
                }
                // Playback ends when the row is off the window, or when its bottom is at or above
                // the top and it has no parent; && binds before ||.
                if (!anchor.isAttachedToWindow() || anchor.getBottom() <= 0 && anchor.getParent() == null) {
                    onDestroy();
                    return;
                }
                // While the row is on screen, the player follows it.
                follow();
            }
        };
    }

    /** A pull to refresh ends the inline playback when refreshIsDestory is set. */
    public RecyclerHeaderMoveListener getHeaderMoveListener() {
        return (percent, offsetY) -> {
            // A pull reaching full header height (percent 1 or more) ends playback only when
            // refreshIsDestory is set; smaller pulls just realign the player.
            if (refreshIsDestory && percent >= 1) {
                onDestroy();
            } else {
                follow();
            }
        };
    }

    public void onResume() {
        if (videoPlayer != null) {
            videoPlayer.onVideoResume();
        }
    }

    public void onPause() {
        if (videoPlayer != null) {
            videoPlayer.onVideoPause();
        }
    }

    /**
     * Stopping only pauses; the player is kept until onDestroy.
     */
    public void onStop() {
        onPause();
    }

    /** Reports the playback to the destroy listener, then takes the player away. */
    public void onDestroy() {
        // A second call does nothing, so the destroy listener is told at most once per player.
        if (videoPlayer == null) {
            return;
        }
        if (onDestoryListener != null) {
            // Runs before release, while the player still holds its state.
            onDestoryListener.destory();
        }
        // Removed from whatever parent holds it, not only the float container.
        if (videoPlayer.getParent() != null) {
            ((ViewGroup) videoPlayer.getParent()).removeView(videoPlayer);
        }
        videoPlayer.release();
        // Clearing both fields stops later scroll and header events from moving or releasing a
        // player that is gone.
        videoPlayer = null;
        anchor = null;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        // A rotation moves the row, so the player is realigned.
        follow();
    }
}

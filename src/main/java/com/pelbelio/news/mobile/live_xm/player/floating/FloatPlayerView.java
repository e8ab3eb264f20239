/*
 * Hosts a video player inside the floating window's layout. setUp restarts the player on a new
 * address and position. The close button and release stop it through the window, and a tap on the
 * overlay reopens the video's page.
 */
package com.pelbelio.news.mobile.live_xm.player.floating;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.pelbelio.news.mobile.live_xm.R;
import com.pelbelio.news.mobile.live_xm.video.ui.VideoPlayActivity;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * The floating window's content: the video playing on from where its page left it, a close button,
 * and a tap that opens the video's page again at the current position.
 */
public class FloatPlayerView extends FrameLayout {
    private final VideoView videoView;
    private int videoId;

    public FloatPlayerView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.biz_live_xm_float_player_layout, this, true);
        videoView = new VideoView(context);
        FrameLayout container = findViewById(R.id.video_fl);
        container.addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        findViewById(R.id.small_close).setOnClickListener(v -> FloatWindow.quitFloatWindow());
        findViewById(R.id.view_overlay).setOnClickListener(v -> {
            // Reads the position before quitting, because quitting the window releases this
            // player.
            int position = (int) videoView.getCurrentPosition();
            FloatWindow.quitFloatWindow();
            Intent intent = new Intent(getContext(), VideoPlayActivity.class);
            intent.putExtra("video_id", videoId);
            intent.putExtra("current_position", position);
            // Needed to start an activity from a context that may not be an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        });
    }

    /**
     * Plays url from position ms.
     */
    public void setUp(String url, int position, int videoId) {
        // Kept for the overlay tap, which passes it back as the extra video_id.
        this.videoId = videoId;
        // Releasing first drops any earlier video, so the same view can be set up again.
        videoView.release();
        videoView.setUrl(url);
        // A position of zero or less plays from the start.
        if (position > 0) {
            videoView.skipPositionWhenPlay(position);
        }
        videoView.start();
    }

    public int getVideoId() {
        return videoId;
    }

    public void release() {
        videoView.release();
    }
}

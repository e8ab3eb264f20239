/*
 * Opens the video player, the audio detail screen or the audio album screen for an id. Each builds
 * an Intent with its id extra and goes through start, which makes the launch work from any
 * Context.
 */
package com.pelbelio.news.mobile.live_xm.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pelbelio.news.mobile.live_xm.audio.ui.AudioDetailsActivity;
import com.pelbelio.news.mobile.live_xm.audio.ui.AudioPlayActivity;
import com.pelbelio.news.mobile.live_xm.video.ui.VideoPlayActivity;

/**
 * The video module's entry for other modules (called by reflection): a video's detail, an audio's
 * detail, an audio album.
 */
public class StartVideoDetailUtil {

    public static void startVideoActivity(Context context, int videoId) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("video_id", videoId);
        start(context, intent);
    }

    public static void startAudioDetailsActivity(Context context, int videoId) {
        Intent intent = new Intent(context, AudioDetailsActivity.class);
        intent.putExtra("video_id", videoId);
        intent.putExtra("moduleName", "音频");
        start(context, intent);
    }

    public static void startAudioActivity(Context context, int themeId) {
        Intent intent = new Intent(context, AudioPlayActivity.class);
        intent.putExtra("theme_id", themeId);
        start(context, intent);
    }

    /**
     * Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a non-Activity
     * context such as the application, so the flag is added only then; from an Activity the new
     * screen joins the caller's task.
     */
    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

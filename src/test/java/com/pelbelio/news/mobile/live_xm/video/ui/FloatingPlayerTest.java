/*
 * Plays a video page and then leaves it with the site's floating-player switch on or off, checking
 * whether playback moves to the floating window or pauses. The switch is the video_float_play key
 * saved into the global Config, and FloatWindow is reached through static methods, so both are
 * reset after every test. open() starts the page through a controller and waits until the player
 * is playing, so that pause() can then be driven by hand.
 */
package com.pelbelio.news.mobile.live_xm.video.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixnevex.fc.android.sdk.core.config.Config;
import com.pelbelio.news.mobile.live_xm.R;
import com.pelbelio.news.mobile.live_xm.VideoTestBase;
import com.pelbelio.news.mobile.live_xm.player.FcPlayer;
import com.pelbelio.news.mobile.live_xm.player.floating.FloatPlayerView;
import com.pelbelio.news.mobile.live_xm.player.floating.FloatWindow;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** With the site's floating player on, a video playing when its page is left goes on in a small window. */
public class FloatingPlayerTest extends VideoTestBase {

    @After
    public void floatingOff() {
        // The window and the config are process-wide; left on, they would carry over into the next
        // test.
        FloatWindow.quitFloatWindow();
        Config.getInstance().saveConfig("{\"video_float_play\":\"0\"}");
    }

    private ActivityController<VideoPlayActivity> open() {
        Intent intent = new Intent();
        intent.putExtra("video_id", 301);
        ActivityController<VideoPlayActivity> controller = start(VideoPlayActivity.class, intent);
        FcPlayer player = controller.get().findViewById(R.id.fc_player);
        // The pause in each test comes only after this state is reached.
        waitUntil(() -> player.getCurrentState() == FcPlayer.CURRENT_STATE_PLAYING);
        return controller;
    }

    @Test
    public void aPlayingVideoGoesOnInTheFloatingWindowAndItsTapOpensThePageAgain() {
        // A two-minute media that is ready at once lets playback start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(120000, 0));
        Config.getInstance().saveConfig("{\"video_float_play\":\"1\"}");
        ActivityController<VideoPlayActivity> controller = open();
        // With the switch on, leaving the page hands the video to the floating window, which keeps
        // its id, 301.
        controller.pause();
        FloatWindow window = FloatWindow.get();
        assertNotNull(window);
        assertTrue(window.isShowing());
        FloatPlayerView view = (FloatPlayerView) window.getView();
        assertEquals(301, view.getVideoId());

        // Tapping the overlay closes the window and reopens the page for the same video.
        view.findViewById(R.id.view_overlay).performClick();
        assertNull(FloatWindow.get());
        // The page is started from the application context, so its intent is read from the
        // application's shadow.
        Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(301, again.getIntExtra("video_id", 0));
    }

    @Test
    public void withTheFloatingPlayerOffLeavingThePagePausesTheVideo() {
        Config.getInstance().saveConfig("{\"video_float_play\":\"0\"}");
        ActivityController<VideoPlayActivity> controller = open();
        // With the switch off, pausing the page only pauses the player, and no window is made.
        controller.pause();
        assertNull(FloatWindow.get());
        assertEquals(FcPlayer.CURRENT_STATE_PAUSE, ((FcPlayer) controller.get().findViewById(R.id.fc_player)).getCurrentState());
    }
}

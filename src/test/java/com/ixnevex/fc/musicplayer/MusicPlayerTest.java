/*
 * A single end-to-end test. The MediaPlayer shadow is given info for two URLs, the service is
 * created by hand and its binder registered for bindService, and MusicPlayer is initialized with
 * an activity and the "system" engine. Playing a list drives status callbacks and the foreground
 * notification. The test then presses pause and next through broadcasts, shows, updates and hides
 * the floating window, and closes the service until a release status arrives.
 */
package com.ixnevex.fc.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixnevex.fc.musicplayer.bean.Music;
import com.ixnevex.fc.musicplayer.floating.FloatingViewManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Job: the MusicPlayer facade that other parts call, over the playback service (platform engine)
 * with its notification and controls, and the floating window.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicPlayerTest {

    private static Music music(String url, String title) {
        Music m = new Music();
        m.setUrl(url);
        m.setTitle(title);
        // Every item gets the same summary, so the notification's author line can be checked.
        m.setSummary("资阳广播");
        return m;
    }

    private static void waitUntil(BooleanSupplier cond) {
        // At most 200 × 50 ms = 10 s of looper time; the final assert fails the test if the
        // condition never held.
        for (int i = 0; i < 200 && !cond.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(cond.getAsBoolean());
    }

    private static String text(Notification n, int id) {
        Application app = RuntimeEnvironment.getApplication();
        // The notification's RemoteViews are inflated into a real view tree so their text fields
        // can be read.
        View view = n.contentView.apply(app, new FrameLayout(app));
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void theServicePlaysTheListWithNotificationControlsAndFloatingWindow() {
        Application app = RuntimeEnvironment.getApplication();
        String a = "http://127.0.0.1:8089/audio/morning.mp3";
        String b = "http://127.0.0.1:8089/audio/noon.mp3";
        // Without media info the MediaPlayer shadow cannot prepare these sources; each gets a 60 s
        // duration and a 10 ms preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(a), new ShadowMediaPlayer.MediaInfo(60_000, 10));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(b), new ShadowMediaPlayer.MediaInfo(60_000, 10));

        // bindService reaches this service (Robolectric does not create bound services by itself)
        Intent bind = new Intent(app, MusicPlayService.class).putExtra("player_manager", "system");
        MusicPlayService service = Robolectric.buildService(MusicPlayService.class, bind).create().get();
        IBinder binder = service.onBind(bind);
        // Maps this component to the binder above, so any bindService for MusicPlayService reaches
        // the instance created here.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicPlayService.class), binder);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Initialized after the binder is registered, so a bind made here gets this service.
        MusicPlayer.initialize(activity, "", "system");
        MusicPlayer player = MusicPlayer.getInstance();
        assertTrue(MusicPlayer.isInitialize());
        List<Integer> statuses = new ArrayList<>();
        // Every status is appended, so the last element is the most recent state.
        player.registerStatusChangeListener(statuses::add);

        player.setMusicList("radio_1", Arrays.asList(music(a, "早间新闻"), music(b, "午间新闻")));
        player.play(0);
        waitUntil(player::isPlaying);
        assertTrue(statuses.contains(BaseMusicPlayer.OnStatusChangeListener.STATE_PLAYING));
        assertEquals("radio_1", player.getMusicListId());
        assertEquals(0, player.getPlayingIndex());

        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("早间新闻", text(notification, R.id.player_song_name));
        assertEquals("资阳广播", text(notification, R.id.player_author_name));

        // the notification's buttons
        app.sendBroadcast(new Intent(app.getPackageName() + ".pause").setPackage(app.getPackageName()));
        waitUntil(() -> !player.isPlaying());
        assertEquals(BaseMusicPlayer.OnStatusChangeListener.STATE_PAUSE, (int) statuses.get(statuses.size() - 1));
        app.sendBroadcast(new Intent(app.getPackageName() + ".next").setPackage(app.getPackageName()));
        // "next" moves from index 0 to 1 and plays, although playback was paused before.
        waitUntil(() -> player.getPlayingIndex() == 1 && player.isPlaying());
        assertEquals("午间新闻", text(shadowOf(service).getLastForegroundNotification(), R.id.player_song_name));

        // the floating window
        player.showFloatingView(activity);
        MusicFloatingView floating = (MusicFloatingView) FloatingViewManager.getInstance().getFloatingView(activity);
        assertTrue(floating.getParent() != null);
        // Index 1 makes the window show the second title, "午间新闻".
        player.updateFloatingView(activity, 1);
        assertTrue(viewText(floating).contains("午间新闻"));
        player.hideFloatingView(activity);
        // Hiding removes the view from the manager, so the lookup gives null.
        assertNull(FloatingViewManager.getInstance().getFloatingView(activity));

        player.closePlayService();
        waitUntil(() -> statuses.contains(BaseMusicPlayer.OnStatusChangeListener.STATE_RELEASE));
        assertFalse(player.isPlaying());
    }

    private static String viewText(View v) {
        // Depth-first: a TextView gives its text, a group joins its children's texts with spaces,
        // and any other view adds nothing.
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder sb = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) sb.append(viewText(g.getChildAt(i))).append(' ');
        }
        return sb.toString();
    }
}

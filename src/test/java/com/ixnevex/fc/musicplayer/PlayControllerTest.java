/*
 * PlayerFactory is given InstantEngine, so preparing completes inside the call, and a
 * PlayController then runs over a three-item list whose middle item has an empty URL. Each
 * prepared source is appended to InstantEngine.played, and each index change is appended to
 * changes as "next<-last". Together they let the tests assert the exact order of plays. played is
 * static and is cleared before every test.
 */
package com.ixnevex.fc.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixnevex.fc.musicplayer.bean.Music;
import com.ixnevex.fc.musicplayer.engine.AbstractMediaPlayer;
import com.ixnevex.fc.musicplayer.engine.PlayerFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The play-list rules the player rests on: wrapping, skipping what cannot play, pausing. */
@RunWith(RobolectricTestRunner.class)
public class PlayControllerTest {

    /** An engine that prepares at once and remembers what it was given. */
    public static class InstantEngine extends AbstractMediaPlayer {
        /**
         * Static because the factory gets only the class, so the test has no engine instance to
         * ask; cleared in setUp.
         */
        static final List<String> played = new ArrayList<>();
        private String source;
        private boolean playing;

        @Override public void init(Context context) { }
        @Override public void setDataSource(String path) { source = path; }
        @Override public String getDataSource() { return source; }
        /**
         * notifyOnPrepared runs synchronously, so the controller goes on to start playing within
         * the same call.
         */
        @Override public void prepareAsync() { played.add(source); notifyOnPrepared(); }
        @Override public void start() { playing = true; }
        @Override public void stop() { playing = false; }
        @Override public void pause() { playing = false; }
        /**
         * Clears the source as well as the playing flag, so getDataSource is null after a reset.
         */
        @Override public void reset() { playing = false; source = null; }
        @Override public void release() { reset(); }
        @Override public void seekTo(long time) { }
        @Override public long getCurrentPosition() { return 0; }
        @Override public long getDuration() { return 1000; }
        @Override public boolean isPlaying() { return playing; }
    }

    private PlayController controller;
    private final List<String> changes = new ArrayList<>();

    private static Music music(String url) {
        Music m = new Music();
        m.setUrl(url);
        return m;
    }

    @Before
    public void setUp() {
        // Must come first: played is static and would otherwise keep the previous test's sources.
        InstantEngine.played.clear();
        PlayerFactory.setPlayer(InstantEngine.class);
        controller = new PlayController();
        controller.init(RuntimeEnvironment.getApplication(), "");
        // The first change from nothing playing reports last as -1, as the wrap test shows.
        controller.registerMusicChangeListener((next, last) -> changes.add(next + "<-" + last));
        // Index 1 has an empty URL and can never be played.
        controller.setMusicList("list", Arrays.asList(music("a"), music(""), music("c")));
    }

    @Test
    public void itemsWithoutAnAddressAreSkipped() {
        controller.playIndex(1);
        // playIndex(1) skips the empty item and lands on index 2, so "c" is the only source
        // prepared.
        assertEquals(Arrays.asList("c"), InstantEngine.played);
        assertEquals(2, controller.getPlayIndex());
        assertTrue(controller.isPlaying());
    }

    @Test
    public void nextAndPreviousWrapAroundTheList() {
        controller.play();
        controller.playPrevious();
        // previous from 0 wraps to 2; the next step wraps from 2 back to 0.
        assertEquals(2, controller.getPlayIndex());
        controller.playNext();
        assertEquals(0, controller.getPlayIndex());
        assertEquals(Arrays.asList("a", "c", "a"), InstantEngine.played);
        // Trace: play gives 0 from -1, previous gives 2 from 0, next gives 0 from 2.
        assertEquals(Arrays.asList("0<--1", "2<-0", "0<-2"), changes);
    }

    @Test
    public void pauseAndPlayResumeTheSameItem() {
        controller.play();
        controller.pause();
        assertFalse(controller.isPlaying());
        controller.play();
        assertTrue(controller.isPlaying());
        // Pause then play resumes without preparing again, so "a" appears only once.
        assertEquals(Arrays.asList("a"), InstantEngine.played);
    }
}

/*
 * Opens the second tab and checks the radio page built over the shared MusicPlayer. The radio list
 * request becomes both a ViewPager of station pages and the player's track list, and the first
 * track starts without a tap. Before each test the player singleton is reset and a playback
 * service is bound, so every test gets a fresh player whose bindService is answered. The checkbox
 * on a page both shows and drives playback, and paging selects the matching track. An empty list
 * instead shows a toast and leaves the pager without an adapter.
 */
package com.ixnevex.tvlive2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixnevex.fc.musicplayer.MusicPlayService;
import com.ixnevex.fc.musicplayer.MusicPlayer;
import com.ixnevex.fc.musicplayer.bean.Music;
import com.ixnevex.tvlive2.ui.RadioPlayDetailFragment;
import com.ixnevex.tvlive2.ui.RadioPlayFragment;
import com.xw.tvlive2.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

/** Job TV6: the radio tab of the app config: one page per station over the shared music player, play and pause. */
public class RadioTabTest extends MediaTestBase {

    /**
     * Runs before any tab opens, so the player that the tab creates binds to this service.
     */
    @Before
    public void playService() throws Exception {
        // a fresh player of this app, whose bindService reaches the playback service
        Field instance = MusicPlayer.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        Application app = RuntimeEnvironment.getApplication();
        // The service is created with the player manager from ServerConfig in its intent, and the
        // same intent is passed to onBind below.
        Intent bind = new Intent(app, MusicPlayService.class).putExtra("player_manager", ServerConfig.audioPlayerManager);
        MusicPlayService service = Robolectric.buildService(MusicPlayService.class, bind).create().get();
        // Robolectric answers a bindService for this component with the service's binder, so the
        // app's bind reaches this service object.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicPlayService.class), service.onBind(bind));
    }

    private static CheckBox checkbox(Fragment page) {
        return page.getView().findViewById(R.id.checkbox);
    }

    @Test
    public void eachStationIsAPageThatPlaysAndPauses() {
        Fragment tab = openTab(1);
        assertSame(RadioPlayFragment.class, tab.getClass());
        ViewPager pager = tab.getView().findViewById(R.id.viewPager);
        // The pager's adapter and playback both follow the list response, so the test waits for
        // both.
        waitUntil(() -> pager.getAdapter() != null && MusicPlayer.getInstance().isPlaying());
        assertEquals("1", backend.last("tvradio/Frontapi/radioList").params.get("index"));
        // The list is asked for from index 1 with 20 stations a page.
        assertEquals("20", backend.last("tvradio/Frontapi/radioList").params.get("page_size"));
        assertEquals(2, pager.getAdapter().getCount());

        // the play list: one track a station, its programme (or name) as title, radio_url before url
        List<Music> list = MusicPlayer.getInstance().getMusicList();
        assertEquals(2, list.size());
        assertEquals("radio_21", list.get(0).getMusicId());
        assertEquals("早新闻", list.get(0).getTitle());
        assertEquals("http://127.0.0.1:8089/radio/21.m3u8", list.get(0).getUrl());
        assertEquals("交通广播", list.get(1).getTitle());
        assertEquals("http://127.0.0.1:8089/radio/22.m3u8", list.get(1).getUrl());
        // The two tracks differ in isQiniuUrl, so the flag is carried per station rather than set
        // once for the whole list.
        assertFalse(list.get(0).isQiniuUrl());
        assertTrue(list.get(1).isQiniuUrl());
        // Playback starts at track 0, the track of the pager's first page.
        assertEquals(0, MusicPlayer.getInstance().getPlayingIndex());

        // the first page shows its station, its box checked while it plays
        RadioPlayDetailFragment first = (RadioPlayDetailFragment) tab.getChildFragmentManager().getFragments().get(0);
        assertEquals("新闻广播", ((TextView) first.getView().findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("每天早上七点", ((TextView) first.getView().findViewById(R.id.tvName)).getText().toString());
        // The box is awaited because it is checked only once the player reports playing, which can
        // come after the page is shown.
        waitUntil(() -> checkbox(first).isChecked());

        // the box pauses and plays again
        checkbox(first).performClick();
        // Each click changes both the player and the box, and waiting on both checks that the box
        // follows the player state.
        waitUntil(() -> !MusicPlayer.getInstance().isPlaying() && !checkbox(first).isChecked());
        checkbox(first).performClick();
        waitUntil(() -> MusicPlayer.getInstance().isPlaying() && checkbox(first).isChecked());

        // the next station's page plays the next track
        pager.setCurrentItem(1);
        // Paging to index 1 switches the player to track 1 and keeps it playing, with no tap on
        // the box.
        waitUntil(() -> MusicPlayer.getInstance().getPlayingIndex() == 1 && MusicPlayer.getInstance().isPlaying());
    }

    @Test
    public void anEmptyStationListSaysSo() throws Exception {
        // Replaces the radio list response with a successful answer whose list is empty.
        write("GET/tvradio/Frontapi/radioList.json", "{\"code\": 200, \"data\": {\"list\": []}}");
        Fragment tab = openTab(1);
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        // No adapter is set, so the pager has no pages.
        assertEquals(null, ((ViewPager) tab.getView().findViewById(R.id.viewPager)).getAdapter());
    }
}

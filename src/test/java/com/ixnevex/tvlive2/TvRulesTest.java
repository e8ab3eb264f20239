/*
 * Checks the edge rules of the live TV tab and of SuperTvPlayer, mostly by rewriting or deleting
 * response files before the tab opens. ONE_TAB is an app config with a single tab whose
 * androidParam list is filled in with String.format, so each test picks its own title settings.
 * Other tests empty or delete the station list response. Others call getPlayVideoUrl directly to
 * see when a stream is signed, or click the player's voice button and read the result from
 * AudioManager.
 */
package com.ixnevex.tvlive2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.tvlive2.view.video.SuperTvPlayer;
import com.xw.tvlive2.R;

import org.junit.Test;

import java.io.File;

/** The rules the live TV jobs rest on: the tab's title setting, empty and failed station lists, signed streams, the mute button. */
public class TvRulesTest extends MediaTestBase {

    /**
     * The only placeholder, %s, takes the androidParam entries as JSON objects, and an empty
     * argument leaves the tab with no parameters.
     */
    private static final String ONE_TAB = "{\"site_id\": 1, \"config\": {\"footerNavColor\": \"#FFFFFF\", \"topStatusColor\": \"#FFFFFF\"},"
            + " \"content\": [{\"title\": \"直播\", \"selectedType\": 0, \"color\": \"#666666\", \"selectedColor\": \"#D81E06\","
            + " \"androidSrc\": \"com.ixnevex.tvlive2.ui.SuperTvFragment\", \"androidParam\": [%s]}]}";

    @Test
    public void theTitleBarShowsUnlessHiddenAndAnEmptyStationListShowsNoStation() throws Exception {
        // The config is written under the name of its request, query included, so the tab reads
        // this one-tab config.
        write("GET/api/Appconf/getConfig@file_name=app_config.json",
                String.format(ONE_TAB, "{\"key\": \"title\", \"value\": \"直播\"}, {\"key\": \"isHideTitle\", \"value\": \"0\"}"));
        write("GET/tvradio/Frontapi/tvList.json", "{\"code\": 200, \"data\": {\"list\": []}}");
        Fragment tab = openTab(0);
        View root = tab.getView();
        // isHideTitle "0" shows the bar, and the title setting fills it.
        assertEquals(View.VISIBLE, root.findViewById(R.id.title_container).getVisibility());
        assertEquals("直播", ((TextView) root.findViewById(R.id.text_title)).getText().toString());
        waitUntil(() -> backend.last("tvradio/Frontapi/tvList") != null);
        // An empty list gives nothing to wait for, so the test idles a fixed time after the
        // request before checking that no station was added.
        idle(300);
        assertEquals(0, ((RecyclerView) root.findViewById(R.id.recycler_station)).getAdapter().getItemCount());
        // With no station selected, the highlight video list is never requested.
        assertEquals(null, backend.last("fcvideo/video/videoList"));
    }

    @Test
    public void aTabWithoutTheHideTitleSettingShowsItsTitleBar() throws Exception {
        // Without any isHideTitle entry the bar shows as well.
        write("GET/api/Appconf/getConfig@file_name=app_config.json",
                String.format(ONE_TAB, "{\"key\": \"title\", \"value\": \"直播\"}"));
        View root = openTab(0).getView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.title_container).getVisibility());
        assertEquals("直播", ((TextView) root.findViewById(R.id.text_title)).getText().toString());
    }

    @Test
    public void aFailedStationListLeavesTheTabEmpty() throws Exception {
        // Deleting the response file makes the station list request fail, and the assertion makes
        // sure the file existed first.
        assertTrue(new File(data, "GET/tvradio/Frontapi/tvList.json").delete());
        Fragment tab = openTab(0);
        waitUntil(() -> backend.last("tvradio/Frontapi/tvList") != null);
        idle(300);
        assertEquals(0, ((RecyclerView) tab.getView().findViewById(R.id.recycler_station)).getAdapter().getItemCount());
        // After the failure the fragment stays resumed.
        assertTrue(tab.isResumed());
    }

    @Test
    public void aStreamIsSignedOnlyWhenAskedAndOnlyOnce() {
        FragmentActivity activity = launch(FragmentActivity.class, new Intent());
        SuperTvPlayer player = new SuperTvPlayer(activity);
        // With flag 0 the address comes back unchanged.
        assertEquals("http://127.0.0.1:8089/live/a.m3u8", player.getPlayVideoUrl("http://127.0.0.1:8089/live/a.m3u8", 0));
        String signed = player.getPlayVideoUrl("http://127.0.0.1:8089/live/a.m3u8?q=1", 1);
        // With flag 1 the key is added with "&", because this address already has a query.
        assertTrue(signed, signed.startsWith("http://127.0.0.1:8089/live/a.m3u8?q=1&Authorization="));
        // Passing an already signed address back in returns it unchanged, so the key is not added
        // twice.
        assertEquals(signed, player.getPlayVideoUrl(signed, 1));
    }

    @Test
    public void theVoiceButtonMutesAndUnmutesTheMusicStream() {
        FragmentActivity activity = launch(FragmentActivity.class, new Intent());
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        SuperTvPlayer player = new SuperTvPlayer(activity);
        ImageView voice = player.findViewById(R.id.voice);
        // The stream starts unmuted, so the first click is known to mute it.
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));

        voice.performClick();
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        // While muted the button shows tvlive_supper_tv_voice, and once sound is back it shows the
        // _high icon.
        assertEquals(R.mipmap.tvlive_supper_tv_voice, shadowOf(voice.getDrawable()).getCreatedFromResId());

        voice.performClick();
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        assertEquals(R.mipmap.tvlive_supper_tv_voice_high, shadowOf(voice.getDrawable()).getCreatedFromResId());
    }
}

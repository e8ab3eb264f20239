package com.ixnevex.tvlive2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.fc.musicplayer.MusicPlayer;
import com.ixnevex.fc.musicplayer.bean.Music;
import com.ixnevex.tvlive2.ui.ShowListActivity;
import com.xw.tvlive2.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Jobs TV7 and TV8: a show's albums and rows (nothing in the tree starts this screen: it is
 * opened here with the extras it reads); video rows open the video module's detail, audio rows
 * go to the music player and the audio detail, an album's "more" opens the audio album (the video
 * module is reached by name, StartVideoDetailUtil).
 */
public class ShowListTest extends MediaTestBase {

    @Before
    public void noPlayerYet() throws Exception {
        Field instance = MusicPlayer.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** The video module's screen that a row (by StartVideoDetailUtil) opens. */
    private static void opens(ShowListActivity activity, String screen, String key, int value) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.pelbelio.news.mobile.live_xm." + screen, next.getComponent().getClassName());
        assertEquals(value, next.getIntExtra(key, 0));
    }

    private ShowListActivity open(int showId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowListActivity.class);
        intent.putExtra("show_id", showId);
        intent.putExtra("show_type", "tv");
        return launch(ShowListActivity.class, intent);
    }

    private static View at(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theRowsOfAShowOpenTheirVideoAudioAndAlbum() {
        ShowListActivity activity = open(31);
        RecyclerView list = activity.findViewById(R.id.recycler);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals("tv", backend.last("tvRadio/Api/getAlbum").params.get("type"));
        assertEquals("1", backend.last("tvRadio/Api/getAlbum").params.get("page"));
        assertEquals("10", backend.last("tvRadio/Api/getAlbum").params.get("pageSize"));
        assertEquals("新闻联播", ((TextView) at(list, 0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("视频一", ((TextView) at(list, 1).findViewById(R.id.tv_title)).getText().toString());

        // a video row: the video module's detail of that video
        at(list, 1).performClick();
        opens(activity, "video.ui.VideoPlayActivity", "video_id", 6001);

        // an audio row: a one-track play list, then the audio detail
        at(list, 2).performClick();
        List<Music> playList = MusicPlayer.getInstance().getMusicList();
        assertEquals(1, playList.size());
        assertEquals("6002", playList.get(0).getMusicId());
        assertEquals("http://127.0.0.1:8089/audio/6002.mp3", playList.get(0).getUrl());
        opens(activity, "audio.ui.AudioDetailsActivity", "video_id", 6002);

        // the album's "more": the audio album
        at(list, 0).findViewById(R.id.tv_more).performClick();
        opens(activity, "audio.ui.AudioPlayActivity", "theme_id", 401);
    }

    @Test
    public void withoutAShowTheScreenSaysSoAndCloses() {
        ShowListActivity activity = open(0);
        assertTrue(activity.isFinishing());
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
    }
}

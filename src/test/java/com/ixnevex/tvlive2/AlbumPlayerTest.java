/*
 * Tests SuperTvActivity in its two modes. Opened with a theme_id, it plays an album, loading the
 * episode list and the first episode's details. Opened with select_index and about_list, it plays
 * related videos in place. openAlbum builds the intent as the album grid does, and titleAt scrolls
 * a list until a row is bound so its title colour can be read; red #EA1C1C marks the playing row
 * and #2A2A2A the others. The episode picker SuperAlbumActivity hands back its choice with result
 * code 20003 and the VideoItem under select_data.
 */
package com.ixnevex.tvlive2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.tvlive2.data.VideoDetails;
import com.ixnevex.tvlive2.data.VideoItem;
import com.ixnevex.tvlive2.ui.SuperAlbumActivity;
import com.ixnevex.tvlive2.ui.SuperTvActivity;
import com.ixnevex.tvlive2.view.video.SuperTvPlayer;
import com.xw.tvlive2.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

/** Jobs TV4 and TV5: an album of the live TV tab plays episode by episode; the episode picker hands one back. */
public class AlbumPlayerTest extends MediaTestBase {

    private SuperTvActivity openAlbum(long themeId) {
        // as the album grid opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SuperTvActivity.class);
        // theme_id is put as a long.
        intent.putExtra("theme_id", themeId);
        return launch(SuperTvActivity.class, intent);
    }

    private static TextView titleAt(RecyclerView list, int position) {
        // scrollToPosition only requests layout; the wait lets the list bind the row, since
        // findViewHolderForAdapterPosition returns null for an unbound one.
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_title);
    }

    @Test
    public void anAlbumPlaysItsFirstEpisodeAndTheEpisodeChosenInThePicker() {
        SuperTvActivity activity = openAlbum(301);
        SuperTvPlayer player = activity.findViewById(R.id.tv_player);
        RecyclerView episodes = activity.findViewById(R.id.recycler_ablum);
        RecyclerView related = activity.findViewById(R.id.recycler);
        // The fixtures for theme 301 give three episodes and two related videos.
        waitUntil(() -> episodes.getAdapter().getItemCount() == 3 && related.getAdapter().getItemCount() == 2);
        // The list request sends limt as 999, and the details request asks for the first episode,
        // 7001.
        assertEquals("999", backend.last("fcvideo/Theme_video/listsFront").params.get("limt"));
        assertEquals("7001", backend.last("fcvideo/video/videoInfoFront").params.get("video_id"));
        assertEquals("http://127.0.0.1:8089/vod/7001.mp4", player.getUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ablum_title).getVisibility());
        assertEquals("精彩片段", ((TextView) activity.findViewById(R.id.tv_show_title)).getText().toString());
        // The first episode is playing, so its title is red.
        assertEquals(Color.parseColor("#EA1C1C"), titleAt(episodes, 0).getCurrentTextColor());

        // "all": the picker lists the episodes; choosing the third hands it back, which then plays
        activity.findViewById(R.id.tv_more).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SuperAlbumActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The picker is started for result with code 20002.
        assertEquals(20002, picker.requestCode);
        SuperAlbumActivity album = launch(SuperAlbumActivity.class, picker.intent);
        RecyclerView list = album.findViewById(R.id.recycler);
        assertEquals(3, list.getAdapter().getItemCount());
        // Called only so that row 2 is bound before it is clicked.
        titleAt(list, 2);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertTrue(album.isFinishing());
        assertEquals(20003, shadowOf(album).getResultCode());
        Intent picked = shadowOf(album).getResultIntent();
        assertEquals(7003L, ((VideoItem) picked.getParcelableExtra("select_data")).videoId);

        // The result is fed back by hand with code 20003; the player then loads 7003's details,
        // whose related list has one entry.
        shadowOf(activity).receiveResult(picker.intent, 20003, picked);
        waitUntil(() -> "7003".equals(backend.last("fcvideo/video/videoInfoFront").params.get("video_id"))
                && related.getAdapter().getItemCount() == 1);
        assertEquals("http://127.0.0.1:8089/vod/7003.mp4", player.getUrl());
        // The red moves from row 0 to row 2, the third episode, now playing.
        assertEquals(Color.parseColor("#2A2A2A"), titleAt(episodes, 0).getCurrentTextColor());
        assertEquals(Color.parseColor("#EA1C1C"), titleAt(episodes, 2).getCurrentTextColor());
    }

    @Test
    public void aRelatedVideoOfAnAlbumOpensTheRelatedPlayerWhichPlaysInPlace() {
        SuperTvActivity activity = openAlbum(301);
        RecyclerView related = activity.findViewById(R.id.recycler);
        waitUntil(() -> related.getAdapter().getItemCount() == 2);
        titleAt(related, 1);
        related.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SuperTvActivity.class.getName(), next.getComponent().getClassName());
        // Tapping related row 1 starts another SuperTvActivity with select_index 1 and the whole
        // list of two.
        assertEquals(1, next.getIntExtra("select_index", -1));
        ArrayList<VideoDetails.Details.AboutData> about = next.getParcelableArrayListExtra("about_list");
        assertEquals(2, about.size());

        // related mode: the chosen video plays, with its summary; another one plays in place
        SuperTvActivity relatedPlayer = launch(SuperTvActivity.class, next);
        SuperTvPlayer player = relatedPlayer.findViewById(R.id.tv_player);
        // The related player starts on row 1's video, 8002.
        assertEquals("http://127.0.0.1:8089/vod/8002.mp4", player.getUrl());
        assertEquals(View.GONE, relatedPlayer.findViewById(R.id.ablum_title).getVisibility());
        assertEquals(View.VISIBLE, relatedPlayer.findViewById(R.id.tv_summary).getVisibility());
        assertEquals("相关推荐", ((TextView) relatedPlayer.findViewById(R.id.tv_show_title)).getText().toString());
        RecyclerView list = relatedPlayer.findViewById(R.id.recycler);
        assertEquals(Color.parseColor("#EA1C1C"), titleAt(list, 1).getCurrentTextColor());
        titleAt(list, 0);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // idle lets the in-place switch finish.
        idle(400);
        assertEquals("http://127.0.0.1:8089/vod/8001.mp4", player.getUrl());
        assertEquals(Color.parseColor("#EA1C1C"), titleAt(list, 0).getCurrentTextColor());
        // Nothing is started: in related mode a tap plays in place.
        assertEquals(null, shadowOf(relatedPlayer).getNextStartedActivity());

        // a second tap within two seconds is let go
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle(400);
        // Only 400 ms of looper time passed since the previous tap, under the two-second gap, so
        // 8001 is still the URL.
        assertEquals("http://127.0.0.1:8089/vod/8001.mp4", player.getUrl());
    }

    @Test
    public void withoutAnAlbumOrRelatedVideosThePlayerCloses() {
        // With neither theme_id nor about_list, the player finishes at once.
        Activity activity = launch(SuperTvActivity.class, new Intent(RuntimeEnvironment.getApplication(), SuperTvActivity.class));
        assertTrue(activity.isFinishing());
    }
}

/*
 * Opens a video album by theme_id and checks the episode list, the recommendations, the switch to
 * a paid episode and the popup listing every episode. The first test follows one album from load
 * to the popup. The second loads the page with the site config cleared and checks that storing the
 * config raised no RxJava error. RxJava's global error handler is replaced for that test and reset
 * in finally, so it does not leak into other tests.
 */
package com.pelbelio.news.mobile.live_xm.video.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelio.news.mobile.live_xm.R;
import com.pelbelio.news.mobile.live_xm.VideoTestBase;
import com.pelbelio.news.mobile.live_xm.common.AppConfiger;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

/** An album's detail, opened from a list card of a video album (extra theme_id). */
public class VideoAblumPlayActivityTest extends VideoTestBase {

    @Test
    public void theAlbumPlaysItsEpisodesInTurn() {
        Intent intent = new Intent();
        intent.putExtra("theme_id", 5);
        VideoAblumPlayActivity activity = launch(VideoAblumPlayActivity.class, intent);
        TextView title = activity.findViewById(R.id.title_tv);
        waitUntil(() -> "Episode 1".equals(title.getText().toString()));
        // The album id goes to the list request as theme_id.
        assertEquals("5", request("/fcvideo/Theme_video/listsFront").params.get("theme_id"));
        RecyclerView episodes = activity.findViewById(R.id.album_list);
        assertEquals(3, episodes.getAdapter().getItemCount());
        RecyclerView recommended = activity.findViewById(R.id.recyler_about);
        waitUntil(() -> recommended.getAdapter().getItemCount() == 1);
        // The first episode is free, so the try-see bar stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.linear_try_see).getVisibility());

        // the second episode, a paid one: its price and the try-see bar show
        layout(episodes);
        // Episode rows take taps only after the layout pass above.
        episodes.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitUntil(() -> "Episode 2".equals(title.getText().toString()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_try_see).getVisibility());
        // The tv_buy_original label on the cover shows the episode's price, 12.5.
        assertEquals("原价12.5元购买", ((TextView) activity.findViewById(R.id.frame_video_cover)
                .findViewById(R.id.tv_buy_original)).getText().toString());

        // "all" lists every episode in a popup
        activity.findViewById(R.id.tv_all_video).performClick();
        // The popup is read through the application's shadow, which records the latest popup
        // window.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals(3, ((RecyclerView) popup.getContentView().findViewById(R.id.recycler_album_list)).getAdapter().getItemCount());
    }

    @Test
    public void theSiteConfigIsKeptWithoutAnError() {
        List<Throwable> errors = new ArrayList<>();
        // Errors that RxJava cannot deliver to a subscriber go to this handler instead of
        // crashing, so the list collects them.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            // Clearing the config makes the page fetch it and store it again.
            AppConfiger.getInstance().setConfig(null, null);
            launch(VideoAblumPlayActivity.class, new Intent().putExtra("theme_id", 5));
            // getConfig turns non-null once the page has stored the fetched config.
            waitUntil(() -> AppConfiger.getInstance().getConfig(null) != null);
            // "[]" is the text of an empty list, so no error reached the handler.
            assertEquals("[]", errors.toString());
        } finally {
            RxJavaPlugins.reset();
        }
    }
}

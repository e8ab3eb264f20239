/*
 * Shows the waterfall grid fragments and the live list by class name and waits on each adapter's
 * count. It then checks the list request's parameters and the intent that a tapped cell starts. A
 * grid tap opens the short-video pager with the tapped video's id and its plate. The paging test
 * scrolls a fixed-size refresh layout to its end to pull the next page, then checks that a further
 * scroll adds nothing.
 */
package com.pelbelio.news.mobile.live_xm.video.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelio.news.mobile.live_xm.R;
import com.pelbelio.news.mobile.live_xm.VideoTestBase;
import com.pelbelio.news.mobile.live_xm.dkplayer.TikTokActivity;

import org.junit.Test;

/** The waterfall grids of the news channels' video plates. */
public class WaterFallTest extends VideoTestBase {

    @Test
    public void theWaterfallGridOpensTheShortVideoPagesAtTheVideoTapped() {
        Fragment grid = showTab("com.pelbelio.news.mobile.live_xm.video.ui.WaterFallFragment", "{\"plate_id\":\"9\"}");
        RecyclerView recycler = grid.getView().findViewById(R.id.recycle_view);
        // Plate 9's grid has three cells. The request goes to the short-video list path with the
        // plate id.
        waitUntil(() -> recycler.getAdapter().getItemCount() == 3);
        assertEquals("9", request("/fcvideo/Plate/dyVideoList").params.get("plate_id"));

        layout(recycler);
        recycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(grid.getActivity()).getNextStartedActivity();
        assertEquals(TikTokActivity.class.getName(), next.getComponent().getClassName());
        // The tapped cell at position 1 passes video 502 as indexId and plate 9 as platId, so the
        // pager opens at that video.
        assertEquals(502, next.getIntExtra("indexId", 0));
        assertEquals(9, next.getIntExtra("platId", 0));
    }

    @Test
    public void theRectangleGridShowsThePlatesGiven() {
        // The rectangle grid takes a comma-separated plate_ids argument and sends it on unchanged
        // as one parameter.
        Fragment grid = showTab("com.pelbelio.news.mobile.live_xm.video.ui.WaterFallRectangleFragment", "{\"plate_ids\":\"9,10\"}");
        RecyclerView recycler = grid.getView().findViewById(R.id.recycle_view);
        waitUntil(() -> recycler.getAdapter().getItemCount() == 3);
        assertEquals("9,10", request("/fcvideo/Plate/dyVideoList").params.get("plate_ids"));

        layout(recycler);
        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(grid.getActivity()).getNextStartedActivity();
        assertEquals(TikTokActivity.class.getName(), next.getComponent().getClassName());
        // Position 0 of the same three cells is video 501.
        assertEquals(501, next.getIntExtra("indexId", 0));
    }

    @Test
    public void theGridLoadsItsNextPageAtItsEnd() {
        Fragment grid = showTab("com.pelbelio.news.mobile.live_xm.video.ui.WaterFallFragment", "{\"plate_id\":\"10\"}");
        RecyclerView recycler = grid.getView().findViewById(R.id.recycle_view);
        // Plate 10's first page has 12 cells. The refresh layout gets a fixed 600-pixel height so
        // that the scroll can reach the end.
        waitUntil(() -> recycler.getAdapter().getItemCount() == 12);
        View refresh = grid.getView().findViewById(R.id.refreshLayout);
        refresh.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        refresh.layout(0, 0, 1080, 600);
        recycler.scrollBy(0, 100000);
        // The second page, requested with index 2, adds three cells for 15.
        waitUntil(() -> recycler.getAdapter().getItemCount() == 15);
        assertEquals("2", backend.last("/fcvideo/Plate/dyVideoList").params.get("index"));
        // The refresh layout is laid out again before the second scroll, so the list is at full
        // size when it scrolls to the end.
        refresh.layout(0, 0, 1080, 600);
        recycler.scrollBy(0, 100000);
        idle(200);
        // After the third scroll and a pause the count is still 15.
        assertEquals(15, recycler.getAdapter().getItemCount());
    }

    @Test
    public void theLivePlateListsItsLives() {
        // The live list lives in another package but is shown the same way, with plate 3.
        Fragment lives = showTab("com.pelbelio.news.mobile.live_xm.LiveListFragment", "{\"plate_id\":\"3\"}");
        RecyclerView recycler = lives.getView().findViewById(R.id.recycle_view);
        waitUntil(() -> recycler.getAdapter().getItemCount() == 1);
        assertEquals("3", request("/fclive/Live/liveList").params.get("plate_id"));
        layout(recycler);
        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(lives.getActivity()).getNextStartedActivity();
        // The tapped live opens with its page address in the h5_url extra.
        assertEquals("http://127.0.0.1:8089/live/61.html", next.getStringExtra("h5_url"));
    }
}

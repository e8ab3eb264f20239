/*
 * Opens the first tab of the app config and checks the live TV page from end to end. The station
 * list request fills the strip, the banner pager and the album grid. A single SuperTvPlayer sits
 * in the banner of the selected station, and a tap on the strip moves the pager, the player and
 * the album grid together. The test then follows the Intents that the album grid and the "more"
 * button start. playerIn looks into a banner's frame_container to tell where the player currently
 * is.
 */
package com.ixnevex.tvlive2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ixnevex.tvlive2.adapter.SuperStationAdapter;
import com.ixnevex.tvlive2.data.TvShowData;
import com.ixnevex.tvlive2.ui.StationDetailsActivity;
import com.ixnevex.tvlive2.ui.SuperTvActivity;
import com.ixnevex.tvlive2.ui.SuperTvFragment;
import com.ixnevex.tvlive2.view.video.SuperTvPlayer;
import com.xw.tvlive2.R;

import org.junit.Test;

/** Job TV1: the live TV tab of the app config: station banners with the moving player, station strip, album grid. */
public class LiveTvTabTest extends MediaTestBase {

    /**
     * Returns the player only when it is the first child of the banner's frame, and null
     * otherwise, so the caller learns both whether and where the player is attached.
     */
    private static SuperTvPlayer playerIn(View banner) {
        ViewGroup frame = banner.findViewById(R.id.frame_container);
        View first = frame.getChildAt(0);
        return first instanceof SuperTvPlayer ? (SuperTvPlayer) first : null;
    }

    @Test
    public void theTabShowsTheStationsAndMovesThePlayerToTheChosenOne() {
        Fragment tab = openTab(0);
        assertSame(SuperTvFragment.class, tab.getClass());
        View root = tab.getView();
        // With this app config the tab's title bar is hidden.
        assertEquals(View.GONE, root.findViewById(R.id.title_container).getVisibility());

        RecyclerView strip = root.findViewById(R.id.recycler_station);
        RecyclerView albums = root.findViewById(R.id.recycler_album);
        ViewPager2 pager = root.findViewById(R.id.view_pager);
        // Both lists load asynchronously, so the counts are awaited rather than asserted at once:
        // six stations in the strip and two albums for the first station.
        waitUntil(() -> strip.getAdapter().getItemCount() == 6 && albums.getAdapter().getItemCount() == 2);
        // The station list is requested from page index 1.
        assertEquals("1", backend.last("tvradio/Frontapi/tvList").params.get("index"));
        assertEquals(6, pager.getAdapter().getItemCount());

        // the first station plays in its banner, its name above the strip, its highlights below
        TextView category = root.findViewById(R.id.category_title);
        assertEquals("综合频道", category.getText().toString());
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child, and reading it
        // lets the test reach a banner view by adapter position.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        SuperTvPlayer player = playerIn(pages.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(player != null);
        assertEquals("http://127.0.0.1:8089/live/tv11.m3u8", player.getUrl());
        // The highlight grid comes from the video list of the selected station's plate, which is
        // 501 for the first station.
        assertEquals("501", backend.last("fcvideo/video/videoList").params.get("plate_id"));

        // a tap on the last station of the strip: the pager goes there, the player follows
        strip.scrollToPosition(5);
        waitUntil(() -> strip.findViewHolderForAdapterPosition(5) != null);
        strip.findViewHolderForAdapterPosition(5).itemView.performClick();
        // Waits for both the name above the strip and the album grid to change, since the last
        // station has one album.
        waitUntil(() -> "频道16".contentEquals(category.getText()) && albums.getAdapter().getItemCount() == 1);
        assertEquals(5, pager.getCurrentItem());
        // assertSame shows that the same player instance moved into the sixth banner rather than a
        // new one being created, and the URL shows it took the new station's stream.
        assertSame(player, playerIn(pages.findViewHolderForAdapterPosition(5).itemView));
        assertEquals("http://127.0.0.1:8089/live/tv16.m3u8", player.getUrl());
        SuperStationAdapter stations = (SuperStationAdapter) strip.getAdapter();
        assertEquals("频道16", stations.getSelectData().getTv_name());
        View big = strip.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.frame_big);
        // A visible frame_big marks the selected item of the strip.
        assertEquals(View.VISIBLE, big.getVisibility());

        // an album opens its player; "more" opens the station's details
        albums.findViewHolderForAdapterPosition(0).itemView.performClick();
        // getNextStartedActivity takes the Intent Robolectric recorded for the tab's activity, so
        // each click is checked against its own Intent.
        Intent album = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(SuperTvActivity.class.getName(), album.getComponent().getClassName());
        assertEquals(304L, album.getLongExtra("theme_id", 0));

        root.findViewById(R.id.tv_more).performClick();
        Intent details = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(StationDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details screen gets the whole selected station as a Serializable extra under "data",
        // and its tv_id 16 shows that "more" follows the selection rather than the first station.
        assertEquals(16, ((TvShowData.ListBean) details.getSerializableExtra("data")).getTv_id());
    }
}

/*
 * Drives the video list tab through the shared test base. Each test shows the fragment by class
 * name with a JSON argument, then waits on the adapter's item count to know the local back end has
 * answered. After that it checks the recorded request parameters and the adapter's items. Rows
 * only get view holders after a measure and layout, so the tests lay the list out before finding
 * holders by adapter position and clicking them. Clicks are checked through the intent Robolectric
 * records as started on the host activity.
 */
package com.pelbelio.news.mobile.live_xm.video.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelio.news.mobile.live_xm.R;
import com.pelbelio.news.mobile.live_xm.VideoTestBase;
import com.pelbelio.news.mobile.live_xm.pojo.VideoItem;
import com.pelbelio.news.mobile.live_xm.pojo.VideoPlateResult;
import com.pelbelio.news.mobile.live_xm.video.pojo.VideoTitle;
import com.pelbelio.news.mobile.live_xm.view.AudioView;
import com.ixnevex.fc.musicplayer.MusicPlayer;

import org.junit.Test;

import backend.Backend;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/** The video list tab (androidSrc VideoListFragment) with its plate titles, cards and horizontal strips. */
public class VideoListFragmentTest extends VideoTestBase {

    /**
     * Class name handed to showTab in every test of this file to build the tab.
     */
    private static final String SRC = "com.pelbelio.news.mobile.live_xm.video.ui.VideoListFragment";

    private static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.recycle_view);
    }

    @Test
    public void theTabShowsItsPlatesAndACardOpensTheVideo() {
        Fragment tab = showTab(SRC, "{\"plate_id\":\"7\"}");
        RecyclerView recycler = list(tab);
        // The adapter is null until the first answer, so the wait checks for null before the
        // count. Five items is the whole first answer for plate 7 as the index checks below read
        // it.
        waitUntil(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() == 5);
        assertEquals("7", request("/fcvideo/Plate/plateVideoList").params.get("plate_id"));

        // The items list mixes types, so each position is cast to the type expected there: 0 is a
        // title, 1 a plate and 3 a card-style video.
        List<?> items = ((MultiTypeAdapter) recycler.getAdapter()).getItems();
        assertEquals("Picks", ((VideoTitle) items.get(0)).getTitle());
        assertTrue(items.get(1) instanceof VideoPlateResult.VideoPlate);
        assertEquals("card", ((VideoItem) items.get(3)).style);

        // the horizontal plate shows its entries as a strip of cards
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        // Without a measure and layout pass no view holders exist, and
        // findViewHolderForAdapterPosition returns null. A height of 4000 pixels leaves room for
        // position 3 to be bound as well.
        recycler.layout(0, 0, 1080, 4000);
        idle(100);
        RecyclerView strip = recycler.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.horizon_recycler);
        assertEquals(2, strip.getAdapter().getItemCount());

        // a card opens the video's detail
        recycler.findViewHolderForAdapterPosition(3).itemView.performClick();
        // getNextStartedActivity takes the intent Robolectric recorded for the click, so it must
        // come after performClick.
        Intent next = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), next.getComponent().getClassName());
        // The card's id travels twice, as the int extra video_id and inside the parcelable detail
        // item.
        assertEquals(101, next.getIntExtra("video_id", 0));
        assertEquals("Card one", ((VideoItem) next.getParcelableExtra("detail")).getVideo_title());
    }

    @Test
    public void moreEntriesComeFromTheLastPlateInItsStyleAndSize() {
        Fragment tab = showTab(SRC, "{\"plate_id\":\"7\"}");
        RecyclerView recycler = list(tab);
        waitUntil(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() == 5);
        View refresh = tab.getView().findViewById(R.id.refreshLayout);
        refresh.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        refresh.layout(0, 0, 1080, 600);
        // The refresh layout is given a fixed 600-pixel height first, so that scrolling far past
        // the content reaches the last item and triggers loading more.
        recycler.scrollBy(0, 100000);
        idle(200);

        // The load-more request takes the last plate's id, 22, and that plate's page size, 2, and
        // asks for page index 2.
        Backend.Request more = request("/fcvideo/Plate/videoList");
        assertEquals("22", more.params.get("plate_id"));
        assertEquals("2", more.params.get("index"));
        assertEquals("2", more.params.get("page_size"));
        // Two more entries make seven. The new item at position 6, id 104, keeps the last plate's
        // card style.
        waitUntil(() -> recycler.getAdapter().getItemCount() == 7);
        List<?> items = ((MultiTypeAdapter) recycler.getAdapter()).getItems();
        assertEquals(104, ((VideoItem) items.get(6)).getVideo_id());
        assertEquals("card", ((VideoItem) items.get(6)).style);
    }

    @Test
    public void aTabWithoutAPlateSaysItsParametersAreWrong() {
        // With plate id 0 the tab reports the problem as a toast, checked here by its exact text.
        showTab(SRC, "{\"plate_id\":\"0\"}");
        assertEquals("参数错误", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAudioCardPlaysThePlatesAudiosInTheMusicPlayer() {
        Fragment tab = showTab(SRC, "{\"plate_id\":\"8\"}");
        RecyclerView recycler = list(tab);
        waitUntil(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() == 2);
        layout(recycler);
        // The audio card is at position 1 of plate 8's two items. Its AudioView is the play
        // control the test clicks.
        AudioView button = recycler.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.audioview);
        button.performClick();
        idle(200);
        assertTrue(button.isPlaying());
        // The music list id is built from the plate id (8 here, giving video_8). The list holds
        // both of the plate's audio entries, and the second has music id 802.
        assertEquals("video_8", MusicPlayer.getInstance().getMusicListId());
        assertEquals(2, MusicPlayer.getInstance().getMusicList().size());
        assertEquals("802", MusicPlayer.getInstance().getMusicList().get(1).getMusicId());
    }
}

/*
 * Opens the short-video pager and checks its paging requests, page contents, preview limit and
 * comment hand-off against the recorded backend. Each test launches TikTokActivity either with the
 * grid extras built by fromGrid or with none. It then polls with waitUntil until the ViewPager2's
 * adapter, and the page holders reached through holder(), reflect the loaded data. The media
 * player shadow is set before each test so that pages can play. The last test drives TikTokAdapter
 * on its own to pin down how a later page is inserted and how a rebound page drops its taps.
 */
package com.pelbelio.news.mobile.live_xm.dkplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.pelbelio.news.mobile.live_xm.R;
import com.pelbelio.news.mobile.live_xm.VideoTestBase;
import com.pelbelio.news.mobile.live_xm.pojo.VideoItem;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The short-video pages, opened from a waterfall grid (extras indexId, platId, matrix_id, page). */
public class TikTokActivityTest extends VideoTestBase {

    /** The device's media player knows every video: two minutes long, ready at once. */
    @Before
    public void media() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(120000, 0));
    }

    /**
     * The extras a waterfall grid hands over: indexId is the tapped video, and platId comes back
     * as the plate_id of the list request.
     */
    private static Intent fromGrid(int videoId) {
        Intent intent = new Intent();
        intent.putExtra("indexId", videoId);
        intent.putExtra("platId", 9);
        intent.putExtra("matrix_id", 0);
        intent.putExtra("page", 1);
        return intent;
    }

    private static TikTokAdapter.DYinViewHolder holder(TikTokActivity activity, int position) {
        // A ViewPager2's only child is the RecyclerView holding its pages; a page not yet laid out
        // has no holder, hence the null checks in the waits.
        RecyclerView pages = (RecyclerView) ((ViewPager2) activity.findViewById(R.id.view_pager2)).getChildAt(0);
        return (TikTokAdapter.DYinViewHolder) pages.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void thePagesOpenAtTheVideoTappedWithTheirMenuAndComments() {
        TikTokActivity activity = launch(TikTokActivity.class, fromGrid(502));
        ViewPager2 pager = activity.findViewById(R.id.view_pager2);
        // The tapped video sits at index 1 of three, so the pager must have moved to it rather
        // than staying on the first page.
        waitUntil(() -> pager.getAdapter().getItemCount() == 3 && pager.getCurrentItem() == 1);
        assertEquals("9", request("/fcvideo/Plate/dyVideoList").params.get("plate_id"));
        // The plate request also sends page_size as 10.
        assertEquals("10", backend.last("/fcvideo/Plate/dyVideoList").params.get("page_size"));

        waitUntil(() -> holder(activity, 1) != null);
        View page = holder(activity, 1).itemView;
        // the config's action column replaces the fixed one
        RecyclerView menu = page.findViewById(R.id.recycler);
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals(4, menu.getAdapter().getItemCount());
        assertEquals(View.GONE, page.findViewById(R.id.linear_local).getVisibility());
        // the video plays in the page shown
        waitUntil(() -> holder(activity, 1).mPlayerContainer.getChildCount() == 2);

        // the comment sheet lists the video's comments
        page.findViewById(R.id.text_comment).performClick();
        waitUntil(() -> backend.last("/fcvideo/Comment/commentList") != null);
        // The comment list request carries the video id in its JSON body, not in the query params.
        assertTrue(backend.last("/fcvideo/Comment/commentList").body.contains("\"video_id\":502"));
    }

    @Test
    public void mediaShortVideosReloadOnReturnFromTheVipSignIn() throws Exception {
        // Without extras the activity loads the media short-video list. The first video is paid
        // (pay_type 3, is_play 0, try_watch_time 1); the second has no pay fields.
        write("GET/fcmatrix/appinfo/shortVideoList.json", "{\"code\": 200, \"videoItemList\": ["
                + "{\"video_id\": 511, \"type\": 1, \"video_src\": \"http://127.0.0.1:8089/v/511.mp4\", \"pay_type\": 3, \"is_play\": 0, \"try_watch_time\": 1},"
                + "{\"video_id\": 512, \"type\": 1, \"video_src\": \"http://127.0.0.1:8089/v/512.mp4\"}]}");
        // The second page's reply is empty, so paging stops at the two videos.
        write("GET/fcmatrix/appinfo/shortVideoList@index=2.json", "{\"code\": 200, \"videoItemList\": []}");
        ActivityController<TikTokActivity> controller = start(TikTokActivity.class, new Intent());
        TikTokActivity activity = controller.get();
        waitUntil(() -> ((ViewPager2) activity.findViewById(R.id.view_pager2)).getAdapter().getItemCount() == 2);
        View trySee = activity.findViewById(R.id.linear_try_see);
        waitUntil(() -> trySee.getVisibility() == View.VISIBLE);
        // With no member signed in, the open-VIP button on the try-see bar asks for the sign-in
        // screen by action.
        trySee.findViewById(R.id.tv_open_vip).performClick();
        assertEquals(activity.getPackageName() + ".usercenter.login", shadowOf(activity).getNextStartedActivity().getAction());

        // Pausing and resuming, as on return from the sign-in screen, must leave the pager with
        // the same two videos.
        controller.pause().resume();
        waitUntil(() -> ((ViewPager2) activity.findViewById(R.id.view_pager2)).getAdapter().getItemCount() == 2);
    }

    @Test
    public void aMembersOnlyShortVideoStopsAtTheEndOfItsPreview() {
        TikTokActivity activity = launch(TikTokActivity.class, fromGrid(501));
        ViewPager2 pager = activity.findViewById(R.id.view_pager2);
        waitUntil(() -> pager.getAdapter().getItemCount() == 3);
        View trySee = activity.findViewById(R.id.linear_try_see);
        // The bar stays hidden while the page shown is not a members-only video.
        assertEquals(View.GONE, trySee.getVisibility());

        // Passing false skips the smooth scroll, so page 2 becomes current at once.
        pager.setCurrentItem(2, false);
        waitUntil(() -> trySee.getVisibility() == View.VISIBLE);
        // The watch hint shows the preview length, which contains 1 here.
        assertTrue(((TextView) trySee.findViewById(R.id.tvWatchHint)).getText().toString().contains("1"));
        waitUntil(() -> holder(activity, 2) != null && holder(activity, 2).mPlayerContainer.getChildCount() == 2);

        // Idling 62 seconds of main-looper time, still short of the two-minute media, runs
        // playback past the preview. The members-only dialog then shows, the bar hides and the
        // start button appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(62));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog vip = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, trySee.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imv_start).getVisibility());

        // the dialog's VIP button asks for a sign-in first
        vip.findViewById(R.id.tvCoverVipHint2).performClick();
        assertEquals(activity.getPackageName() + ".usercenter.login", shadowOf(activity).getNextStartedActivity().getAction());
    }

    /** The adapter alone: a later page is inserted after the shown ones, and a reused page drops its old taps. */
    @Test
    public void aLaterPageIsInsertedAndAReusedPageForgetsTheTopicAndAuthorTapsItHad() {
        Gson gson = new Gson();
        List<VideoItem> items = new ArrayList<>(Arrays.asList(
                gson.fromJson("{\"video_id\":1,\"matrix_id\":7,\"topic_id\":3,\"topic_name\":\"Rain\",\"video_title\":\"Storm\"}", VideoItem.class),
                gson.fromJson("{\"video_id\":2,\"matrix_id\":8,\"is_follow\":1}", VideoItem.class)));
        // Built the same way as the feed adapter, but here addList is handed the whole growing
        // list each time.
        TikTokAdapter adapter = new TikTokAdapter(null, 0);
        adapter.addList(items, 1);
        List<String> inserted = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted.add(start + "+" + count);
            }
        });
        items.add(gson.fromJson("{\"video_id\":3}", VideoItem.class));
        // The list now holds three items while two are shown, so only the tail is inserted:
        // position 2, count 1.
        adapter.addList(items, 2);
        assertEquals(Arrays.asList("2+1"), inserted);

        AppCompatActivity activity = launch(AppCompatActivity.class, new Intent());
        TikTokAdapter.DYinViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 1);
        adapter.onBindViewHolder(holder, 0);
        // Rebinding one holder from position 0 to position 1, as with a reused page, must drop the
        // topic and author taps set by the first binding.
        adapter.onBindViewHolder(holder, 1);
        holder.itemView.findViewById(R.id.text_title).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        holder.itemView.findViewById(R.id.image_head).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}

/*
 * Exercises the micro-video tab: the grid page of CommunityPageFragment, the VideoPlayActivity a
 * cover opens, and each video's comment sheet and reply screen. The helpers chain in a fixed
 * order. openTab opens the tab and waits for the module config. grid waits for the first page's
 * three covers. play taps a cover, follows the started player and lays out its
 * CommunityVideoFragment so the pages get bound. Tests then check the started intents, the
 * requests backend recorded, and the text in the player pages and the sheet. One test first stores
 * a response with write, in a file named by method, path and parameters.
 */
package com.ixnevex.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixnevex.community.bean.VideoData;
import com.ixnevex.community.event.EventComment;
import com.ixnevex.community.ui.activity.SecondCommentActivity;
import com.ixnevex.community.ui.activity.VideoPlayActivity;
import com.ixnevex.community.ui.fragment.CommunityPageFragment;
import com.ixnevex.community.ui.fragment.CommunityVideoFragment;
import com.ixnevex.community.ui.fragment.GridFragment;
import com.ixnevex.community.utils.AppConfiger;
import com.ixnevex.community.view.FcDyPlayer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** The micro-video tab, its grid, the vertical player, its comments and replies. */
public class VideoTest extends CommunityTestBase {

    /** The grid of the micro-video tab (androidSrc CommunityPageFragment), loaded. */
    private RecyclerView grid(CommunityPageFragment tab) {
        // Item 0 of the tab's pager is the grid page. The wait for exactly 3 items means every
        // test starts from the same three videos of the first page.
        ViewPager pager = tab.getView().findViewById(R.id.viewPager);
        Fragment first = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        RecyclerView grid = first.getView().findViewById(R.id.recycler);
        waitUntil(() -> grid.getAdapter().getItemCount() == 3);
        return grid;
    }

    private CommunityPageFragment openTab() {
        CommunityPageFragment tab = (CommunityPageFragment) openTab(
                "com.ixnevex.community.ui.fragment.CommunityPageFragment", "微视频", null);
        // the app config is read once for the whole module
        waitUntil(() -> AppConfiger.getInstance().getConfig(context()) != null);
        return tab;
    }

    /** The player opened from the grid's item at that position. */
    private CommunityVideoFragment play(int position) {
        // The tab is opened fresh for each call, so each play starts from a new grid.
        CommunityPageFragment tab = openTab();
        RecyclerView grid = grid(tab);
        row(grid, position).performClick();
        VideoPlayActivity player = follow(tab.getActivity(), VideoPlayActivity.class);
        // The video list lives in a fragment inside frame_play. Laying out its view gives the
        // RecyclerView a size so pages are bound, and the idle lets the first video start and its
        // scan request go out.
        CommunityVideoFragment videos = (CommunityVideoFragment) player.getSupportFragmentManager().findFragmentById(R.id.frame_play);
        layout(videos.getView());
        idle(300);
        return videos;
    }

    @Test
    public void theTabHasTheVideoGridAndTheImageTextHome() {
        CommunityPageFragment tab = openTab();
        ViewPager pager = tab.getView().findViewById(R.id.viewPager);
        // The pager has two pages: the grid at 0 and the image-text home at 1.
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(((FragmentPagerAdapter) pager.getAdapter()).getItem(0) instanceof GridFragment);
        View cover = row(grid(tab), 0);
        assertEquals("江边夜景", ((TextView) cover.findViewById(R.id.tv_title)).getText().toString());
        // The cover shows the like count 10, which the like test below expects to become 11.
        assertEquals("10", ((TextView) cover.findViewById(R.id.text_like_num)).getText().toString());
        // the image-text page is the community home without its own toolbar
        Fragment home = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        assertTrue(home.getArguments().getBoolean("hide_toolbar"));
    }

    @Test
    public void aTappedVideoPlaysInTheVerticalPlayerWithTheListSoFar() {
        CommunityPageFragment tab = openTab();
        row(grid(tab), 1).performClick();
        // peekNextStartedActivity leaves the intent queued, so follow below can still open the
        // player from it.
        Intent intent = shadowOf(tab.getActivity()).peekNextStartedActivity();
        // The player gets the whole loaded list of 3 videos, the tapped position 1 and page 2. The
        // next test shows page 2 is the one fetched when the end is near.
        ArrayList<VideoData> list = intent.getParcelableArrayListExtra("video_data");
        assertEquals(3, list.size());
        assertEquals(1, intent.getIntExtra("position", 0));
        assertEquals(2, intent.getIntExtra("page", 0));

        VideoPlayActivity player = follow(tab.getActivity(), VideoPlayActivity.class);
        CommunityVideoFragment videos = (CommunityVideoFragment) player.getSupportFragmentManager().findFragmentById(R.id.frame_play);
        layout(videos.getView());
        // the tapped video plays and is counted
        assertEquals("202", request("fccircle/video/scan").params.get("id"));
        RecyclerView pages = videos.getView().findViewById(R.id.recycler);
        // findViewByPosition(1) returns the page bound to the tapped video, which only exists
        // after the layout above.
        View page = pages.getLayoutManager().findViewByPosition(1);
        assertEquals("早市", ((TextView) page.findViewById(R.id.text_title)).getText().toString());
        assertEquals("@美食号", ((TextView) page.findViewById(R.id.text_author)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.image_attent).getVisibility());
        FcDyPlayer dy = page.findViewById(R.id.fc_dy_player);
        assertEquals("http://127.0.0.1:8089/media/v202.mp4", dy.getUrl());
    }

    @Test
    public void nearTheEndTheNextPageIsLoaded() {
        CommunityVideoFragment videos = play(0);
        RecyclerView pages = videos.getView().findViewById(R.id.recycler);
        // Moving to position 2, the last of three, and reporting an idle scroll state triggers the
        // page-2 videoList load. The fourth video is appended, and the video now at position 2 is
        // counted with scan id 203.
        pages.scrollToPosition(2);
        layout(pages);
        // The idle state is passed to the layout manager by hand so it reacts as if a scroll had
        // settled on position 2.
        pages.getLayoutManager().onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        awaitRequest("fccircle/video/videoList", "page", "2");
        waitUntil(() -> pages.getAdapter().getItemCount() >= 4);
        assertEquals("晚霞", ((TextView) row(pages, 3).findViewById(R.id.text_title)).getText().toString());
        awaitRequest("fccircle/video/scan", "id", "203");
    }

    @Test
    public void likeAndFollowActOnThePlayingVideo() {
        saveUser("7");
        CommunityVideoFragment videos = play(0);
        View page = ((RecyclerView) videos.getView().findViewById(R.id.recycler)).getLayoutManager().findViewByPosition(0);
        // The checkbox likes video 201; the count shown goes from 10 to 11 once the like request
        // is answered.
        page.findViewById(R.id.checkbox).performClick();
        assertEquals("201", request("fccircle/video/like").params.get("id"));
        waitUntil(() -> "11".equals(((TextView) page.findViewById(R.id.text_like)).getText().toString()));

        page.findViewById(R.id.image_attent).performClick();
        // Following sends followMatrix with the author id 23, and the follow icon is hidden
        // afterwards.
        assertEquals("23", request("fccircle/api/followMatrix").params.get("matrix_id"));
        waitUntil(() -> page.findViewById(R.id.image_attent).getVisibility() == View.GONE);
    }

    @Test
    public void theCommentsOpenInASheetWithRepliesAndAnInput() {
        saveUser("7");
        CommunityVideoFragment videos = play(0);
        View page = ((RecyclerView) videos.getView().findViewById(R.id.recycler)).getLayoutManager().findViewByPosition(0);
        // Tapping the comment count opens the comment sheet as a dialog, which ShadowDialog
        // reports as the latest one.
        page.findViewById(R.id.text_comment).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals("2条评论", ((TextView) sheet.findViewById(R.id.text_comm_num)).getText().toString());
        RecyclerView comments = sheet.findViewById(R.id.comm_recycler);
        waitUntil(() -> comments.getAdapter().getItemCount() == 2);
        // Comments are fetched 20 per page.
        assertEquals("20", backend.last("fccircle/video/commentList").params.get("per_page"));

        // all replies of a comment
        row(comments, 0).findViewById(R.id.tv_show_more).performClick();
        // Show more on comment 901 starts SecondCommentActivity with the comment as pid and the
        // video as video_id; that screen then lists 3 replies.
        Intent more = shadowOf(videos.getActivity()).peekNextStartedActivity();
        assertEquals(901, more.getIntExtra("pid", 0));
        assertEquals(201, more.getIntExtra("video_id", 0));
        SecondCommentActivity replies = follow(videos.getActivity(), SecondCommentActivity.class);
        RecyclerView list = replies.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);

        // the input below the list writes a new comment on the video
        sheet.findViewById(R.id.linear_bottom).performClick();
        // The input row starts the editor with pid 0, a comment on video 201 itself rather than a
        // reply to a comment.
        Intent input = shadowOf(videos.getActivity()).getNextStartedActivity();
        assertEquals(0, input.getIntExtra("pid", -1));
        assertEquals(201, input.getIntExtra("mic_id", 0));
        assertEquals("video", input.getStringExtra("type"));

        // a posted comment reloads the list and counts one more
        java.util.function.LongSupplier lists = () -> backend.requests().stream()
                .filter(r -> r.path.equals("/fccircle/video/commentList")).count();
        // Counting commentList requests before the event lets the wait see the reload EventComment
        // triggers. Afterwards both the sheet and the page show 3 comments, one more than the 2
        // loaded.
        long before = lists.getAsLong();
        EventBus.getDefault().post(new EventComment());
        waitUntil(() -> lists.getAsLong() > before);
        assertEquals("3条评论", ((TextView) sheet.findViewById(R.id.text_comm_num)).getText().toString());
        assertEquals("3", ((TextView) page.findViewById(R.id.text_comment)).getText().toString());
    }

    @Test
    public void theReusedSheetPagesTheCommentsOfTheNextVideo() throws Exception {
        // The stored first page for video 202 holds a single comment, 951, so a count of 1 below
        // shows the sheet now holds 202's comments.
        write("GET/fccircle/video/commentList@video_id=202&pid=0.json", "{\"code\": 200, \"data\": {\"data\": [{\"id\": 951, \"pid\": 0, \"content\": \"好吃\"}]}}");
        CommunityVideoFragment videos = play(0);
        RecyclerView pages = videos.getView().findViewById(R.id.recycler);
        pages.getLayoutManager().findViewByPosition(0).findViewById(R.id.text_comment).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView comments = sheet.findViewById(R.id.comm_recycler);
        View refresh = sheet.findViewById(R.id.btm_refresh);
        waitUntil(() -> comments.getAdapter().getItemCount() == 2);
        // the empty second page ends the comments of 201
        layout(refresh);
        // The first pull asks for page 2 of video 201, which is empty and so ends 201's comments.
        pullUp(refresh);
        awaitRequest("fccircle/video/commentList", "page", "2");
        sheet.findViewById(R.id.image_close).performClick();

        pages.scrollToPosition(1);
        layout(pages);
        // Settling on position 1 makes video 202 the current one before its comment count is
        // tapped.
        pages.getLayoutManager().onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        pages.getLayoutManager().findViewByPosition(1).findViewById(R.id.text_comment).performClick();
        // The same comments list is read again, so the sheet is reused for the new video, and its
        // count drops from 2 to 1.
        waitUntil(() -> comments.getAdapter().getItemCount() == 1);
        // The second pull must ask for page 2 of video 202. This shows the paging restarted for
        // the new video instead of staying at the end reached for 201.
        pullUp(refresh);
        waitUntil(() -> backend.requests().stream().anyMatch(r -> r.path.equals("/fccircle/video/commentList")
                && "202".equals(r.params.get("video_id")) && "2".equals(r.params.get("page"))));
    }

    /**
     * Sends a down at y 500, moves to y 300 and then y 50, and an up, all at x 500, with event
     * times from 0 to 30 ms: an upward drag of 450 pixels that pulls the list for more.
     */
    private static void pullUp(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 500, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 500, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 500, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 500, 50, 0));
    }

    @Test
    public void theReplyWindowNeedsItsComment() {
        // Launching with video_id but no pid shows the parameter error toast, and the screen
        // finishes at once.
        Intent intent = new Intent(context(), SecondCommentActivity.class).putExtra("video_id", 201);
        SecondCommentActivity replies = launch(SecondCommentActivity.class, intent);
        assertEquals("参数错误", toast());
        assertTrue(replies.isFinishing());
        assertNotNull(replies);
    }
}

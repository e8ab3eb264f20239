/*
 * Tests the hotline case detail screen against the scripted backend. Case 11 shows its author,
 * state, like and share counts, three media items, one reply and one comment. Sharing through the
 * last platform copies a link to the case, and the video item opens a preview that plays it. A
 * like first needs a saved user; it then toggles the count between 4 and 5 and posts a
 * RefreshHomeLikeBean, which this test receives through onLike while registered on the default
 * EventBus. Other tests check that a sent comment triggers a new list request and that a site
 * config with comments closed hides and blocks them. The last covers case 12, whose share panel
 * stays closed and whose failed comment stays in the input field.
 */
package com.pelnelix.ventures.tm_qing_news.hotline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.pojo.RefreshHomeLikeBean;
import com.pelnelix.ventures.tm_qing_news.ui.AllPeopleHotlineDealDetailActivity;
import com.pelnelix.ventures.tm_qing_news.ui.VideoPreviewActivity;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** A hotline case with its media, replies, likes, comments and share; the video preview. */
public class HotlineDetailTest extends HotlineTestBase {
    /**
     * Collects like events delivered to onLike; it only fills while the test instance is
     * registered in the like test.
     */
    private final List<RefreshHomeLikeBean> likes = new ArrayList<>();

    /**
     * Public and annotated so that EventBus finds it when this test instance registers.
     */
    @Subscribe
    public void onLike(RefreshHomeLikeBean like) {
        likes.add(like);
    }

    private AllPeopleHotlineDealDetailActivity open(int id) {
        Intent intent = new Intent().putExtra("id", id);
        intent.setClassName("com.zenbefen.android.app.ziyang", AllPeopleHotlineDealDetailActivity.class.getName());
        AllPeopleHotlineDealDetailActivity detail = launch(AllPeopleHotlineDealDetailActivity.class, intent);
        TextView title = detail.findViewById(R.id.tvTitle);
        // open returns only after the case's title has been bound, so callers can assert the other
        // fields without waiting.
        waitUntil(() -> title.getText().toString().equals("小区路灯不亮"));
        return detail;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches from the decor view, so one lookup serves both whole screens and single row views.
     */
    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    @Test
    public void theCaseShowsItsMediaRepliesAndComments() {
        AllPeopleHotlineDealDetailActivity detail = open(11);
        assertEquals("市民张三", text(detail, R.id.tvNickName));
        assertEquals("办理中", text(detail, R.id.tvDealState));
        assertEquals("4", text(detail, R.id.tvZan));
        assertEquals("3", text(detail, R.id.tvShare));
        RecyclerView media = detail.findViewById(R.id.rvMedia);
        // Three media items: the images first and the video last, at index 2.
        assertEquals(3, count(media));
        RecyclerView replies = detail.findViewById(R.id.rvReply);
        assertEquals(1, count(replies));
        assertEquals("已安排维修", text(row(replies, 0), R.id.tvAnswer));
        RecyclerView comments = detail.findViewById(R.id.rvComment);
        // Comments load through their own request, so the list is awaited separately from the case
        // fields.
        waitUntil(() -> count(comments) == 1);
        assertEquals(View.GONE, detail.findViewById(R.id.llNoCommentTag).getVisibility());

        // share offers the case's page, e.g. as a copied link
        detail.findViewById(R.id.llShare).performClick();
        Dialog panel = ShadowDialog.getLatestDialog();
        RecyclerView platforms = panel.findViewById(com.ixnevex.fc.android.sdk.core.R.id.recycler_view);
        // The test relies on the last platform of the share panel being the one that copies the
        // link.
        row(platforms, count(platforms) - 1).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The link must start with the backend's base address and end with the case path with
        // news_id 11; the message shows the actual link on failure.
        assertTrue(link, link.startsWith(backend.url()) && link.endsWith("/application/burstamobile/detail?news_id=11"));

        // the video, last after the images, opens the preview, which plays it
        row(media, 2).findViewById(R.id.ivCover).performClick();
        Intent preview = shadowOf(detail).getNextStartedActivity();
        assertEquals(VideoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview receives the video path unchanged as its "url" extra.
        assertEquals("/files/v.mp4", preview.getStringExtra("url"));
        VideoPreviewActivity player = launch(VideoPreviewActivity.class, preview);
        StandardGSYVideoPlayer video = player.findViewById(R.id.videoPlayer);
        assertEquals("/files/v.mp4", video.getUrl());
        player.findViewById(R.id.ivBack).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void aLikeNeedsLoginThenTogglesAndTellsTheLists() {
        AllPeopleHotlineDealDetailActivity detail = open(11);
        detail.findViewById(R.id.llZan).performClick();
        // Without a user, the click starts an intent whose action is the package name plus
        // ".usercenter.login", and no like request is sent.
        assertEquals(detail.getPackageName() + ".usercenter.login", shadowOf(detail).getNextStartedActivity().getAction());
        assertNull(backend.last("hotline/appinteract/addLike"));

        saveUser("7");
        // Registration is undone in finally, so a failed assertion does not leave this instance on
        // the shared default bus.
        EventBus.getDefault().register(this);
        try {
            detail.findViewById(R.id.llZan).performClick();
            // One like raises the count from 4 to 5 and posts an event with id 11 and is_like 1; a
            // second click brings the count back to 4.
            waitUntil(() -> text(detail, R.id.tvZan).equals("5"));
            assertEquals("11", backend.last("hotline/appinteract/addLike").params.get("content_id"));
            assertEquals(1, likes.size());
            assertEquals(11, likes.get(0).id);
            assertEquals(1, likes.get(0).is_like);
            detail.findViewById(R.id.llZan).performClick();
            waitUntil(() -> text(detail, R.id.tvZan).equals("4"));
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void aCommentIsSentAndTheListReloaded() {
        saveUser("7");
        AllPeopleHotlineDealDetailActivity detail = open(11);
        waitUntil(() -> backend.last("hotline/appinteract/commentList") != null);
        // The request count is noted before sending, so the later wait only matches a comment-list
        // request made after the comment.
        int before = backend.requests().size();
        EditText input = detail.findViewById(R.id.editInputComment2);
        input.setText("请尽快处理");
        detail.findViewById(R.id.tvSendComment).performClick();
        // The input is cleared right on the click, before the server replies.
        assertEquals("", input.getText().toString());
        waitUntil(() -> "评论成功".equals(toast()));
        assertEquals("请尽快处理", backend.last("hotline/appinteract/addComment").params.get("content"));
        assertEquals("11", backend.last("hotline/appinteract/addComment").params.get("content_id"));
        // Searching only the sublist from the noted count ensures the reload is a new request and
        // not the initial load.
        waitUntil(() -> backend.requests().subList(before, backend.requests().size()).stream()
                .anyMatch(r -> r.path.equals("/hotline/appinteract/commentList")));
    }

    @Test
    public void closedCommentsAreNeitherShownNorOpened() throws Exception {
        // The site config is scripted with close_all_comment true before the screen opens.
        write("GET/hotline/appsetting/getConfig.json", "{\"code\":200,\"data\":{\"close_all_comment\":true}}");
        saveUser("7");
        AllPeopleHotlineDealDetailActivity detail = open(11);
        waitUntil(() -> detail.findViewById(R.id.llNoCommentTag).getVisibility() == View.VISIBLE);
        assertEquals("已关闭评论", text(detail, R.id.tvNoCommentHint));
        detail.findViewById(R.id.llComment).performClick();
        assertEquals("已关闭评论功能", toast());
        // With comments closed, the screen never requests the comment list.
        assertNull(backend.last("hotline/appinteract/commentList"));
    }

    @Test
    public void aCaseThatDidNotLoadIsNotSharedAndAFailedCommentStaysInTheField() throws Exception {
        // case 12 has no answer, and its comments cannot be sent
        write("POST/hotline/appinteract/addComment@content_id=12#500.json", "{\"code\":500}");
        saveUser("7");
        Intent intent = new Intent().putExtra("id", 12);
        intent.setClassName("com.zenbefen.android.app.ziyang", AllPeopleHotlineDealDetailActivity.class.getName());
        AllPeopleHotlineDealDetailActivity detail = launch(AllPeopleHotlineDealDetailActivity.class, intent);
        // The test waits for the case read and then idles 200 ms so that the response has been
        // handled before share is tried.
        waitUntil(() -> backend.last("hotline/appcontent/read") != null);
        idle(200);
        detail.findViewById(R.id.llShare).performClick();
        // No dialog means the share was refused for this case.
        assertNull(ShadowDialog.getLatestDialog());

        EditText input = detail.findViewById(R.id.editInputComment2);
        input.setText("请尽快处理");
        detail.findViewById(R.id.tvSendComment).performClick();
        waitUntil(() -> "评论失败".equals(toast()));
        // Unlike the successful case, the typed text is kept after a failure.
        assertEquals("请尽快处理", input.getText().toString());
    }
}

/*
 * Tests for the image-text and video post pages, each opened as a feed item opens it. A MainPojo
 * carrying only an id and a type goes to JumpUtils.navigageDetails from a bare activity, and
 * follow then launches the intent that was recorded. In these tests type 12 leads to
 * CommunityDetailsActivity and type 4 to VideoDetailsActivity. The tests check the rendered text,
 * spans and counts, then tap like, join, comment and share. Each tap is judged by the backend
 * requests it records, the label it leaves, or the EditInputActivity intent it starts with mic_id,
 * pid and type extras.
 */
package com.ixnevex.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.nex3z.flowlayout.FlowLayout;
import com.ixnevex.community.pojo.MainPojo;
import com.ixnevex.community.ui.activity.CommunityDetailsActivity;
import com.ixnevex.community.ui.activity.EditInputActivity;
import com.ixnevex.community.ui.activity.VideoDetailsActivity;
import com.ixnevex.community.utils.JumpUtils;
import com.ixnevex.community.view.VideoPlayer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The image-text and the video post pages, opened the way a feed item opens them. */
public class DetailsTest extends CommunityTestBase {

    /**
     * Gson fills only id and type, so the page must load everything else itself. follow throws an
     * AssertionError unless the started activity is exactly cls, so the type must match the class.
     */
    private <T extends android.app.Activity> T open(int type, int id, Class<T> cls) {
        AppCompatActivity feed = launch(AppCompatActivity.class, new Intent());
        MainPojo pojo = new com.google.gson.Gson().fromJson("{\"id\": " + id + ", \"type\": " + type + "}", MainPojo.class);
        JumpUtils.navigageDetails(feed, pojo);
        return follow(feed, cls);
    }

    /**
     * Reads a view's text as a plain String; the id must name a TextView or the cast fails.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Opens post 102 as type 12 and waits for both the join button and two comments. The button
     * appears only after the post's circle data arrives, and the comments come from a separate
     * request.
     */
    private CommunityDetailsActivity openMic() {
        CommunityDetailsActivity details = open(12, 102, CommunityDetailsActivity.class);
        RecyclerView comments = details.findViewById(R.id.recycler_comment);
        waitUntil(() -> details.findViewById(R.id.text_join).getVisibility() == View.VISIBLE
                && comments.getAdapter().getItemCount() == 2);
        return details;
    }

    @Test
    public void thePostShowsItsCircleContentImagesTopicsAndComments() {
        CommunityDetailsActivity details = openMic();
        assertEquals("摄影圈", text(details, R.id.tv_group));
        // Expected labels come from the test data's circle and count fields.
        assertEquals("120人加入", text(details, R.id.person_num));
        assertEquals("+ 加入", text(details, R.id.text_join));
        Spanned content = (Spanned) ((TextView) details.findViewById(R.id.details_title)).getText();
        // The first colour span marks the mention; its bounds must cover exactly the @ and the
        // name.
        ForegroundColorSpan at = content.getSpans(0, content.length(), ForegroundColorSpan.class)[0];
        assertEquals("@小明", content.subSequence(content.getSpanStart(at), content.getSpanEnd(at)).toString());
        // two images side by side
        assertEquals(View.VISIBLE, details.findViewById(R.id.linear_cover2).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.image_cover1).getVisibility());
        assertEquals(1, ((FlowLayout) details.findViewById(R.id.flowLayout)).getChildCount());
        // Reply and like counts are shown in parentheses.
        assertEquals("(2)", text(details, R.id.tv_reply_num));
        assertEquals("(5)", text(details, R.id.tv_great_num));
        // the view is counted
        assertEquals("102", request("fccircle/mic/scan").params.get("id"));

        // the first comment shows two of its three replies and a link to all
        View first = row(details.findViewById(R.id.recycler_comment), 0);
        // The first comment has three replies in the test data, yet its inline list binds only
        // two.
        assertEquals(2, ((RecyclerView) first.findViewById(R.id.recycler_child)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_show_more).getVisibility());
    }

    @Test
    public void allRepliesOpenInAPanelThatBackCloses() {
        saveUser("7");
        CommunityDetailsActivity details = openMic();
        View first = row(details.findViewById(R.id.recycler_comment), 0);
        // Only the show-more link opens the panel; the full reply list is then fetched with the
        // comment's pid.
        first.findViewById(R.id.tv_show_more).performClick();
        RecyclerView replies = details.findViewById(R.id.recyclerView);
        // All three replies appear in the panel, not the two shown inline.
        waitUntil(() -> replies.getAdapter().getItemCount() == 3);
        assertEquals("501", backend.last("fccircle/mic/commentList").params.get("pid"));
        assertEquals(View.VISIBLE, details.findViewById(R.id.comment_child).getVisibility());

        // onKeyDown returning true means the back key was consumed. The panel closes while the
        // activity keeps running, as the next two checks show.
        assertTrue(details.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(View.GONE, details.findViewById(R.id.comment_child).getVisibility());
        assertFalse(details.isFinishing());
    }

    @Test
    public void likeJoinAndCommentActForTheSignedInMember() {
        saveUser("7");
        CommunityDetailsActivity details = openMic();

        // The first tap likes; after the success answer, the second tap at 380 sends deLike, so
        // the state flips only on a reply.
        details.findViewById(R.id.relative_like).performClick();
        assertEquals("7", request("fccircle/mic/like").params.get("member_id"));
        waitUntil(() -> "点赞成功".equals(toast()));
        details.findViewById(R.id.relative_like).performClick();
        assertEquals("102", request("fccircle/mic/deLike").params.get("id"));

        // joining a circle that reviews members: the button shows the review and then waits
        details.findViewById(R.id.text_join).performClick();
        // The join request names circle 41, the post's circle.
        assertEquals("41", request("fccircle/api/joinGroup").params.get("id"));
        waitUntil(() -> "审核中".equals(text(details, R.id.text_join)));
        // joinRequests counts join and quit requests together, so any further call of either kind
        // would raise it.
        long sent = joinRequests();
        details.findViewById(R.id.text_join).performClick();
        // Waits 300 ms so a late request would be recorded before the count is compared.
        idle(300);
        assertEquals(sent, joinRequests());

        // The comment button starts the editor without waiting for any request.
        details.findViewById(R.id.relative_comment).performClick();
        Intent comment = shadowOf(details).getNextStartedActivity();
        assertEquals(EditInputActivity.class.getName(), comment.getComponent().getClassName());
        assertEquals(102, comment.getIntExtra("mic_id", 0));
        // The default is -1, so this passes only if pid is actually present and equal to 0, which
        // marks a top-level comment.
        assertEquals(0, comment.getIntExtra("pid", -1));
        assertEquals("mic", comment.getStringExtra("type"));

        // tapping a comment replies to it
        row(details.findViewById(R.id.recycler_comment), 1).findViewById(R.id.tv_comment).performClick();
        assertEquals(502, shadowOf(details).getNextStartedActivity().getIntExtra("pid", 0));
    }

    @Test
    public void commentsShowAndTakeRepliesWhenThePostDetailsFail() throws Exception {
        saveUser("7");
        // no micInfo answer for 104; one comment holds a lone "@"
        write("GET/fccircle/mic/commentList@micinfo_id=104&pid=0.json", "{\"code\": 200, \"msg\": \"ok\", \"data\": {\"total\": 2, \"per_page\": 10, \"current_page\": 1, \"data\": ["
                + "{\"id\": 801, \"pid\": 0, \"member_nickname\": \"小明\", \"content\": \"看 @ 这里\", \"remind_members\": [{\"member_id\": 22, \"member_nickname\": \"小红\"}]},"
                + "{\"id\": 802, \"pid\": 0, \"member_nickname\": \"小刚\", \"content\": \"拍得 真好 @小红\", \"remind_members\": [{\"member_id\": 22, \"member_nickname\": \"小红\"}]}]}}");
        // The post id is 104 and the wait below counts only comments, because the page is expected
        // to load without the post's own details.
        CommunityDetailsActivity details = open(12, 104, CommunityDetailsActivity.class);
        RecyclerView comments = details.findViewById(R.id.recycler_comment);
        waitUntil(() -> comments.getAdapter().getItemCount() == 2);
        TextView second = row(comments, 1).findViewById(R.id.tv_comment);
        // The expected text ends in a space after the mention, so the rendered string must match
        // that exact spacing.
        assertEquals("拍得 真好 @小红 ", second.getText().toString());

        second.performClick();
        Intent reply = shadowOf(details).getNextStartedActivity();
        assertEquals(104, reply.getIntExtra("mic_id", 0));
        // The reply carries the post id 104 and the tapped comment's id 802.
        assertEquals(802, reply.getIntExtra("pid", 0));
    }

    @Test
    public void withoutLoginALikeSendsNothing() {
        // No saveUser, so the page opens signed out.
        CommunityDetailsActivity details = openMic();
        details.findViewById(R.id.relative_like).performClick();
        // Waits so a late like request would have been recorded before checking for none.
        idle(300);
        assertNull(backend.last("fccircle/mic/like"));
    }

    @Test
    public void sharingOffersTheLinkOfThePost() {
        CommunityDetailsActivity details = openMic();
        details.findViewById(R.id.relative_share).performClick();
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        RecyclerView platforms = panel.findViewById(com.ixnevex.fc.android.sdk.core.R.id.recycler_view);
        // The last platform row is the copy entry, so its index is the item count minus one.
        View copy = row(platforms, platforms.getAdapter().getItemCount() - 1);
        copy.performClick();
        ClipboardManager clipboard = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the post's page link, built from its id 102, on the clipboard.
        assertEquals("http://127.0.0.1:8089/h5/mic/102.html", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void theVideoPostPlaysItsVideoAndShowsItsCircle() {
        saveUser("7");
        // Type 4 with id 103 leads to the video page.
        VideoDetailsActivity details = open(4, 103, VideoDetailsActivity.class);
        RecyclerView comments = details.findViewById(R.id.recycler_comment);
        // Waits for one comment instead of two, matching this post's test data.
        waitUntil(() -> details.findViewById(R.id.text_join).getVisibility() == View.VISIBLE
                && comments.getAdapter().getItemCount() == 1);
        assertEquals("跑步圈", text(details, R.id.tv_group));
        assertEquals("30人加入", text(details, R.id.person_num));
        assertEquals("(1)", text(details, R.id.tv_reply_num));
        // Video posts report their view on the video path rather than the mic path.
        assertEquals("103", request("fccircle/video/scan").params.get("id"));
        VideoPlayer player = details.findViewById(R.id.video_paler);
        // The player gets the post's video URL from the loaded details.
        assertEquals("http://127.0.0.1:8089/media/v103.mp4", player.getUrl());

        // liked already: a tap takes the like back
        details.findViewById(R.id.relative_like).performClick();
        assertEquals("103", request("fccircle/video/deLike").params.get("id"));

        // a circle without review: joined at once, and a second tap quits it
        details.findViewById(R.id.text_join).performClick();
        waitUntil(() -> "已加入".equals(text(details, R.id.text_join)));
        details.findViewById(R.id.text_join).performClick();
        assertEquals("42", request("fccircle/api/quitGroup").params.get("id"));
        waitUntil(() -> "+ 加入".equals(text(details, R.id.text_join)));

        details.findViewById(R.id.relative_comment).performClick();
        Intent comment = shadowOf(details).getNextStartedActivity();
        // Video comments use type "video" but still carry the post id in mic_id.
        assertEquals("video", comment.getStringExtra("type"));
        assertEquals(103, comment.getIntExtra("mic_id", 0));
    }
}

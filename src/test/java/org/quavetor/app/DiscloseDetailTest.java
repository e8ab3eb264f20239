/*
 * Tests the disclosure detail reached by tapping the hot disclosure in tab 0's header. openDetail
 * stores the home fragment in a field, launches the detail from the captured intent, and waits for
 * the header row plus one comment and the summary text. last() returns the latest recorded request
 * for a path, since an action can repeat a call. The tests cover like with points, collect,
 * sharing by copying the link, sending a comment that reloads the list, and a dislike that the
 * home's item learns of.
 */
package org.quavetor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.quavetor.app.model.Disclose;
import org.quavetor.app.ui.DiscloseDetailActivity;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/** A disclosure of the disclose home opens its detail: media, comments, like, comment. */
public class DiscloseDetailTest extends DiscloseTestBase {

    /**
     * Kept so that a test can read the home's hot item after acting in the detail.
     */
    private Fragment home;

    private Activity openDetail() {
        home = openTab(0);
        // the hot disclosure of the header
        RecyclerView hot = home.requireView().findViewById(R.id.rv_hot);
        waitUntil(() -> hot.getChildCount() == 1);
        hot.getChildAt(0).performClick();
        Intent next = shadowOf(home.requireActivity()).getNextStartedActivity();
        assertEquals(DiscloseDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = launch(DiscloseDetailActivity.class, next);
        RecyclerView comments = detail.findViewById(R.id.recycler_view);
        // the header, then the one comment
        waitUntil(() -> comments.getAdapter().getItemCount() == 2);
        waitUntil(() -> "路灯坏了".contentEquals(((TextView) detail.findViewById(R.id.tv_summary)).getText()));
        return detail;
    }

    private Backend.Request last(String path) {
        Backend.Request found = null;
        // Each match overwrites found, so the latest request for the path wins; the result is null
        // if none was made.
        for (Backend.Request r : backend.requests()) if (r.path.endsWith(path)) found = r;
        return found;
    }

    @Test
    public void detailShowsMediaAndCommentsAndTakesALikeAndACollect() {
        saveUser("u1");
        Activity detail = openDetail();
        RecyclerView medias = detail.findViewById(R.id.rv_medias);
        assertEquals(1, medias.getAdapter().getItemCount());
        TextView like = detail.findViewById(R.id.tv_like);
        // The like count goes from 5 to 6. The vote is sent with type 1 for the post's news_id
        // 101; the dislike test sends type 2.
        assertEquals("5", like.getText().toString());
        like.performClick();
        waitUntil(() -> last("/api/disclose/fabulous") != null && "6".contentEquals(like.getText()));
        Backend.Request vote = last("/api/disclose/fabulous");
        assertEquals("1", vote.params.get("type"));
        assertEquals("101", vote.params.get("news_id"));
        // the like's points
        waitUntil(() -> last("/api/disclose/points") != null);
        // The points request is checked by its raw body text.
        assertTrue(last("/api/disclose/points").body.contains("\"point\":2"));
        // the toolbar's collect
        androidx.appcompat.widget.Toolbar toolbar = detail.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.ab_collect, 0);
        waitUntil(() -> last("/api/disclose/collect") != null);
        assertEquals("101", last("/api/disclose/collect").params.get("news_id"));
    }

    @Test
    public void aPostWithoutCoverOrColumnIsShared() throws Exception {
        // This answer has no cover picture and no column, but has a share_url, which must still
        // end up copied.
        write("GET/api/disclose/detail@news_id=101.json", "{\"news_id\": \"101\", \"uid\": \"u9\", \"nickname\": \"老李\", \"anonymous\": 0, \"burst_content\": \"路灯坏了\", "
                + "\"type\": 1, \"shelf\": 1, \"share_url\": \"http://127.0.0.1:8089/d/101\", \"attchment\": []}");
        saveUser("u1");
        Activity detail = openDetail();
        androidx.appcompat.widget.Toolbar toolbar = detail.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.ab_share, 0);
        idle(100);
        RecyclerView platforms = ShadowDialog.getLatestDialog().findViewById(com.ixnevex.fc.android.sdk.core.R.id.recycler_view);
        // without share accounts the one way is copying the link
        platforms.getChildAt(platforms.getChildCount() - 1).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://127.0.0.1:8089/d/101", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aCommentIsSentAndTheListReloads() {
        saveUser("u1");
        Activity detail = openDetail();
        // Requests made before sending are skipped below, since openDetail has already loaded the
        // comments once.
        int before = backend.requests().size();
        ((EditText) detail.findViewById(R.id.et_content)).setText("尽快处理");
        detail.findViewById(R.id.tv_send).performClick();
        waitUntil(() -> last("/api/disclose/comment") != null);
        Backend.Request sent = last("/api/disclose/comment");
        assertEquals("尽快处理", sent.params.get("content"));
        // to_uid is the post author's uid from the detail answer.
        assertEquals("u9", sent.params.get("to_uid"));
        waitUntil(() -> backend.requests().stream().skip(before).anyMatch(r -> r.path.endsWith("/api/disclose/comments")));
        // The input is cleared after the comment is sent.
        waitUntil(() -> ((EditText) detail.findViewById(R.id.et_content)).getText().length() == 0);
    }

    @Test
    public void aDislikeCountsInTheDetailAndReachesTheHomeAsADislike() {
        saveUser("u1");
        Activity detail = openDetail();
        TextView dislike = detail.findViewById(R.id.tv_dislike);
        dislike.performClick();
        // The dislike count shows 2, and the request has type 2.
        waitUntil(() -> "2".contentEquals(dislike.getText()));
        assertEquals("2", last("/api/disclose/fabulous").params.get("type"));
        // the home's hot disclosure hears of a dislike, not of a like
        Disclose hot = (Disclose) ((BaseQuickAdapter<?, ?>) ((RecyclerView) home.requireView().findViewById(R.id.rv_hot)).getAdapter()).getItem(0);
        // The home's hot item counts the dislike in oppose, 2, while agree stays at 5.
        assertEquals(2, hot.getOppose());
        assertEquals(5, hot.getAgree());
    }
}

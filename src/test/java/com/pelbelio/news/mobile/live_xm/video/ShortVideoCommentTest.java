/*
 * Launches the short-video comment box and the replies screen as activities and checks the
 * requests they send and the results they hand back. The comment box walks its checks in order:
 * empty text first, then sign-in, then the add request. The replies screen loads its list, adds a
 * reply and, on close, reports how many replies were added. Each result is read from the
 * activity's shadow after it finishes.
 */
package com.pelbelio.news.mobile.live_xm.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelio.news.mobile.live_xm.R;
import com.pelbelio.news.mobile.live_xm.VideoTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** A short video's comment box and the replies screen, and what they hand back to the pages. */
public class ShortVideoCommentTest extends VideoTestBase {

    @Test
    public void aCommentPostedEndsTheBoxWithTheVideosId() {
        Intent intent = new Intent();
        // The input key is videoId, while the result carries videoID.
        intent.putExtra("videoId", 502);
        intent.putExtra("platId", 9);
        intent.putExtra("video_title", "Short two");
        VideoDYinDialog box = launch(VideoDYinDialog.class, intent);
        EditText input = box.findViewById(R.id.edit_input);

        // Empty input only shows a toast and posts nothing.
        box.findViewById(R.id.send_comment_dy).performClick();
        assertEquals("评论内容不能为空", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        input.setText("Great");
        box.findViewById(R.id.send_comment_dy).performClick();
        // With text but no member signed in, the box asks for the sign-in screen by action and
        // does not post.
        assertEquals(box.getPackageName() + ".usercenter.login", shadowOf(box).getNextStartedActivity().getAction());

        signIn("8");
        box.findViewById(R.id.send_comment_dy).performClick();
        assertEquals("502", request("/fcvideo/Comment/addComment").params.get("video_id"));
        // Finishing after a successful post is what hands the result back to the pages.
        waitUntil(box::isFinishing);
        ShadowActivity shadow = shadowOf(box);
        assertEquals(VideoDYinDialog.RESULT_COMMENTED, shadow.getResultCode());
        assertEquals(502, shadow.getResultIntent().getIntExtra("videoID", 0));
    }

    @Test
    public void theRepliesScreenCountsTheRepliesAdded() {
        signIn("8");
        Intent intent = new Intent();
        intent.putExtra("videoId", 301);
        // The same comment comes in twice: commentId as a string and pid as an int. The list
        // request sends commentId as the string "11".
        intent.putExtra("commentId", "11");
        intent.putExtra("platId", 9);
        intent.putExtra("pid", 11);
        SecondaryCommActivity replies = launch(SecondaryCommActivity.class, intent);
        RecyclerView list = replies.findViewById(R.id.second_comm_recycler);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(backend.last("/fcvideo/Comment/secondCommentList").body.contains("\"comment_id\":\"11\""));
        // The header counts the one reply loaded.
        assertEquals("1条评论", ((TextView) replies.findViewById(R.id.text_comm_num)).getText().toString());

        ((EditText) replies.findViewById(R.id.edit_input)).setText("Me too");
        replies.findViewById(R.id.send_comment_dy).performClick();
        // The reply's parent_id is the comment being answered.
        assertEquals("11", request("/fcvideo/Comment/addComment").params.get("parent_id"));
        // The input clears once the reply is sent.
        waitUntil(() -> ((EditText) replies.findViewById(R.id.edit_input)).getText().length() == 0);

        replies.findViewById(R.id.image_close).performClick();
        assertEquals(SecondaryCommActivity.RESULT_REPLIES, shadowOf(replies).getResultCode());
        // num_change is the number of replies added on this visit, 1, not the 2 now listed.
        // commentId names the comment whose count changed.
        assertEquals(1, shadowOf(replies).getResultIntent().getIntExtra("num_change", 0));
        assertEquals("11", shadowOf(replies).getResultIntent().getStringExtra("commentId"));
    }
}

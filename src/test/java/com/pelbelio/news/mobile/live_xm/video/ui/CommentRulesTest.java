/*
 * Opens a video's detail with two comments and checks who may delete a comment and how reporting
 * and blocking behave with and without a member signed in. open() waits for both comment rows and
 * lays the list out, so that row() can reach their holders. The block test supplies its own reply
 * for the report save before opening the page.
 */
package com.pelbelio.news.mobile.live_xm.video.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelio.news.mobile.live_xm.R;
import com.pelbelio.news.mobile.live_xm.VideoTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules of a video's comments: who may delete one, and reporting or blocking one. */
public class CommentRulesTest extends VideoTestBase {

    private VideoPlayActivity open() {
        Intent intent = new Intent();
        intent.putExtra("video_id", 301);
        VideoPlayActivity activity = launch(VideoPlayActivity.class, intent);
        RecyclerView comments = activity.findViewById(R.id.cd_recycle_view);
        // Both comments must be loaded before the layout, or row() would find no holder at
        // position 1.
        waitUntil(() -> comments.getAdapter().getItemCount() == 2);
        layout(comments);
        return activity;
    }

    private static View row(VideoPlayActivity activity, int position) {
        return ((RecyclerView) activity.findViewById(R.id.cd_recycle_view)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aMemberMayDeleteOnlyTheirOwnComments() {
        signIn("5");
        VideoPlayActivity activity = open();
        // Signed in as member 5, only the first row shows delete, so only that comment counts as
        // theirs.
        assertEquals(View.VISIBLE, row(activity, 0).findViewById(R.id.tv_delet).getVisibility());
        assertEquals(View.GONE, row(activity, 1).findViewById(R.id.tv_delet).getVisibility());

        row(activity, 0).findViewById(R.id.tv_delet).performClick();
        // The delete request names the comment by its id, 11.
        assertEquals("11", request("/fcmatrix/appinfo/deleteComment").params.get("comment_id"));
        waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aReportedCommentLeavesTheListEvenWithoutASignIn() {
        VideoPlayActivity activity = open();
        // A long press opens the report dialog.
        row(activity, 1).performLongClick();
        Dialog report = ShadowDialog.getLatestDialog();
        report.findViewById(R.id.tv_report_ad).performClick();
        idle(100);
        // Signed out, no report request is sent; idle(100) gives such a request time to show up.
        assertNull(backend.last("/fcpublic/report/save"));
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        // The reported comment is removed locally: two rows become one, and the tab header count
        // follows.
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.cd_recycle_view)).getAdapter().getItemCount());
        assertEquals("全部评论(1)", ((TextView) activity.findViewById(R.id.comment_tab_tv)).getText().toString());
    }

    @Test
    public void aSignedInMemberBlocksACommentThroughTheServer() throws Exception {
        // A successful reply for the report save, so that the block goes through.
        write("POST/fcpublic/report/save.json", "{\"code\":200}");
        signIn("9");
        VideoPlayActivity activity = open();
        row(activity, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_report_bk).performClick();
        // Blocking goes through the same report endpoint, with a fixed report_content text and
        // components set to fcvideo.
        assertEquals("不看这条评论", request("/fcpublic/report/save").params.get("report_content"));
        assertEquals("fcvideo", backend.last("/fcpublic/report/save").params.get("components"));
        waitUntil(() -> "已屏蔽该评论".equals(ShadowToast.getTextOfLatestToast()));
    }
}

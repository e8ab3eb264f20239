/*
 * Covers the signed-in member's own disclosures, reached from the home header, and the dynamics
 * feed that leads from there. openMine signs in, clicks the header and launches the recorded
 * intent, since Robolectric only records a started activity. Each test then launches the next
 * recorded intent in the same way, first the feed in SingleFmActivity and then the edit form.
 * Tests that need other feed rows overwrite the dynamics answer before opening.
 */
package org.quavetor.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.quavetor.app.ui.DiscloseDynamicFragment;
import org.quavetor.app.ui.DiscloseJavaActivity;

import android.widget.EditText;
import backend.Backend;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import org.quavetor.lib.ui.SingleFmActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** My disclosures (from the home's header) with delete, and the dynamics feed they lead to. */
public class MyDiscloseTest extends DiscloseTestBase {

    /**
     * Returns once the list has one disclosure and its row is laid out, so getChildAt(0) can be
     * used at once.
     */
    private Activity openMine() {
        saveUser("u1");
        Fragment home = openTab(0);
        waitUntil(() -> "积水严重".contentEquals(((TextView) home.requireView().findViewById(R.id.tv_my_disclose)).getText()));
        home.requireView().findViewById(R.id.tv_my_disclose).performClick();
        Activity mine = launch(org.quavetor.app.ui.MyDiscloseActivity.class,
                shadowOf(home.requireActivity()).getNextStartedActivity());
        RecyclerView list = mine.findViewById(R.id.recycler_view);
        // The adapter count alone is not enough, because a row view exists only after a layout
        // pass.
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        return mine;
    }

    @Test
    public void aDisclosureIsDeleted() {
        Activity mine = openMine();
        RecyclerView list = mine.findViewById(R.id.recycler_view);
        list.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The delete goes out only after the confirm dialog's positive button.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 0);
        // The delete request carries the news_id of the single disclosure, 102.
        assertEquals("102", backend.requests().stream().filter(r -> r.path.endsWith("/api/disclose/delete")).findFirst().get().params.get("news_id"));
    }

    @Test
    public void theLatestDynamicLeadsToTheFeed() {
        Activity mine = openMine();
        TextView latest = mine.findViewById(R.id.tv_disclose_dynamic);
        // The header line shows the newest dynamic as the actor's name plus the action.
        waitUntil(() -> "小王 赞了我的爆料".contentEquals(latest.getText()));
        latest.performClick();
        Intent next = shadowOf(mine).getNextStartedActivity();
        // SingleFmActivity gets the class name of the fragment it must host as an extra.
        assertEquals(DiscloseDynamicFragment.class.getName(), next.getStringExtra(SingleFmActivity.EXTRA_FRAGMENT));
        Activity feed = launch(SingleFmActivity.class, next);
        RecyclerView list = feed.findViewById(R.id.recycler_view);
        // The feed holds one dynamic.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
    }

    @Test
    public void aRefusedDisclosureIsEditedFromTheFeed() throws Exception {
        // This answer replaces the feed with one row of type 2 and status 2 that carries a notice;
        // this row offers the tv_option action.
        write("GET/api/disclose/dynamics.json", "{\"data\":[{\"news_id\":\"102\",\"special_column_id\":\"3\",\"type\":2,\"status\":2,\"notice\":\"信息不全\",\"burst_content\":\"积水严重\"}]}");
        // The edit detail fills the form, and its category and anonymous values must come back in
        // the modify request.
        write("GET/api/disclose/edit_detail@news_id=102.json", "{\"news_id\":\"102\",\"burst_content\":\"积水严重\",\"category_id\":\"8\",\"categoryName\":\"环境\",\"type\":1,\"anonymous\":1,\"address\":\"解放路\",\"attchment\":[]}");
        write("POST/api/disclose/modify.json", "{}");
        Activity mine = openMine();
        mine.findViewById(R.id.tv_disclose_dynamic).performClick();
        Activity feed = launch(SingleFmActivity.class, shadowOf(mine).getNextStartedActivity());
        RecyclerView list = feed.findViewById(R.id.recycler_view);
        waitUntil(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.tv_option).performClick();
        Intent edit = shadowOf(feed).getNextStartedActivity();
        // The edit form gets the disclosure id as the newsId extra.
        assertEquals("102", edit.getStringExtra("newsId"));
        Activity form = launch(DiscloseJavaActivity.class, edit);
        EditText content = form.findViewById(R.id.et_content);
        // The form is filled only once the edit detail has arrived, so the text is awaited before
        // it is changed.
        waitUntil(() -> "积水严重".contentEquals(content.getText()));
        content.setText("积水已到膝盖");
        ((EditText) form.findViewById(R.id.edit_phone)).setText("13800000000");
        form.findViewById(R.id.toolbarRightTextView).performClick();
        // The form closes itself after a successful submit, so finishing marks the end of the
        // modify request.
        waitUntil(form::isFinishing);
        Backend.Request sent = backend.requests().stream().filter(r -> r.path.endsWith("/api/disclose/modify")).findFirst().get();
        assertEquals("102", sent.params.get("news_id"));
        assertEquals("积水已到膝盖", sent.params.get("burst_content"));
        // Category and anonymous were not touched in the form, so they are the values from the
        // edit detail.
        assertEquals("8", sent.params.get("category_id"));
        assertEquals("1", sent.params.get("anonymous"));
    }

    @Test
    public void aLikeRowShowsItsOwnLabelAfterADislikeRow() throws Exception {
        // The first answer is a type 4 row, which labels the row as a dislike.
        write("GET/api/disclose/dynamics.json", "{\"data\":[{\"news_id\":\"102\",\"type\":4,\"burst_content\":\"积水严重\"}]}");
        Activity mine = openMine();
        mine.findViewById(R.id.tv_disclose_dynamic).performClick();
        Activity feed = launch(SingleFmActivity.class, shadowOf(mine).getNextStartedActivity());
        RecyclerView list = feed.findViewById(R.id.recycler_view);
        waitUntil(() -> list.getChildCount() == 1);
        assertEquals("踩了我", ((TextView) list.getChildAt(0).findViewById(R.id.tv_liked_me)).getText().toString());
        // Writing the same file again replaces the answer for the next feed request.
        write("GET/api/disclose/dynamics.json", "{\"data\":[{\"news_id\":\"102\",\"type\":3,\"burst_content\":\"积水严重\"}]}");
        ((SmartRefreshLayout) feed.findViewById(R.id.refresh_layout)).autoRefresh();
        // The refreshed type 3 row must show its own like label even when the row view from the
        // dislike row is rebound.
        waitUntil(() -> "赞了我".contentEquals(((TextView) list.getChildAt(0).findViewById(R.id.tv_liked_me)).getText()));
    }
}

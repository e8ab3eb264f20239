/*
 * Opens the manuscript list through NavigateUtils, with a chosen privilege list written as the
 * getPrivileges fixture, and checks which row actions each set of privileges shows. Every case
 * shares the two-row list written before each test: row 0 is pending (status 1) and row 1 is a
 * draft (status 10). The action cases count getList requests before acting and wait for the count
 * to rise, which shows the list was reloaded afterwards.
 */
package com.ixnevex.matrixnum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixnevex.fc.usercenter.entity.NavigateUtils;
import com.ixnevex.matrixnum.ui.activity.ManuscriptActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** My manuscripts by status, with the row actions that the privileges from the backend allow. */
public class ManuscriptTest extends MatrixTestBase {

    @Before
    public void data() throws Exception {
        // Written before every test, so each case starts from the same two rows.
        write("GET/fcmatrix/appmanuscript/getList.json", "{\"code\": 200, \"data\": {\"current_page\": 1, \"last_page\": 1, \"data\": ["
                + "{\"content_id\": 41, \"title\": \"待审稿\", \"type\": 1, \"status\": 1, \"state\": 0},"
                + "{\"content_id\": 42, \"title\": \"草稿\", \"type\": 1, \"status\": 10, \"state\": 0}]}}");
    }

    private RecyclerView openManuscripts(String privileges) throws Exception {
        // Each case writes its privileges before the page loads.
        write("GET/fcmatrix/appmanuscript/getPrivileges.json", "{\"code\": 200, \"data\": " + privileges + "}");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigateUtils.navigateManuscript(from);
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(ManuscriptActivity.class.getName(), started.getComponent().getClassName());
        ManuscriptActivity page = launch(ManuscriptActivity.class, started);
        ViewPager pager = page.findViewById(R.id.viewPager_manuscript);
        // The pager's adapter can be null at first, so the wait checks that before counting five
        // tabs.
        waitUntil(() -> pager.getAdapter() != null);
        assertEquals(5, pager.getAdapter().getCount());
        // The list lives in a pager page, so this waits until that page has been created.
        waitUntil(() -> pager.findViewById(R.id.manus_recycler) != null);
        RecyclerView list = pager.findViewById(R.id.manus_recycler);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        return list;
    }

    @Test
    public void reviewerApprovesAPendingManuscript() throws Exception {
        write("POST/fcmatrix/appmanuscript/changeStatus.json", "{\"code\": 200, \"msg\": \"成功\"}");
        // Pass, refuse and delete are granted.
        RecyclerView list = openManuscripts("[\"privilege/review_pass\", \"privilege/review_refuse\", \"privilege/delete\"]");
        View pending = row(list, 0).itemView;
        assertEquals(View.VISIBLE, pending.findViewById(R.id.tv_manuscript_examine_success).getVisibility());
        assertEquals(View.VISIBLE, pending.findViewById(R.id.tv_manuscript_examine_back).getVisibility());
        // Counting before the click lets the wait recognise a new getList as a reload.
        int lists = countRequests("/fcmatrix/appmanuscript/getList");
        pending.findViewById(R.id.tv_manuscript_examine_success).performClick();
        waitUntil(() -> countRequests("/fcmatrix/appmanuscript/getList") > lists);
        String body = backend.last("/fcmatrix/appmanuscript/changeStatus").body;
        // Approval must send status 2 for content 41, the pending row.
        assertTrue(body, body.contains("\"content_id\":41") && body.contains("\"status\":2"));
    }

    @Test
    public void actionsFollowThePrivileges() throws Exception {
        // Only edit is granted: no review buttons on the pending row and no delete on the draft,
        // but edit is shown.
        RecyclerView list = openManuscripts("[\"privilege/edit\"]");
        View pending = row(list, 0).itemView;
        assertEquals(View.GONE, pending.findViewById(R.id.tv_manuscript_examine_success).getVisibility());
        assertEquals(View.GONE, pending.findViewById(R.id.tv_manuscript_examine_back).getVisibility());
        View draft = row(list, 1).itemView;
        assertEquals(View.VISIBLE, draft.findViewById(R.id.tv_manuscript_edit).getVisibility());
        assertEquals(View.GONE, draft.findViewById(R.id.tv_manuscript_delet).getVisibility());
    }

    @Test
    public void deletingADraftAsksFirstThenReloads() throws Exception {
        write("POST/fcmatrix/appmanuscript/delete.json", "{\"code\": 200, \"show_msg\": \"删除成功\"}");
        RecyclerView list = openManuscripts("[\"privilege/delete\"]");
        int lists = countRequests("/fcmatrix/appmanuscript/getList");
        row(list, 1).itemView.findViewById(R.id.tv_manuscript_delet).performClick();
        // Delete first opens a confirmation; only its positive button sends the request.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> backend.last("/fcmatrix/appmanuscript/delete") != null);
        // 42 is the draft in row 1.
        assertEquals("42", backend.last("/fcmatrix/appmanuscript/delete").params.get("content_id"));
        waitUntil(() -> countRequests("/fcmatrix/appmanuscript/getList") > lists);
    }

    /**
     * Counts every recorded request with exactly this path, whatever its parameters.
     */
    private int countRequests(String path) {
        int n = 0;
        for (backend.Backend.Request r : backend.requests()) if (r.path.equals(path)) n++;
        return n;
    }
}

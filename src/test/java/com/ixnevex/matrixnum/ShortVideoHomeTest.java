/*
 * Tests the main screen's tab at index 1, ShortVideoListFragment, whose columns and publish menu
 * follow the getColumnPage answer written before each test. openHome opens the tab and waits for
 * its two pages, so every test starts from a loaded page. Before publishing, the menu checks the
 * account through getMatrixStates with the matrix_id from that answer. An empty msg lets the
 * chosen action go on, while a non-empty one is shown as a toast and nothing opens. A member whose
 * answer has matrix_id 0 is first asked to agree and is registered through regCommunity, after
 * which the new id is used.
 */
package com.ixnevex.matrixnum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixnevex.community.ui.activity.MicrographicsActivity;
import com.ixnevex.matrixnum.ui.ShortVideoListFragment;
import com.ixnevex.matrixnum.ui.activity.ShortClassActivity;
import com.ixnevex.matrixnum.view.SelectPhotoBottom;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The short-video and community home as a main-screen tab: its columns and its publish menu. */
public class ShortVideoHomeTest extends MatrixTestBase {

    @Before
    public void columns() throws Exception {
        // Three columns of types 12, 5 and 10 with account id 3, which the publish check sends;
        // openHome still expects only two pages from them.
        write("GET/fcmatrix/appshort/getColumnPage.json", "{\"code\": 200, \"data\": {\"matrix_id\": 3, \"matrix_attr\": 1,"
                + " \"column_list\": [{\"title\": \"社区\", \"type\": 12}, {\"title\": \"活动\", \"type\": 5}, {\"title\": \"短视频\", \"type\": 10}]}}");
    }

    private Fragment openHome() {
        Fragment tab = openTab(1);
        assertEquals(ShortVideoListFragment.class, tab.getClass());
        ViewPager pager = tab.getView().findViewById(R.id.community_viewPager);
        // The adapter is only set once the column answer is handled, hence the null check before
        // the count.
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        return tab;
    }

    @Test
    public void columnsWithAPageHaveATab() {
        Fragment tab = openHome();
        // the column of a type without a page gets no title either, so titles and pages line up
        MagicIndicator indicator = tab.getView().findViewById(R.id.community_indicator);
        // The navigator's adapter counts tab titles, and it must match the pager's two pages.
        assertEquals(2, ((CommonNavigator) indicator.getNavigator()).getAdapter().getCount());
    }

    @Test
    public void publishMenuOpensImageTextPosting() throws Exception {
        // An empty msg is the answer that lets publishing go on; the blocked-account test uses a
        // non-empty one.
        write("GET/fcmatrix/appshort/getMatrixStates.json", "{\"code\": 200, \"msg\": \"\"}");
        Fragment tab = openHome();
        tab.getView().findViewById(R.id.image_menu).performClick();
        // The publish menu is a PopupWindow, found through the application's shadow.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.linear_img_text).performClick();
        waitUntil(() -> backend.last("/fcmatrix/appshort/getMatrixStates") != null);
        // A short idle lets the check's answer be handled on the main thread before the started
        // intent is read.
        idle(200);
        Intent started = shadowOf(tab.requireActivity()).getNextStartedActivity();
        assertEquals(MicrographicsActivity.class.getName(), started.getComponent().getClassName());
        // The check sends matrix_id 3, the account id from the column answer.
        assertEquals("3", backend.last("/fcmatrix/appshort/getMatrixStates").params.get("matrix_id"));
    }

    @Test
    public void aBlockedAccountIsToldWhyAndNothingOpens() throws Exception {
        write("GET/fcmatrix/appshort/getMatrixStates.json", "{\"code\": 200, \"msg\": \"账号已被禁言\"}");
        Fragment tab = openHome();
        tab.getView().findViewById(R.id.image_menu).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.linear_img_text).performClick();
        waitUntil(() -> "账号已被禁言".equals(ShadowToast.getTextOfLatestToast()));
        // null means no activity was started after the blocking message.
        assertNull(shadowOf(tab.requireActivity()).getNextStartedActivity());
    }

    @Test
    public void aCheckAnsweredAfterTheScreenIsGoneShowsNothing() throws Exception {
        write("GET/fcmatrix/appshort/getMatrixStates.json", "{\"code\": 200, \"msg\": \"\"}");
        Fragment tab = openHome();
        tab.getView().findViewById(R.id.image_menu).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.linear_short).performClick();
        // the check is asked; its answer waits on the main thread while the user leaves
        for (int i = 0; i < 500 && backend.last("/fcmatrix/appshort/getMatrixStates") == null; i++) Thread.sleep(20);
        // commitNow removes the fragment at once, before the queued answer is handled.
        tab.getParentFragmentManager().beginTransaction().remove(tab).commitNow();
        idle(300);
        // Had the answer reached the removed fragment, the photo sheet for the short-video entry
        // would be the latest dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof SelectPhotoBottom);
    }

    @Test
    public void aMemberWithoutAccountAgreesAndIsRegistered() throws Exception {
        // matrix_id 0 marks a member without an account; the two columns still give two pages.
        write("GET/fcmatrix/appshort/getColumnPage.json", "{\"code\": 200, \"data\": {\"matrix_id\": 0,"
                + " \"column_list\": [{\"title\": \"社区\", \"type\": 12}, {\"title\": \"短视频\", \"type\": 10}]}}");
        // Registration answers with matrix_id as the string "15", which later checks must send.
        write("POST/fcmatrix/appshort/regCommunity.json", "{\"code\": 200, \"data\": {\"matrix_id\": \"15\"}}");
        write("GET/fcmatrix/appshort/getMatrixStates.json", "{\"code\": 200, \"msg\": \"\"}");
        Fragment tab = openHome();
        tab.getView().findViewById(R.id.image_menu).performClick();
        // Without an account, the menu click shows an agreement AlertDialog instead of the popup.
        androidx.appcompat.app.AlertDialog agreement = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        agreement.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> backend.last("/fcmatrix/appshort/regCommunity") != null);
        // The registration request carries member_id 5.
        assertEquals("5", backend.last("/fcmatrix/appshort/regCommunity").params.get("member_id"));
        // registered: the menu now checks the new account before publishing
        idle(200);
        tab.getView().findViewById(R.id.image_menu).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.linear_img_text).performClick();
        waitUntil(() -> backend.last("/fcmatrix/appshort/getMatrixStates") != null);
        // The check now sends the registered id 15 instead of the 0 from the column answer.
        assertEquals("15", backend.last("/fcmatrix/appshort/getMatrixStates").params.get("matrix_id"));
    }

    @Test
    public void aTopicFromTheVideoPartOpensItsPage() throws Exception {
        // startTopicActivity is static, so it is invoked reflectively with null as the target and
        // the arguments type "topic", topic id 5 and name 春游.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // as the video part's list calls it, by name
        Class.forName("com.ixnevex.matrixnum.utils.StartClassUtils")
                .getMethod("startTopicActivity", Context.class, String.class, int.class, String.class)
                .invoke(null, from, "topic", 5, "春游");
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(ShortClassActivity.class.getName(), started.getComponent().getClassName());
        ShortClassActivity page = launch(ShortClassActivity.class, started);
        assertEquals(View.VISIBLE, page.findViewById(R.id.linear_topic).getVisibility());
        // The topic name is shown wrapped in # marks.
        assertEquals("#春游#", ((TextView) page.findViewById(R.id.topic_name)).getText().toString());
        RecyclerView videos = page.findViewById(R.id.recycler_view);
        waitUntil(() -> videos.getAdapter().getItemCount() == 1);
        // The topic page asks getContent for topic 5 with type 10, the short-video column type.
        assertEquals("5", backend.last("/fcmatrix/appmatrix/getContent").params.get("topic_id"));
        assertEquals("10", backend.last("/fcmatrix/appmatrix/getContent").params.get("type"));
    }
}

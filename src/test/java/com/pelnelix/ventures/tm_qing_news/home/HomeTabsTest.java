/*
 * Checks the variants of the news home under Robolectric against the local test backend, each
 * opened as a tab of the main screen by openTab with an index into the app config's tabs. Each
 * test first waits for the tab's channel ViewPager to hold the three channels the backend serves.
 * It then drives a header control, the channel manager or the pager, and checks the intents
 * started, the requests recorded or the pager state. Two tests rewrite the served getConf.json in
 * the temporary folder before the tab opens, which changes the header style or turns on the
 * floating entry.
 */
package com.pelnelix.ventures.tm_qing_news.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.adapter.TMNewsMainAdapter;
import com.pelnelix.ventures.tm_qing_news.ui.TMNewsManage2Activity;
import com.pelnelix.ventures.tm_qing_news.ui.TMNewsSearchActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import backend.Backend;

/** The news home variants as tabs of the app config. */
public class HomeTabsTest extends NewsHomeTestBase {

    /**
     * Each variant used here is looked up through news_view_pager, which lets one helper serve all
     * the tests.
     */
    private static ViewPager pager(Fragment tab) {
        return tab.getView().findViewById(R.id.news_view_pager);
    }

    @Test
    public void theNewsHomeShowsTheChannelsOfItsPlateAndItsHeader() {
        Fragment tab = openTab(0);
        ViewPager pager = pager(tab);
        // A count of 3 means the plate list answer has reached the adapter; until then the adapter
        // may be missing or still empty.
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        // The plain home asks for its plate list with build_type 5.
        assertEquals("5", backend.last("/fcinformation/Plate/v2plateList").params.get("build_type"));
        assertEquals("本地", ((TMNewsMainAdapter) pager.getAdapter()).getCategoryList().get(1).plateName);

        // topStyle 1: the header with the search entry
        View search = tab.getView().findViewById(R.id.search);
        // The search entry must be shown, not just present, before it is clicked.
        waitUntil(() -> search != null && search.isShown());
        search.performClick();
        ShadowActivity main = shadowOf(tab.requireActivity());
        assertEquals(TMNewsSearchActivity.class.getName(), main.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theChannelManagerAnswerMovesTheHomeToTheChannelTapped() {
        Fragment tab = openTab(0);
        ViewPager pager = pager(tab);
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        tab.getView().findViewById(R.id.manage).performClick();
        ShadowActivity main = shadowOf(tab.requireActivity());
        // The manager is opened for a result, so its intent comes from the for-result queue; it
        // carries plate_id 5.
        ShadowActivity.IntentForResult asked = main.getNextStartedActivityForResult();
        assertEquals(TMNewsManage2Activity.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals(5, asked.intent.getIntExtra("plate_id", 0));

        // the manager, opened as asked, answers the channel of mine that was tapped
        TMNewsManage2Activity manager = launch(TMNewsManage2Activity.class, asked.intent);
        waitUntil(() -> ((androidx.recyclerview.widget.RecyclerView) manager.findViewById(R.id.recyclerView)).getChildCount() > 3);
        androidx.recyclerview.widget.RecyclerView list = manager.findViewById(R.id.recyclerView);
        // Tapping the item at adapter position 2 yields click_position 1, so the manager's adapter
        // positions run one ahead of channel indexes.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv).performClick();
        // A tap on a channel closes the manager at once, with its answer set.
        assertTrue(manager.isFinishing());
        Intent answer = shadowOf(manager).getResultIntent();
        assertEquals(1, answer.getIntExtra("click_position", -1));
        // Handing the answer back to the main activity moves the home's pager to channel 1.
        main.receiveResult(asked.intent, Activity.RESULT_OK, answer);
        waitUntil(() -> pager.getCurrentItem() == 1);
    }

    @Test
    public void aToAppChannelOpensTheSubSiteAndTheHomeStaysOnItsChannel() {
        Fragment tab = openTab(3);
        ViewPager pager = pager(tab);
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        // Selecting channel 2 starts another module's screen, with that channel's config in
        // json_parameter, instead of staying on a page.
        pager.setCurrentItem(2);
        Intent sub = shadowOf(tab.requireActivity()).getNextStartedActivity();
        assertEquals("com.ixnevex.fc.android.sdk.navi.ui.SecondStartActivity", sub.getComponent().getClassName());
        assertEquals("{\"config_file\":\"second_config\"}", sub.getStringExtra("json_parameter"));
        // The pager then goes back to channel 0 without further input.
        waitUntil(() -> pager.getCurrentItem() == 0);
    }

    @Test
    public void theBannerHomeShowsTheSubChannelsOfItsPlate() {
        Fragment tab = openTab(5);
        ViewPager pager = pager(tab);
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        // the first tab asks for its channels by build_type, maybe after this tab did
        Backend.Request byPlate = null;
        // The loop keeps the last matching request, so among all plate-list calls the one with
        // plate_id is found whatever order the tabs asked in; if none carries plate_id, byPlate
        // stays null and the assertion throws.
        for (Backend.Request r : backend.requests()) {
            if (r.path.equals("/fcinformation/Plate/v2plateList") && r.params.containsKey("plate_id")) byPlate = r;
        }
        assertEquals("5", byPlate.params.get("plate_id"));
    }

    @Test
    public void aChannelTakenOutInTheManagerLeavesThePage3Home() {
        Fragment tab = openTab(1);
        ViewPager pager = pager(tab);
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        // the manager frame of this variant opens the channel manager
        tab.getView().findViewById(R.id.frame_manager).performClick();
        ShadowActivity main = shadowOf(tab.requireActivity());
        ShadowActivity.IntentForResult asked = main.getNextStartedActivityForResult();
        TMNewsManage2Activity manager = launch(TMNewsManage2Activity.class, asked.intent);
        androidx.recyclerview.widget.RecyclerView list = manager.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getChildCount() > 3);
        // The edit control in row 0 is clicked first, and the test then waits until position 3 has
        // a view holder before tapping it.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_edit).performClick();
        waitUntil(() -> list.findViewHolderForAdapterPosition(3) != null);
        // the first channel is fixed (fixedCount 1); the third leaves my channels
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv).performClick();
        // The manager is finished by hand so that its result is set. is_edited marks that the
        // channels changed, and the home then shows 2 channels instead of 3.
        manager.finish();
        Intent answer = shadowOf(manager).getResultIntent();
        assertTrue(answer.getBooleanExtra("is_edited", false));
        main.receiveResult(asked.intent, Activity.RESULT_OK, answer);
        waitUntil(() -> pager.getAdapter().getCount() == 2);
    }

    @Test
    public void theGridTabHomeListsItsChannelsInItsTabGrid() {
        Fragment tab = openTab(2);
        // The grid variant lists its channels twice, as items of recycler_tab and as pages of the
        // pager, and both must reach 3.
        androidx.recyclerview.widget.RecyclerView tabs = tab.getView().findViewById(R.id.recycler_tab);
        waitUntil(() -> tabs.getAdapter() != null && tabs.getAdapter().getItemCount() == 3);
        waitUntil(() -> pager(tab).getAdapter() != null && pager(tab).getAdapter().getCount() == 3);
        // two rows of tabs as wide as their names: all three show
        waitUntil(() -> tabs.getChildCount() == 3);
    }

    @Test
    public void theWhiteSearchHeaderOpensTheScannerAndTheSearch() throws Exception {
        // The served app config is a file in the temporary folder. Replacing topStyle 1 with 2
        // before the tab opens switches the header to the white search style. The replace needs
        // the exact text "topStyle": 1 with one space, or nothing changes.
        java.nio.file.Path conf = new java.io.File(tmp.getRoot(), "backend/GET/fcinformation/AppConfig/getConf.json").toPath();
        java.nio.file.Files.write(conf, new String(java.nio.file.Files.readAllBytes(conf), "UTF-8")
                .replace("\"topStyle\": 1", "\"topStyle\": 2").getBytes("UTF-8"));
        Fragment tab = openTab(0);
        waitUntil(() -> tab.getView().findViewById(R.id.image_whitehead_scan) != null);
        // Both permissions are granted so the scan control can start the scanner.
        shadowOf(tab.requireActivity().getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_MEDIA_IMAGES);
        tab.getView().findViewById(R.id.image_whitehead_scan).performClick();
        ShadowActivity main = shadowOf(tab.requireActivity());
        waitUntil(() -> main.peekNextStartedActivity() != null);
        assertEquals("com.pelnelix.ventures.qrcode.QRActivity", main.getNextStartedActivity().getComponent().getClassName());
        // The white header's search field opens the same search screen as the plain header's
        // entry.
        tab.getView().findViewById(R.id.linear_white_search).performClick();
        assertEquals(TMNewsSearchActivity.class.getName(), main.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFloatingEntryShowsNoMoreOftenADayThanSet() throws Exception {
        java.nio.file.Path conf = new java.io.File(tmp.getRoot(), "backend/GET/fcinformation/AppConfig/getConf.json").toPath();
        // The same text replace adds infoShortcuts, showWay and showTimes to the config before the
        // first open, which makes the floating entry show.
        java.nio.file.Files.write(conf, new String(java.nio.file.Files.readAllBytes(conf), "UTF-8")
                .replace("\"topStyle\": 1", "\"topStyle\": 1, \"infoShortcuts\": true, \"showWay\": 2, \"showTimes\": 1")
                .getBytes("UTF-8"));
        Fragment first = openTab(0);
        waitUntil(() -> first.getView().findViewById(R.id.frame_floatwindow).getVisibility() == View.VISIBLE);
        // once a day: the next start of the app does not show it again
        Fragment next = openTab(0);
        View floating = next.getView().findViewById(R.id.frame_floatwindow);
        // The pager's adapter is waited on first, so the second home has loaded before the entry's
        // GONE state is checked; an immediate check could pass before the home had decided
        // anything.
        waitUntil(() -> pager(next).getAdapter() != null);
        assertEquals(View.GONE, floating.getVisibility());
    }
}

/*
 * Checks the discover fragments against canned backend answers. Each test writes a one-tab app
 * config that names a fragment class and optional androidParam entries, and may replace or delete
 * the answer to a list request. It then opens the tab and reads the request log and the views. The
 * refresh layout returning to RefreshState.None marks that a load has ended, whether or not it
 * filled the list.
 */
package com.pelnelix.ventures.tm_discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.tvlive2.MediaTestBase;
import com.pelnelix.ventures.tm_discover.common.CommonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.File;

/** The rules and error paths the discover jobs rest on. */
@Config(qualifiers = "w360dp-h1000dp")
public class DiscoverRulesTest extends MediaTestBase {

    /**
     * One-tab config template: the first %s is the fragment class for androidSrc, and the second
     * is either empty or a whole androidParam member with its leading comma.
     */
    private static final String TAB = "{\"site_id\": 1, \"config\": {\"footerNavColor\": \"#FFFFFF\", \"topStatusColor\": \"#FFFFFF\"},"
            + " \"content\": [{\"title\": \"发现\", \"selectedType\": 0, \"color\": \"#666666\", \"selectedColor\": \"#D81E06\","
            + " \"androidSrc\": \"%s\"%s}]}";

    private void oneTab(String fragment, String params) throws Exception {
        // Answers are keyed by method, path and query, as in
        // GET/api/Appconf/getConfig@file_name=app_config.json. With params key plate_id and value
        // 3, the tab gets androidParam holding that one entry, and its list request then carries
        // plate_id=3.
        write("GET/api/Appconf/getConfig@file_name=app_config.json",
                String.format(TAB, fragment, params == null ? "" : ", \"androidParam\": [" + params + "]"));
    }

    @Test
    public void withoutAPlateTheDiscoverListIsPlateTwosAndWithoutWeatherTheRefreshEnds() throws Exception {
        oneTab("com.pelnelix.ventures.tm_discover.ui.TMDiscoverMainFragment", null);
        write("GET/fcfind/Api/getIndexList@plate_id=2.json", "{\"code\": 200, \"data\": ["
                + "{\"plate_id\": 23, \"plate_name\": \"常用服务\", \"template_name\": \"list\", \"template_conf\": {\"style\": \"text\"},"
                + " \"service_list\": [{\"service_id\": 231, \"service_name\": \"社保查询\", \"service_type\": 2, \"url\": \"http://127.0.0.1:8089/h5/a.html\"}]}]}");
        Fragment tab = openTab(0);
        RecyclerView list = tab.getView().findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // With no androidParam the fragment falls back to plate_id 2.
        assertEquals("2", backend.last("fcfind/Api/getIndexList").params.get("plate_id"));
        // The fragment's root view is the SmartRefreshLayout, and reaching None shows the refresh
        // was closed rather than left running.
        waitUntil(() -> ((SmartRefreshLayout) tab.getView()).getState() == RefreshState.None);
    }

    @Test
    public void aListThatFailsEndsTheRefreshEmpty() throws Exception {
        oneTab("com.pelnelix.ventures.tm_discover.ui.TMDiscoverMainFragment", "{\"key\": \"plate_id\", \"value\": \"3\"}");
        Fragment tab = openTab(0);
        waitUntil(() -> backend.last("fcfind/Api/getIndexList") != null);
        // The androidParam value becomes the plate_id of the list request, and no answer is
        // written for plate 3 in this test, so the list stays empty.
        assertEquals("3", backend.last("fcfind/Api/getIndexList").params.get("plate_id"));
        waitUntil(() -> ((SmartRefreshLayout) tab.getView()).getState() == RefreshState.None);
        assertEquals(0, ((RecyclerView) tab.getView().findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void aPlateOfServicesWithoutItsTemplateFailsTheWholeList() throws Exception {
        oneTab("com.pelnelix.ventures.tm_discover.ui.TMDiscoverMainFragment", null);
        // This plate has a service list but no template_conf, and the check below expects the
        // whole list to be empty, not just this plate.
        write("GET/fcfind/Api/getIndexList@plate_id=2.json", "{\"code\": 200, \"data\": ["
                + "{\"plate_id\": 26, \"plate_name\": \"无模板\", \"template_name\": \"list\","
                + " \"service_list\": [{\"service_id\": 261, \"service_name\": \"服务\"}]}]}");
        Fragment tab = openTab(0);
        waitUntil(() -> backend.last("fcfind/Api/getIndexList") != null);
        waitUntil(() -> ((SmartRefreshLayout) tab.getView()).getState() == RefreshState.None);
        assertEquals(0, ((RecyclerView) tab.getView().findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void myServicesThatFailStillLeaveThePlatesAndTheListFoldsOut() throws Exception {
        // Deleting the canned answer makes the plate 7 recommend request fail. Asserting the
        // delete stops the test from passing if the file was never there.
        assertTrue(new File(data, "GET/fcfind/appservice/recommendList@plate_id=7.json").delete());
        oneTab("com.pelnelix.ventures.tm_discover.ui.TMDiscoverMain7Fragment", "{\"key\": \"plate_id\", \"value\": \"7\"}");
        Fragment home = openTab(0);
        RecyclerView plates = home.getView().findViewById(R.id.recycler);
        // The adapter may still be null when polling starts, so it is checked before its count is
        // read.
        waitUntil(() -> plates.getAdapter() != null && plates.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.llHomeServiceList).getVisibility());
        // without show_state the status bar space stays hidden
        assertEquals(View.GONE, home.getView().findViewById(R.id.view_state).getVisibility());

        // "more" folds the list out and back in
        View mine = home.getView().findViewById(R.id.recyclerHomeService);
        TextView more = home.getView().findViewById(R.id.tvHomeServiceMore);
        home.getView().findViewById(R.id.llHomeServiceMore).performClick();
        assertEquals("收起", more.getText().toString());
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, mine.getLayoutParams().height);
        home.getView().findViewById(R.id.llHomeServiceMore).performClick();
        assertEquals("更多", more.getText().toString());
        // Folded back in, the list height returns to 75 dp converted to pixels for the current
        // density.
        assertEquals(CommonUtils.dip2px(home.getContext(), 75), mine.getLayoutParams().height);
    }

    @Test
    public void anEmptyStyleListShowsNothing() throws Exception {
        oneTab("com.pelnelix.ventures.tm_discover.ui.TMDiscoverMain8Fragment", null);
        write("GET/fcfind/api/getStyleServiceList.json", "{\"code\": 200, \"data\": []}");
        Fragment tab = openTab(0);
        waitUntil(() -> backend.last("fcfind/api/getStyleServiceList") != null);
        // Waits past the answer so that an empty adapter reflects the empty data, not a load that
        // has not arrived yet.
        idle(300);
        assertEquals(0, ((RecyclerView) tab.getView().findViewById(R.id.pager_grid)).getAdapter().getItemCount());
        assertEquals(0, ((RecyclerView) tab.getView().findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}

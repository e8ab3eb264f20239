/*
 * Opens the fifth tab, the style 8 service fragment, on a 360 by 1000 dp screen and checks it
 * against the canned getStyleServiceList answer. The parts checked are a head list with a banner
 * and quick services, a grid of tab plates with title rows, an indicator whose tabs scroll the
 * grid to a plate's title, and a search that swaps the plates for a result fragment. One test
 * edits the canned answer first to add plates without services. Images are checked through the
 * request log, which shows which paths were fetched.
 */
package com.pelnelix.ventures.tm_discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravanex.android.banner.Banner;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixnevex.tvlive2.MediaTestBase;
import com.pelnelix.ventures.tm_discover.pojo.PlaceholderData;
import com.pelnelix.ventures.tm_discover.pojo.Plates;
import com.pelnelix.ventures.tm_discover.pojo.TitleType;
import com.pelnelix.ventures.tm_discover.ui.CommonH5Activity;
import com.pelnelix.ventures.tm_discover.ui.TMDiscoverMain8Fragment;
import com.pelnelix.ventures.tm_discover.ui.TMDiscoverSearchFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import backend.Backend;
import me.drakeet.multitype.MultiTypeAdapter;

/** Jobs TD3 and TD11 (with the search of TD4): the style 8 service tab of the app config. */
@Config(qualifiers = "w360dp-h1000dp")
public class ServiceHome8Test extends MediaTestBase {

    /**
     * Scrolls first because a holder exists only for laid-out positions, then waits until the
     * scroll has produced it.
     */
    private static View at(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Compares paths exactly, so /img/b1.png does not match /img/b1b.png.
     */
    private boolean asked(String path) {
        for (Backend.Request r : backend.requests()) {
            if (r.path.equals(path)) return true;
        }
        return false;
    }

    @Test
    public void headBannerQuickServicesAndTheTabbedList() {
        Fragment tab = openTab(4);
        assertSame(TMDiscoverMain8Fragment.class, tab.getClass());
        RecyclerView head = tab.getView().findViewById(R.id.pager_grid);
        RecyclerView list = tab.getView().findViewById(R.id.recycler_view);
        // The head has exactly two rows, banner then quick services, and the plates list must also
        // have loaded before either is read.
        waitUntil(() -> head.getAdapter().getItemCount() == 2 && list.getAdapter().getItemCount() > 0);

        // the banner: one slide a service, the first of its pictures
        Banner banner = at(head, 0).findViewById(R.id.banner);
        assertEquals(2, ((com.bravanex.android.banner.Adapter<?>) banner.getAdapter()).getRealCount());
        waitUntil(() -> asked("/img/b1.png"));
        // Only each service's first picture is fetched, so b1b, the second picture of that slide's
        // service, is never requested.
        assertTrue(!asked("/img/b1b.png"));

        // quick services
        RecyclerView quick = at(head, 1).findViewById(R.id.recycler);
        assertEquals(4, quick.getAdapter().getItemCount());
        assertEquals("快捷1", ((TextView) at(quick, 0).findViewById(R.id.title_tv)).getText().toString());

        // the tab plates: the first without a title, each service a cell, then the space at the end
        List<?> items = ((MultiTypeAdapter) list.getAdapter()).getItems();
        // Ten items: 热门's five services at 0 to 4 with no title row, the 出行 title at 5, its three
        // services at 6 to 8, and the trailing placeholder at 9.
        assertEquals(10, items.size());
        assertTrue(items.get(0) instanceof Plates.Service);
        assertEquals("出行", ((TitleType) items.get(5)).title);
        assertTrue(items.get(9) instanceof PlaceholderData);
        GridLayoutManager grid = (GridLayoutManager) list.getLayoutManager();
        // A service cell takes one span and a title row takes four.
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(0));
        assertEquals(4, grid.getSpanSizeLookup().getSpanSize(5));

        // a plate's tab brings its title row to the top
        MagicIndicator indicator = tab.getView().findViewById(R.id.list_indicator);
        CommonNavigator navigator = (CommonNavigator) indicator.getNavigator();
        assertEquals("出行", ((TextView) navigator.getPagerTitleView(1)).getText().toString());
        ((View) navigator.getPagerTitleView(1)).performClick();
        idle(300);
        // Tab 1, 出行, scrolls its title row at position 5 to the top.
        assertEquals(5, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());

        // a cell opens its service
        View cell = at(list, 6);
        assertEquals("公交查询", ((TextView) cell.findViewById(R.id.title_tv)).getText().toString());
        cell.performClick();
        Intent page = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(CommonH5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8089/h5/service841.html", page.getStringExtra("load_url"));
    }

    @Test
    public void platesWithoutServicesAreLeftOutAndTheTabsStillFindTheirRows() throws Exception {
        // the tab plates: 热门 (5 services), one without services, 出行 (3), and a last one without
        File answer = new File(data, "GET/fcfind/api/getStyleServiceList.json");
        // The canned answer is edited in place, and the third style entry's plate_list holds the
        // tab plates.
        JsonObject styles = JsonParser.parseString(new String(Files.readAllBytes(answer.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray tabPlates = styles.getAsJsonArray("data").get(2).getAsJsonObject().getAsJsonArray("plate_list");
        // Removing 出行 and appending it after a new empty plate, then adding another empty plate,
        // gives the order 热门, 暂无, 出行, 待开通.
        JsonElement travel = tabPlates.remove(1);
        tabPlates.add(JsonParser.parseString("{\"plate_id\": 90, \"plate_name\": \"暂无\"}"));
        tabPlates.add(travel);
        tabPlates.add(JsonParser.parseString("{\"plate_id\": 91, \"plate_name\": \"待开通\"}"));
        write("GET/fcfind/api/getStyleServiceList.json", styles.toString());

        Fragment tab = openTab(4);
        RecyclerView list = tab.getView().findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        List<?> items = ((MultiTypeAdapter) list.getAdapter()).getItems();
        // The two empty plates add no rows, so the list still has ten items with 出行 at 5.
        assertEquals(10, items.size());
        assertEquals("出行", ((TitleType) items.get(5)).title);

        CommonNavigator navigator = (CommonNavigator) ((MagicIndicator) tab.getView().findViewById(R.id.list_indicator)).getNavigator();
        // The empty plate keeps its tab, so 出行 moves to tab 2 while its row stays at 5. The tab
        // must therefore map to the row, not to its own index.
        assertEquals("出行", ((TextView) navigator.getPagerTitleView(2)).getText().toString());
        ((View) navigator.getPagerTitleView(2)).performClick();
        idle(300);
        assertEquals(5, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void theSearchListsMatchingServicesInQuickCells() {
        Fragment tab = openTab(4);
        RecyclerView list = tab.getView().findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        EditText key = tab.getView().findViewById(R.id.edit_key);
        key.setText("地铁");
        // Enter on key up submits the search.
        key.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        idle(100);
        // The search fragment is added with its class name as tag, and the plates' coordinator is
        // hidden while it shows.
        Fragment search = tab.getChildFragmentManager().findFragmentByTag(TMDiscoverSearchFragment.class.getName());
        assertEquals(View.GONE, tab.getView().findViewById(R.id.coordinator).getVisibility());
        RecyclerView results = search.getView().findViewById(R.id.recycler);
        // Only one service matches 地铁.
        assertEquals(1, results.getAdapter().getItemCount());
        View hit = at(results, 0);
        assertEquals("地铁线路", ((TextView) hit.findViewById(R.id.title_tv)).getText().toString());
        hit.performClick();
        assertEquals("http://127.0.0.1:8089/h5/service842.html",
                shadowOf(tab.getActivity()).getNextStartedActivity().getStringExtra("load_url"));

        // Clearing the text alone, without Enter, removes the search fragment and shows the plates
        // again.
        key.setText("");
        idle(100);
        assertNull(tab.getChildFragmentManager().findFragmentByTag(TMDiscoverSearchFragment.class.getName()));
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.coordinator).getVisibility());
    }
}

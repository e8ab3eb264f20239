/*
 * Drives the hotline tab of the main screen through its UI against the canned backend data, and
 * checks what it renders and which requests and screens its clicks produce. Each test opens tab 0
 * with openTab, then reaches the tab's column strip and its ViewPager. Page lists are read only
 * after waitUntil sees their view, because loading is asynchronous. Rows come from row(), which
 * lays the list out first so that clicks land on bound holders. Started intents are read back one
 * at a time from the ShadowActivity queue, so each getNextStartedActivity call consumes the intent
 * of the click just before it.
 */
package com.pelnelix.ventures.tm_qing_news.hotline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.common.ShareListenerEvent;
import com.pelnelix.ventures.tm_qing_news.ui.AllPeopleHotLineCompanyReflectActivity;
import com.pelnelix.ventures.tm_qing_news.ui.AllPeopleHotLineDealProgressActivity;
import com.pelnelix.ventures.tm_qing_news.ui.AllPeopleHotLineFragment;
import com.pelnelix.ventures.tm_qing_news.ui.AllPeopleHotLineList1Fragment;
import com.pelnelix.ventures.tm_qing_news.ui.AllPeopleHotLineList2Fragment;
import com.pelnelix.ventures.tm_qing_news.ui.AllPeopleHotlineDealDetailActivity;
import com.pelnelix.ventures.tm_qing_news.ui.AllPeopleHotlineSearch2Activity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.robolectric.shadows.ShadowActivity;

/** The people's hotline as a tab of the app config. */
public class HotlineHomeTest extends HotlineTestBase {

    /**
     * Goes through getItem of the pager's FragmentPagerAdapter. The cast throws ClassCastException
     * if the pager holds any other adapter type, and a null adapter gives a NullPointerException,
     * which is why callers first wait for the adapter.
     */
    private static Fragment page(ViewPager pager, int index) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    /**
     * Blocks until the page fragment has a view, because only then can its list be found by id.
     */
    private static RecyclerView listOf(Fragment page) {
        waitUntil(() -> page.getView() != null);
        return page.getView().findViewById(R.id.recyclerView);
    }

    /**
     * Walks the whole tab in one pass. The config text must arrive, the head must show under the
     * default hide state, and two columns must give two pager pages. The first page has a header
     * plus two cases, so three rows. Clicks must then open the detail, the menu's two screens and
     * the second column.
     */
    @Test
    public void theTabShowsBannerTextColumnsAndTheirCases() {
        Fragment tab = openTab(0);
        assertTrue(tab instanceof AllPeopleHotLineFragment);
        View root = tab.getView();
        TextView banner = root.findViewById(R.id.tvTest);
        // The banner is filled asynchronously, so the test waits for this exact text instead of
        // asserting it once.
        waitUntil(() -> banner.getText().toString().equals("文明理性反映诉求，我们将尽快办理"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.view_head).getVisibility());

        RecyclerView columns = root.findViewById(R.id.recyclerView);
        ViewPager pager = root.findViewById(R.id.viewPager);
        // Two columns in the config give two pager pages, and the column strip must show the same
        // count.
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        assertEquals(2, count(columns));
        assertTrue(page(pager, 0) instanceof AllPeopleHotLineList1Fragment);
        assertTrue(page(pager, 1) instanceof AllPeopleHotLineList2Fragment);

        // the first column: the home header, then its cases
        RecyclerView first = listOf(page(pager, 0));
        // Three rows: position 0 is the header with the menu, and positions 1 and 2 are cases, so
        // cases are read from index 1.
        waitUntil(() -> count(first) == 3);
        View lamp = row(first, 1);
        assertEquals("小区路灯不亮", ((TextView) lamp.findViewById(R.id.tvQuestion)).getText().toString());
        // For this case the like field shows this fixed label rather than a number, while the
        // forward field shows its count of 3.
        assertEquals("点赞", ((TextView) lamp.findViewById(R.id.tvLikes)).getText().toString());
        assertEquals("3", ((TextView) lamp.findViewById(R.id.tvForward)).getText().toString());
        // A case without media hides its media list as GONE, while the next case shows its two
        // items.
        assertEquals(View.GONE, lamp.findViewById(R.id.rvMedia).getVisibility());
        RecyclerView media = row(first, 2).findViewById(R.id.rvMedia);
        assertEquals(2, count(media));

        // a case opens its detail
        ShadowActivity main = shadowOf(tab.requireActivity());
        // The click goes to rootParent, the row's clickable container, not to the row view itself.
        lamp.findViewById(R.id.rootParent).performClick();
        Intent detail = main.getNextStartedActivity();
        assertEquals(AllPeopleHotlineDealDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The case id travels as an int extra; 11 is the first case's id, and 0 is only the
        // fallback for a missing extra.
        assertEquals(11, detail.getIntExtra("id", 0));

        // the header's menu opens the feedback form and the member's cases by their class names
        ViewGroup menu = row(first, 0).findViewById(R.id.menuContainer);
        // The menu has exactly two children, and their order fixes which screen each one opens.
        assertEquals(2, menu.getChildCount());
        menu.getChildAt(0).performClick();
        assertEquals(AllPeopleHotLineCompanyReflectActivity.class.getName(), main.getNextStartedActivity().getComponent().getClassName());
        menu.getChildAt(1).performClick();
        assertEquals(AllPeopleHotLineDealProgressActivity.class.getName(), main.getNextStartedActivity().getComponent().getClassName());

        // a column tab turns the pager to that column's cases
        row(columns, 1).performClick();
        // Clicking the second column selects pager item 1, and that page then loads its own cases.
        assertEquals(1, pager.getCurrentItem());
        RecyclerView second = listOf(page(pager, 1));
        waitUntil(() -> count(second) == 1);
        assertEquals("公交站牌损坏", ((TextView) row(second, 0).findViewById(R.id.tvQuestion)).getText().toString());
    }

    /**
     * Reads the default config from the data folder and writes a copy with hide_state set to 1.
     * The replace needs the JSON's exact spacing; if the text does not match, the copy is
     * unchanged and the assertion fails.
     */
    @Test
    public void hideStateOneHidesTheHead() throws Exception {
        String config = "GET/api/Appconf/getConfig@file_name=app_config.json";
        write(config, new String(Files.readAllBytes(new File(data, config).toPath()), StandardCharsets.UTF_8)
                .replace("\"hide_state\", \"value\": \"0\"", "\"hide_state\", \"value\": \"1\""));
        // The copy is written before the tab opens, so the tab is built from it.
        Fragment tab = openTab(0);
        assertEquals(View.GONE, tab.getView().findViewById(R.id.view_head).getVisibility());
    }

    /**
     * A guest's like starts the login action and sends nothing. After saveUser, the same button
     * sends addLike for case 12 and the label becomes 4.
     */
    @Test
    public void aLikeNeedsLoginAndTogglesTheCount() {
        Fragment tab = openTab(0);
        ViewPager pager = tab.getView().findViewById(R.id.viewPager);
        waitUntil(() -> pager.getAdapter() != null);
        RecyclerView first = listOf(page(pager, 0));
        waitUntil(() -> count(first) == 3);
        ShadowActivity main = shadowOf(tab.requireActivity());

        row(first, 2).findViewById(R.id.llZan).performClick();
        // Login is opened by an action string built from the package name, not by a class.
        assertEquals(tab.requireContext().getPackageName() + ".usercenter.login", main.getNextStartedActivity().getAction());
        // Null shows that no addLike request reached the backend before login.
        assertNull(backend.last("hotline/appinteract/addLike"));

        // Stores a member, given as 7, so that the next click passes the login check.
        saveUser("7");
        row(first, 2).findViewById(R.id.llZan).performClick();
        // The label changes only after the request, so the test waits for it to read 4.
        waitUntil(() -> ((TextView) row(first, 2).findViewById(R.id.tvLikes)).getText().toString().equals("4"));
        // content_id is sent as a string parameter; 12 is the second case's id.
        assertEquals("12", backend.last("hotline/appinteract/addLike").params.get("content_id"));
    }

    /**
     * Posts two share events on the default EventBus: first value 0 for case 12, then 1 for case
     * 11. Only the second may produce an addForward request, so 1 marks a successful share here.
     */
    @Test
    public void onlyASuccessfulShareIsCounted() {
        Fragment tab = openTab(0);
        EventBus.getDefault().post(new ShareListenerEvent(0, 12));
        EventBus.getDefault().post(new ShareListenerEvent(1, 11));
        // Once the first request appears, idle(300) gives any late second request time to arrive
        // before counting.
        waitUntil(() -> backend.last("hotline/appinteract/addForward") != null);
        idle(300);
        // Matches the exact path with its leading slash, so the count proves that exactly one
        // forward was sent.
        long forwards = backend.requests().stream().filter(r -> r.path.equals("/hotline/appinteract/addForward")).count();
        assertEquals(1, forwards);
        assertEquals("11", backend.last("hotline/appinteract/addForward").params.get("content_id"));
        assertNotNull(tab);
    }

    /**
     * The tab's search box opens the search screen. A padded keyword is trimmed before it is sent,
     * the single result opens case 12, and the next search screen lists the keyword in its history
     * until it is deleted.
     */
    @Test
    public void searchFindsCasesAndKeepsItsHistory() {
        Fragment tab = openTab(0);
        tab.getView().findViewById(R.id.linear_search2).performClick();
        Intent intent = shadowOf(tab.requireActivity()).getNextStartedActivity();
        assertEquals(AllPeopleHotlineSearch2Activity.class.getName(), intent.getComponent().getClassName());

        // The captured intent is launched by hand, because Robolectric records a start without
        // running it.
        AllPeopleHotlineSearch2Activity search = launch(AllPeopleHotlineSearch2Activity.class, intent);
        // With no saved keywords yet, the history block is hidden.
        assertEquals(View.GONE, search.findViewById(R.id.clSearchHistory).getVisibility());
        EditText edit = search.findViewById(R.id.editSearch);
        edit.setText(" road ");
        // The search runs on the IME search action, not on a text change.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.recyclerView);
        waitUntil(() -> count(results) == 1);
        // The keyword is sent trimmed: the spaces around road are dropped.
        assertEquals("road", backend.last("hotline/appcontent/index").params.get("keyword"));
        row(results, 0).performClick();
        assertEquals(12, shadowOf(search).getNextStartedActivity().getIntExtra("id", 0));

        // the keyword stays in the history of the next search, until it is deleted
        AllPeopleHotlineSearch2Activity again = launch(AllPeopleHotlineSearch2Activity.class, intent);
        assertEquals(View.VISIBLE, again.findViewById(R.id.clSearchHistory).getVisibility());
        RecyclerView history = again.findViewById(R.id.recyclerView_search_history);
        assertEquals(1, count(history));
        assertEquals("road", ((TextView) row(history, 0).findViewById(R.id.tv_Content)).getText().toString());
        // Deleting the only entry empties the list and hides the whole history block.
        row(history, 0).findViewById(R.id.iv_Delete).performClick();
        assertEquals(0, count(history));
        assertEquals(View.GONE, again.findViewById(R.id.clSearchHistory).getVisibility());
    }
}

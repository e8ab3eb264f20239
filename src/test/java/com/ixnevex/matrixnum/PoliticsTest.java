/*
 * Drives the politics tab of the main screen, its reply search and its newest and ranking lists
 * through Robolectric, checking both the views and the requests the backend recorded. Each test
 * opens tab 0 or launches an activity from a captured intent. It then waits for a list adapter to
 * reach the count the fixtures give before reading the last request's parameters, because loading
 * finishes asynchronously. The third test rewrites the canned latestReply answer mid-test, so that
 * one refresh fails and the later load-more succeeds.
 */
package com.ixnevex.matrixnum;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixnevex.matrixnum.ui.PoliticsFragment;
import com.ixnevex.matrixnum.ui.activity.NewPoliticalistActivity;
import com.ixnevex.matrixnum.ui.activity.PoliticalistActivity;
import com.ixnevex.matrixnum.ui.activity.PoliticsSearchActivity;
import com.ixnevex.matrixnum.ui.activity.PostMediaActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;

/** The politics home as the main screen's tab: server-configured blocks and tabs, search, ranking. */
public class PoliticsTest extends MatrixTestBase {

    @Test
    public void configuredBlocksAndChannels() {
        Fragment tab = openTab(0);
        assertEquals(PoliticsFragment.class, tab.getClass());
        ViewPager pager = tab.getView().findViewById(R.id.viewPager);
        // The pager's adapter only appears once the configuration answer is handled, so the null
        // check must come first; the two pages are the newest list at index 0 and the ranking
        // entry at index 1, as the later steps use them.
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        // the menu block is switched off, the ask entry opens the question form
        assertEquals(View.GONE, tab.getView().findViewById(R.id.linear_menu).getVisibility());
        // The newest page is reached through the adapter at index 0; its view must already be
        // there, which the previous wait makes likely.
        RecyclerView newest = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.recycler_view);
        waitUntil(() -> newest.getAdapter().getItemCount() == 2);
        // The tab's newest list asks with is_reply 0; the backend records every parameter as a
        // string.
        assertEquals("0", backend.last("/fcmatrix/apppolitics/latestReply").params.get("is_reply"));
        tab.getView().findViewById(R.id.iv_ask).performClick();
        // getNextStartedActivity pops the intent, so each later call sees only activities started
        // after this one.
        Intent ask = shadowOf(tab.requireActivity()).getNextStartedActivity();
        assertEquals(PostMediaActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals("qa_politic", ask.getStringExtra("class_type"));
        // the ranking tab opens the ranking list
        pager.setCurrentItem(1);
        // Only selecting page 1 happens here, with no click, yet it must start the ranking
        // activity.
        Intent rank = shadowOf(tab.requireActivity()).getNextStartedActivity();
        assertEquals(PoliticalistActivity.class.getName(), rank.getComponent().getClassName());
        // Robolectric does not run started activities, so the captured intent is launched by hand
        // to check that the ranking list loads its two entries.
        PoliticalistActivity ranking = launch(PoliticalistActivity.class, rank);
        RecyclerView ranks = ranking.findViewById(R.id.recycler);
        waitUntil(() -> ranks.getAdapter().getItemCount() == 2);
    }

    @Test
    public void replySearchFindsByKeywordAndPagesOn() {
        Fragment tab = openTab(0);
        // The tab's search box starts PoliticsSearchActivity; its intent is taken from the shadow
        // and launched.
        tab.getView().findViewById(R.id.tv_search).performClick();
        Intent started = shadowOf(tab.requireActivity()).getNextStartedActivity();
        PoliticsSearchActivity search = launch(PoliticsSearchActivity.class, started);
        ((EditText) search.findViewById(R.id.et_key)).setText("路灯");
        search.findViewById(R.id.tv_search).performClick();
        RecyclerView list = search.findViewById(R.id.recycler);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("路灯", backend.last("/fcmatrix/apppolitics/searchReply").params.get("keyword"));
        // Load-more appends rather than replaces, so the count goes from 1 to 2 and the request
        // carries page 2.
        pullFooterUp(search.findViewById(R.id.refreshLayout));
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("2", backend.last("/fcmatrix/apppolitics/searchReply").params.get("page"));
    }

    @Test
    public void latestRepliesLoadOnAfterAFailedRefresh() throws Exception {
        // Fixture for GET latestReply with is_reply=1, the query NewPoliticalistActivity sends,
        // unlike the tab's is_reply 0.
        String replies = "GET/fcmatrix/apppolitics/latestReply@is_reply=1.json";
        // One reply on page 1 of 3, so last_page leaves more pages for the footer to load.
        String page = "{\"code\": 200, \"data\": {\"current_page\": 1, \"last_page\": 3, \"data\": ["
                + "{\"qa_id\": 61, \"question\": \"小区路灯坏了\", \"member_name\": \"张三\", \"status\": 1}]}}";
        write(replies, page);
        NewPoliticalistActivity latest = launch(NewPoliticalistActivity.class, new Intent(app, NewPoliticalistActivity.class));
        RecyclerView list = latest.findViewById(R.id.recycler_view);
        SmartRefreshLayout refresh = latest.findViewById(R.id.refreshLayout);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // An unterminated JSON body makes the refresh answer unparseable.
        write(replies, "{"); // the refresh's answer breaks off
        refresh.autoRefresh();
        idle();
        // Reaching RefreshState.None shows the failed refresh still ends, instead of leaving the
        // layout in its refreshing state.
        waitUntil(() -> refresh.getState() == RefreshState.None);
        write(replies, page);
        pullFooterUp(refresh);
        waitUntil(() -> refresh.getState() == RefreshState.None);
        // After the failed refresh the one row from page 1 is kept and paging goes on from it:
        // load-more asks for page 2 and the list grows from 1 to 2.
        assertEquals("2", backend.last("/fcmatrix/apppolitics/latestReply").params.get("page"));
        assertEquals(2, list.getAdapter().getItemCount());
    }
}

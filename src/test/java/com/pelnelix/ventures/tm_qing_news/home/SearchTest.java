/*
 * Exercises the search screen against the local test backend: hot words on open, a search that
 * fills one result tab per kind, and a history of searched words kept across launches. Results are
 * child fragments of TMNewsSearchPageFragment, indexed 0 to 3 as news, services, live and albums,
 * and the test picks each by index after selecting its page. The last test mounts
 * TMSearchServiceFragment alone in a bare activity and serves three pages of services from files
 * it writes. It then pulls the list up to load each next page.
 */
package com.pelnelix.ventures.tm_qing_news.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelbelio.news.mobile.live_xm.video.ui.AlbumSearchFragment;
import com.pelbelio.news.mobile.live_xm.video.ui.LiveSearchFragment;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.ui.TMNewsSearchActivity;
import com.pelnelix.ventures.tm_qing_news.ui.TMNewsSearchPageFragment;
import com.pelnelix.ventures.tm_qing_news.ui.TMSearchServiceFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

/** The search screen: hot searches, a search with a result tab a kind, the history. */
public class SearchTest extends NewsHomeTestBase {

    /**
     * Returns 0 while a list has no adapter yet, so it can be polled inside waits without a null
     * check at each call.
     */
    private static int items(View root, int id) {
        RecyclerView list = root.findViewById(id);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void aSearchListsItsResultsByKindAndIsRemembered() {
        // the home's search entry opens the screen
        Fragment home = openTab(0);
        waitUntil(() -> home.getView().findViewById(R.id.search) != null);
        home.getView().findViewById(R.id.search).performClick();
        Intent open = shadowOf(home.requireActivity()).getNextStartedActivity();
        TMNewsSearchActivity search = launch(TMNewsSearchActivity.class, open);
        // Two hot words come from the backend when the screen opens.
        waitUntil(() -> items(search.getWindow().getDecorView(), R.id.recycler_hot) == 2);

        ((EditText) search.findViewById(R.id.search_et)).setText("两会");
        search.findViewById(R.id.tv_search).performClick();
        waitUntil(() -> search.getSupportFragmentManager().findFragmentById(R.id.search_group) != null);
        TMNewsSearchPageFragment page = (TMNewsSearchPageFragment) search.getSupportFragmentManager().findFragmentById(R.id.search_group);
        // The history block is hidden once results are shown.
        assertEquals(View.GONE, search.findViewById(R.id.search_history_layout).getVisibility());
        ViewPager tabs = page.getView().findViewById(R.id.viewpager);
        waitUntil(() -> tabs.getAdapter() != null && tabs.getAdapter().getCount() == 4);
        // the news tab is shown first and loads the news found
        waitUntil(() -> page.getChildFragmentManager().getFragments().size() == 4
                && page.getChildFragmentManager().getFragments().get(0).getView() != null
                && items(page.getChildFragmentManager().getFragments().get(0).getView(), R.id.search_res_rv) == 2);
        assertEquals("两会", backend.last("/fcpublic/search/information").params.get("keyword"));
        // the services tab loads when it is shown
        tabs.setCurrentItem(1);
        // Index 1 of the child fragments is the services tab; the instanceof check confirms that
        // child order follows tab order.
        Fragment services = page.getChildFragmentManager().getFragments().get(1);
        assertTrue(services instanceof TMSearchServiceFragment);
        waitUntil(() -> items(services.getView(), R.id.search_res_rv) == 1);
        // so do the live and album tabs (lists of the video module)
        tabs.setCurrentItem(2);
        Fragment lives = page.getChildFragmentManager().getFragments().get(2);
        assertTrue(lives instanceof LiveSearchFragment);
        // The video module's lists use that module's own R class for the list id.
        waitUntil(() -> items(lives.getView(), com.pelbelio.news.mobile.live_xm.R.id.recycle_view) == 1);
        tabs.setCurrentItem(3);
        Fragment albums = page.getChildFragmentManager().getFragments().get(3);
        assertTrue(albums instanceof AlbumSearchFragment);
        waitUntil(() -> items(albums.getView(), com.pelbelio.news.mobile.live_xm.R.id.recycle_view) == 1);

        // the word is in the history the next time
        TMNewsSearchActivity again = launch(TMNewsSearchActivity.class, new Intent());
        waitUntil(() -> items(again.getWindow().getDecorView(), R.id.search_history_rv) == 1);
    }

    @Test
    public void theHistoryKeepsTheLastTenWordsLatestFirstWithoutRepeats() {
        TMNewsSearchActivity search = launch(TMNewsSearchActivity.class, new Intent());
        EditText input = search.findViewById(R.id.search_et);
        // Eleven words, w1 to w11, are searched; with a limit of ten, w1 falls out.
        for (int i = 1; i <= 11; i++) {
            input.setText("w" + i);
            search.findViewById(R.id.tv_search).performClick();
        }
        // Searching w5 again moves it to the front instead of adding a second entry, so the count
        // stays 10 and the order starts w5, w11.
        input.setText("w5");
        search.findViewById(R.id.tv_search).performClick();
        // an empty word is no search
        input.setText("  ");
        search.findViewById(R.id.tv_search).performClick();
        TMNewsSearchActivity again = launch(TMNewsSearchActivity.class, new Intent());
        RecyclerView history = again.findViewById(R.id.search_history_rv);
        waitUntil(() -> history.getAdapter().getItemCount() == 10);
        // Rows must be laid out before getChildAt can be read.
        waitUntil(() -> history.getChildCount() > 1);
        assertEquals("w5", ((android.widget.TextView) history.getChildAt(0).findViewById(R.id.tv)).getText().toString());
        assertEquals("w11", ((android.widget.TextView) history.getChildAt(1).findViewById(R.id.tv)).getText().toString());
    }

    @Test
    public void theServicesFoundLoadPageAfterPage() throws Exception {
        for (int p = 1; p <= 3; p++) {
            // Each page is a file named by path and query. Every answer says last_page 3 and holds
            // one service, so the list grows by one item per page.
            write("GET/fcpublic/search/serviceList@key=办事&page=" + p + ".json", "{\"code\":200,\"data\":{\"current_page\":" + p
                    + ",\"last_page\":3,\"data\":[{\"service_id\":" + p + ",\"service_name\":\"服务" + p + "\"}]}}");
        }
        FragmentActivity activity = launch(FragmentActivity.class, new Intent());
        TMSearchServiceFragment services = new TMSearchServiceFragment();
        Bundle args = new Bundle();
        args.putString("keywords", "办事");
        services.setArguments(args);
        // commitNow attaches the fragment synchronously, so its view exists before the wait.
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, services).commitNow();
        waitUntil(() -> items(services.getView(), R.id.search_res_rv) == 1);
        SmartRefreshLayout refresh = services.getView().findViewById(R.id.search_refreshLayout);
        // The refresh layout is given a 1080 by 600 size by hand, so the pull gesture has real
        // bounds to act on.
        refresh.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        refresh.layout(0, 0, 1080, 600);
        pullUp(refresh);
        waitUntil(() -> items(services.getView(), R.id.search_res_rv) == 2);
        // the footer is done with page 2, so the next pull asks for page 3
        pullUp(refresh);
        waitUntil(() -> items(services.getView(), R.id.search_res_rv) == 3);
        // The last request asked for page 3.
        assertEquals("3", backend.last("/fcpublic/search/serviceList").params.get("page"));
    }

    /**
     * Simulates a pull up: a touch at y 500 moves to 300, then to 50, and lifts, with event times
     * of 0 to 30 ms. That is a 450 pixel upward drag over the 600 high layout.
     */
    private static void pullUp(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 500, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 500, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 500, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 500, 50, 0));
    }
}

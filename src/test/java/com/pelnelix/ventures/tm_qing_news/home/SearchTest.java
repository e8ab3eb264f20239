package com.pelnelix.ventures.tm_qing_news.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelbelio.news.mobile.live_xm.video.ui.AlbumSearchFragment;
import com.pelbelio.news.mobile.live_xm.video.ui.LiveSearchFragment;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.ui.TMNewsSearchActivity;
import com.pelnelix.ventures.tm_qing_news.ui.TMNewsSearchPageFragment;
import com.pelnelix.ventures.tm_qing_news.ui.TMSearchServiceFragment;

import org.junit.Test;

/** Job 11-14: the search screen: hot searches, a search with a result tab a kind, the history. */
public class SearchTest extends NewsHomeTestBase {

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
        waitUntil(() -> items(search.getWindow().getDecorView(), R.id.recycler_hot) == 2);

        ((EditText) search.findViewById(R.id.search_et)).setText("两会");
        search.findViewById(R.id.tv_search).performClick();
        waitUntil(() -> search.getSupportFragmentManager().findFragmentById(R.id.search_group) != null);
        TMNewsSearchPageFragment page = (TMNewsSearchPageFragment) search.getSupportFragmentManager().findFragmentById(R.id.search_group);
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
        Fragment services = page.getChildFragmentManager().getFragments().get(1);
        assertTrue(services instanceof TMSearchServiceFragment);
        waitUntil(() -> items(services.getView(), R.id.search_res_rv) == 1);
        // so do the live and album tabs (lists of the video module)
        tabs.setCurrentItem(2);
        Fragment lives = page.getChildFragmentManager().getFragments().get(2);
        assertTrue(lives instanceof LiveSearchFragment);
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
        for (int i = 1; i <= 11; i++) {
            input.setText("w" + i);
            search.findViewById(R.id.tv_search).performClick();
        }
        input.setText("w5");
        search.findViewById(R.id.tv_search).performClick();
        // an empty word is no search
        input.setText("  ");
        search.findViewById(R.id.tv_search).performClick();
        TMNewsSearchActivity again = launch(TMNewsSearchActivity.class, new Intent());
        RecyclerView history = again.findViewById(R.id.search_history_rv);
        waitUntil(() -> history.getAdapter().getItemCount() == 10);
        waitUntil(() -> history.getChildCount() > 1);
        assertEquals("w5", ((android.widget.TextView) history.getChildAt(0).findViewById(R.id.tv)).getText().toString());
        assertEquals("w11", ((android.widget.TextView) history.getChildAt(1).findViewById(R.id.tv)).getText().toString());
    }
}

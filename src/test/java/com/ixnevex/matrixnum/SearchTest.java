/*
 * Tests MSearchActivity, whose three pager pages each search the same keyword with their own type
 * parameter. In the first test the plain search fixture returns no entries and the type=1 fixture
 * returns two articles, so only the articles page at index 1 fills. In the second test every
 * search gets one hit, so the articles page can load a second page.
 */
package com.ixnevex.matrixnum;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixnevex.matrixnum.ui.MediaSearchFragment;
import com.ixnevex.matrixnum.ui.activity.MSearchActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The search of accounts, articles and videos: one keyword, three pages. */
public class SearchTest extends MatrixTestBase {

    @Test
    public void oneKeywordSearchesAccountsArticlesAndVideos() throws Exception {
        // The plain search fixture answers with an empty list; type=1 below has its own answer
        // with two entries.
        write("GET/fcmatrix/appmatrix/search.json", "{\"code\": 200, \"data\": {\"data\": []}}");
        write("GET/fcmatrix/appmatrix/search@type=1.json", "{\"code\": 200, \"data\": {\"data\": ["
                + "{\"plate_id\": 901, \"type\": 1, \"title\": \"资阳绿道\", \"url\": \"http://127.0.0.1:8089/h5/901.html\"},"
                + "{\"plate_id\": 902, \"type\": 1, \"title\": \"资阳花海\", \"url\": \"http://127.0.0.1:8089/h5/902.html\"}]}}");
        MSearchActivity page = launch(MSearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), MSearchActivity.class));
        ViewPager pager = page.findViewById(R.id.viewPager);
        // The three pages exist before any keyword is entered.
        assertEquals(3, pager.getAdapter().getCount());
        ((EditText) page.findViewById(R.id.et_key)).setText("资阳");
        page.findViewById(R.id.tv_search).performClick();
        // The articles page is index 1; its two rows come from the type=1 fixture.
        MediaSearchFragment articles = (MediaSearchFragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        RecyclerView list = articles.getView().findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // Collects the type of every search request made with this keyword; a set ignores repeats,
        // so the check holds however often, and in whatever order, each page asked.
        java.util.Set<String> types = new java.util.HashSet<>();
        for (backend.Backend.Request r : backend.requests()) {
            if (r.path.equals("/fcmatrix/appmatrix/search") && "资阳".equals(r.params.get("keywords"))) types.add(r.params.get("type"));
        }
        // Types 0, 1 and 4 are those of the three pages, and type 1 is the articles page.
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("0", "1", "4")), types);
    }

    @Test
    public void pullingTheFooterUpAsksForTheNextPage() throws Exception {
        write("GET/fcmatrix/appmatrix/search.json", "{\"code\": 200, \"data\": {\"data\": ["
                + "{\"plate_id\": 901, \"type\": 1, \"title\": \"资阳绿道\"}]}}");
        MSearchActivity page = launch(MSearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), MSearchActivity.class));
        ViewPager pager = page.findViewById(R.id.viewPager);
        ((EditText) page.findViewById(R.id.et_key)).setText("绿道");
        page.findViewById(R.id.tv_search).performClick();
        MediaSearchFragment articles = (MediaSearchFragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        RecyclerView list = articles.getView().findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // Pulling the articles page's footer appends a second page, so its count goes from 1 to 2
        // and the request carries page 2.
        pullFooterUp(articles.getView().findViewById(R.id.refreshLayout));
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("2", backend.last("/fcmatrix/appmatrix/search").params.get("page"));
    }
}

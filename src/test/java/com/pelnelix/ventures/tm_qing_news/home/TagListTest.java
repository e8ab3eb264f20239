/*
 * Checks that the tag list, started for a given tag, builds one pager page per tag, selects the
 * page of the requested tag and fills its article list. Two helpers support this: classesAsked
 * collects the class_id of every article-list request, sorted, and current resolves the fragment
 * at the pager's current position once it has a view.
 */
package com.pelnelix.ventures.tm_qing_news.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.ui.TagListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.Backend;

/** The tag list: one tab a tag, opened on the tag asked for, with the articles of that tag. */
public class TagListTest extends NewsHomeTestBase {

    @Test
    public void theTagAskedForIsShownWithItsArticles() {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // start is called from a plain host activity so the test can capture the intent it fires
        // and launch the tag list from that same intent.
        TagListActivity.start(from, "体育");
        TagListActivity tags = launch(TagListActivity.class, shadowOf(from).getNextStartedActivity());
        ViewPager pager = tags.findViewById(R.id.news_view_pager);
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        // With two tags, position 1 means the requested tag is the second page.
        assertEquals(1, pager.getCurrentItem());
        waitUntil(() -> current(tags, pager) != null);
        RecyclerView list = current(tags, pager).getView().findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // the pages of both tags load at once, in no set order: the tag asked for is among them
        waitUntil(() -> classesAsked().size() == 2);
        assertEquals(Arrays.asList("1", "2"), classesAsked());
    }

    private List<String> classesAsked() {
        List<String> classes = new ArrayList<>();
        for (Backend.Request r : backend.requests()) {
            if (r.path.equals("/fcinformation/Information/informationListFront")) classes.add(r.params.get("class_id"));
        }
        // Sorting removes the order in which the two pages' requests arrive, e.g. ["2","1"]
        // becomes ["1","2"], to match the fixed expected list.
        Collections.sort(classes);
        return classes;
    }

    private static Fragment current(TagListActivity tags, ViewPager pager) {
        // The adapter is asked for the page object at the current position; it may not be a
        // fragment yet or may lack a view.
        Object page = pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        // Returns null until the page has a view, so callers can wait on it with waitUntil.
        return page instanceof Fragment && ((Fragment) page).getView() != null ? (Fragment) page : null;
    }
}

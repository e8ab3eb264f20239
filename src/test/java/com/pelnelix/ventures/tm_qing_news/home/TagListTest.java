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

/** Job 15: the tag list: one tab a tag, opened on the tag asked for, with the articles of that tag. */
public class TagListTest extends NewsHomeTestBase {

    @Test
    public void theTagAskedForIsShownWithItsArticles() {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TagListActivity.start(from, "体育");
        TagListActivity tags = launch(TagListActivity.class, shadowOf(from).getNextStartedActivity());
        ViewPager pager = tags.findViewById(R.id.news_view_pager);
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        assertEquals(1, pager.getCurrentItem());
        waitUntil(() -> current(tags, pager) != null);
        RecyclerView list = current(tags, pager).getView().findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("2", backend.last("/fcinformation/Information/informationListFront").params.get("class_id"));
    }

    private static Fragment current(TagListActivity tags, ViewPager pager) {
        Object page = pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return page instanceof Fragment && ((Fragment) page).getView() != null ? (Fragment) page : null;
    }
}

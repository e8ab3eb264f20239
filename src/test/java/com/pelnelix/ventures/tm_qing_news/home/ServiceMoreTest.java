/*
 * Drives the screen behind a module title's "more" link with intents that carry a title, a
 * fragment class name in the "url" extra and a plate id. The first test checks four things: the
 * title text, that the named class is hosted in the fragment container, that its pager fills with
 * three channels, and that the plate id reaches the plate-list request. It then checks that a
 * class name that cannot be loaded finishes the screen. The second test checks that the
 * article-list request carries the plate id. The third checks that recreating the screen leaves
 * exactly one page fragment.
 */
package com.pelnelix.ventures.tm_qing_news.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.ui.BannerSubMainFragment;
import com.pelnelix.ventures.tm_qing_news.ui.TMNewsPageFragment;
import com.pelnelix.ventures.tm_qing_news.ui.TMNewsServiceMoreActivity;

import com.pelnelix.ventures.devkit.ServerConfig;
import com.pelnelix.ventures.tm_qing_news.common.AppConfiger;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A module title's "more" with its own page: that page by class name, with the plate of the module. */
public class ServiceMoreTest extends NewsHomeTestBase {

    @Test
    public void theMorePageHostsThePageNamedWithThePlateOfTheModule() {
        // the news home has kept the site config before its modules show
        AppConfiger.getInstance().saveConfig(RuntimeEnvironment.getApplication(), ServerConfig.getAppConfig().blockingFirst().config);
        // as a module title with a custom "more" link asks for it
        Intent intent = new Intent().putExtra("title", "专题").putExtra("url", BannerSubMainFragment.class.getName()).putExtra("plate_id", "5");
        // The "url" extra holds a fragment class name, not a web address; the screen is expected
        // to create that class and pass "plate_id" on to it.
        TMNewsServiceMoreActivity more = launch(TMNewsServiceMoreActivity.class, intent);
        assertEquals("专题", ((TextView) more.findViewById(R.id.title)).getText().toString());
        // The page is looked up by container id, so this checks what the screen actually placed in
        // its container, not just any fragment it created.
        Fragment page = more.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(page instanceof BannerSubMainFragment);
        ViewPager pager = page.getView().findViewById(R.id.news_view_pager);
        // The pager is filled from backend responses, so the test waits until the adapter exists
        // and reports three pages before it inspects the request.
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        // The plate id given as an extra must arrive as the "plate_id" parameter of the last
        // plate-list request.
        assertEquals("5", backend.last("/fcinformation/Plate/v2plateList").params.get("plate_id"));

        // a page that is not in the build closes the screen
        TMNewsServiceMoreActivity missing = launch(TMNewsServiceMoreActivity.class,
                new Intent().putExtra("title", "x").putExtra("url", "com.example.NoSuchFragment"));
        // This intent has no plate id and an unknown class; the screen must give up, which is
        // observed through isFinishing right after launch.
        assertTrue(missing.isFinishing());
    }

    @Test
    public void theMorePageListsTheNewsOfThePlateOfTheModule() {
        Intent intent = new Intent().putExtra("title", "要闻").putExtra("url", TMNewsPageFragment.class.getName()).putExtra("plate_id", "5");
        TMNewsServiceMoreActivity more = launch(TMNewsServiceMoreActivity.class, intent);
        RecyclerView list = more.findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // The article list of this page type is fetched with the same plate id, "5", that the
        // intent carried.
        assertEquals("5", backend.last("/fcinformation/Information/informationListFront").params.get("plate_id"));
    }

    @Test
    public void theMorePageIsHostedOnceAfterTheScreenIsRecreated() {
        Intent intent = new Intent().putExtra("title", "要闻").putExtra("url", TMNewsPageFragment.class.getName()).putExtra("plate_id", "5");
        // start returns the controller instead of the activity so that recreate can be called on
        // it below.
        ActivityController<TMNewsServiceMoreActivity> more = start(TMNewsServiceMoreActivity.class, intent);
        // a rotation: the page is restored with the screen
        more.recreate();
        // Counting by type across all fragments of the manager catches a restored page plus a
        // newly added one; the expected count is 1.
        int pages = 0;
        for (Fragment f : more.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof TMNewsPageFragment) pages++;
        }
        assertEquals(1, pages);
    }
}

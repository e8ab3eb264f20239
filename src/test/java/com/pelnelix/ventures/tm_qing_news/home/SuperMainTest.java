/*
 * Walks through the home tab at index 4 in one ordered test: it waits for the city and weather
 * labels, then the news side's three channel tabs. It then switches to the service side, opens
 * search, and picks the second site from the city popup. The steps depend on one another, because
 * each reads the child fragment list or the next started activity left by the previous step. The
 * service check expects the discover module's page to be added next to the news fragment, which is
 * then hidden. The site switch expects an activity of the navigation SDK with the chosen site's
 * parameters as JSON.
 */
package com.pelnelix.ventures.tm_qing_news.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.ui.SuperTabFragment;
import com.pelnelix.ventures.tm_qing_news.ui.TMNewsSearchActivity;

import org.junit.Test;

/** The "super main" home: its weather, its channel tabs, the news/service switch, search and the tenant switcher. */
public class SuperMainTest extends NewsHomeTestBase {

    @Test
    public void theSuperHomeListsChannelsSwitchesToServicesAndToAnotherSite() {
        Fragment tab = openTab(4);
        TextView city = tab.getView().findViewById(R.id.tv_city);
        // City and weather arrive asynchronously, so both labels are awaited before anything else
        // is read from the tab.
        waitUntil(() -> "城关站".equals(city.getText().toString()));
        // the weather of the site's city, from the SaaS server that the news config names
        TextView weather = tab.getView().findViewById(R.id.tv_temp);
        waitUntil(() -> "多云18℃".equals(weather.getText().toString()));

        // the news side: the channel tabs of the plate
        SuperTabFragment news = (SuperTabFragment) tab.getChildFragmentManager().getFragments().get(0);
        ViewPager pager = news.getView().findViewById(R.id.news_view_pager);
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);

        // the service side is the discover module's page
        tab.getView().findViewById(R.id.tv_service).performClick();
        // The service page is added as a second child instead of replacing the news one, so the
        // size goes from 1 to 2 and index 1 is the service page.
        waitUntil(() -> tab.getChildFragmentManager().getFragments().size() == 2);
        assertEquals("com.pelnelix.ventures.tm_discover.ui.TMDiscoverMain8Fragment",
                tab.getChildFragmentManager().getFragments().get(1).getClass().getName());
        // The news fragment stays added but hidden, which keeps its pager state for the way back.
        assertTrue(news.isHidden());

        tab.getView().findViewById(R.id.imv_search).performClick();
        // Search is started as a new activity, so the test reads the next intent the host activity
        // started.
        Intent search = shadowOf(tab.requireActivity()).getNextStartedActivity();
        assertEquals(TMNewsSearchActivity.class.getName(), search.getComponent().getClassName());

        // the tenant switcher: another site opens with its parameters
        city.performClick();
        PopupWindow popup = shadowOf(tab.requireActivity().getApplication()).getLatestPopupWindow();
        RecyclerView sites = popup.getContentView().findViewById(R.id.recycler_popup);
        // The popup's list is measured at 600 pixels wide, with a height of at most 600, and laid
        // out by hand so that its rows exist as children to count and click.
        sites.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
        sites.layout(0, 0, 600, sites.getMeasuredHeight());
        assertEquals(2, sites.getChildCount());
        sites.getChildAt(1).performClick();
        Intent site = shadowOf(tab.requireActivity()).getNextStartedActivity();
        assertEquals("com.ixnevex.fc.android.sdk.navi.ui.SecondStartActivity", site.getComponent().getClassName());
        // The chosen site is passed as a JSON string extra that names its config file.
        assertEquals("{\"config_file\":\"site2\"}", site.getStringExtra("json_parameter"));
        // Picking a site must dismiss the popup.
        assertTrue(!popup.isShowing());
    }
}

/*
 * Opens the member's progress screen directly. A guest must be sent to login while the screen
 * finishes; a saved member must get three pager tabs filled from the test data. Pages are reached
 * through the pager's FragmentPagerAdapter and read only after their view exists. Tab clicks are
 * checked through the marker views and text sizes they change.
 */
package com.pelnelix.ventures.tm_qing_news.hotline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.ui.AllPeopleHotLineDealProgressActivity;

import org.junit.Test;

/** The member's own cases by progress, behind login. */
public class HotlineProgressTest extends HotlineTestBase {

    /**
     * Does the same fragment lookup as the home test but returns the page's root view after
     * waiting for it. Callers can then find either the list or the empty-state view.
     */
    private static View pageView(ViewPager pager, int index) {
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        waitUntil(() -> page.getView() != null);
        return page.getView();
    }

    @Test
    public void aGuestIsSentToLogin() {
        // With an empty Intent and no saved user, the screen finishes at once and starts the login
        // action.
        AllPeopleHotLineDealProgressActivity progress = launch(AllPeopleHotLineDealProgressActivity.class, new Intent());
        assertTrue(progress.isFinishing());
        assertEquals(progress.getPackageName() + ".usercenter.login", shadowOf(progress).getNextStartedActivity().getAction());
    }

    @Test
    public void threeTabsListTheCasesOfEachProgress() {
        // A saved member is needed here, or the screen would finish as in the guest test.
        saveUser("7");
        AllPeopleHotLineDealProgressActivity progress = launch(AllPeopleHotLineDealProgressActivity.class, new Intent());
        ViewPager pager = progress.findViewById(R.id.viewPager);
        // The count is read without waiting, so all three pages exist as soon as the screen is set
        // up.
        assertEquals(3, pager.getAdapter().getCount());

        RecyclerView all = pageView(pager, 0).findViewById(R.id.recyclerView);
        // The first tab lists both of the member's cases, with the in-progress one before the
        // finished one.
        waitUntil(() -> count(all) == 2);
        assertEquals("办理中", ((TextView) row(all, 0).findViewById(R.id.tvDealState)).getText().toString());
        assertEquals("已办结", ((TextView) row(all, 1).findViewById(R.id.tvDealState)).getText().toString());
        RecyclerView doing = pageView(pager, 1).findViewById(R.id.recyclerView);
        waitUntil(() -> count(doing) == 1);
        View finished = pageView(pager, 2);
        // The third page has no cases, so its empty-state view llNoData becomes visible.
        waitUntil(() -> finished.findViewById(R.id.llNoData).getVisibility() == View.VISIBLE);

        // the tabs turn the pager and mark the chosen one
        progress.findViewById(R.id.flIndicator3).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.VISIBLE, progress.findViewById(R.id.view_finish_Point1).getVisibility());
        assertEquals(View.GONE, progress.findViewById(R.id.view_all_Point1).getVisibility());
        float chosen = ((TextView) progress.findViewById(R.id.tvIndicatorFinish)).getTextSize();
        assertTrue(chosen > ((TextView) progress.findViewById(R.id.tvIndicatorAll)).getTextSize());

        // a case opens its detail
        row(all, 1).findViewById(R.id.rootParent).performClick();
        // The second case in the first tab's list has id 14.
        assertEquals(14, shadowOf(progress).getNextStartedActivity().getIntExtra("id", 0));
    }
}

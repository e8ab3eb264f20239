/*
 * Robolectric tests for the community home tab. Each test opens the tab either through openTab,
 * which mimics the app's bottom-tab setup, or through the app's main activity once the cached
 * config is cleared, then checks what the tab renders and what its taps start. Most tests use
 * home(), which returns only once the column pager has an adapter and both the banner and the
 * topic row are visible, so every assertion sees bound backend data. The posting tests save a
 * member and wait for the identity lookup before tapping the camera button. They then read the
 * backend's recorded requests to see which calls were made and which were not.
 */
package com.ixnevex.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixnevex.community.ui.activity.MicrographicsActivity;
import com.ixnevex.community.ui.fragment.AttentionFragment;
import com.ixnevex.community.ui.fragment.CommunityMainFragment;
import com.ixnevex.community.ui.fragment.GroupFragment;
import com.ixnevex.community.ui.fragment.MatrixFragment;
import com.ixnevex.community.ui.web.MatrixH5Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The community home as a bottom tab of the app config (androidSrc CommunityMainFragment). */
public class CommunityHomeTabTest extends CommunityTestBase {

    /**
     * Opens the tab with is_show_user_icon set to "1" and blocks until the column pager, the
     * banner and the topic row are all ready. Callers can then read the columns, banner pages and
     * recommended topics without waiting again.
     */
    private CommunityMainFragment home() {
        // the tab of the example config: {"androidSrc": "...CommunityMainFragment",
        // "androidParam": [{"key": "is_show_user_icon", "value": "1"}]}
        Fragment tab = openTab("com.ixnevex.community.ui.fragment.CommunityMainFragment", "社区", "{\"is_show_user_icon\":\"1\"}");
        // assertSame rather than instanceof, so a subclass created by the fragment factory would
        // fail here.
        assertSame(CommunityMainFragment.class, tab.getClass());
        View view = tab.getView();
        // The view is fetched once before waiting. The condition needs all three parts at once,
        // because the adapter and the two visibilities are set by separate backend answers.
        waitUntil(() -> ((ViewPager) view.findViewById(R.id.viewPager)).getAdapter() != null
                && view.findViewById(R.id.banner).getVisibility() == View.VISIBLE
                && view.findViewById(R.id.linear_topic).getVisibility() == View.VISIBLE);
        // The cast cannot fail because the class was checked above.
        return (CommunityMainFragment) tab;
    }

    /**
     * Goes through the real main activity instead of openTab, to prove the config in the test data
     * alone selects this fragment and its parameters.
     */
    @Test
    public void theAppConfigsTabOpensTheCommunityHome() {
        // the app config of the test data names CommunityMainFragment and CommunityPageFragment
        com.ixnevex.fc.android.sdk.navi.usecase.SplashUseCaseImpl.Companion.setCacheAppConfigPojo(null);
        com.ixnevex.fc.android.sdk.navi.ui.MainActivity main =
                launch(com.ixnevex.fc.android.sdk.navi.ui.MainActivity.class, new Intent());
        // Tabs are added asynchronously, so shown() returns null until some visible fragment has a
        // view.
        waitUntil(() -> shown(main) != null);
        Fragment tab = shown(main);
        assertSame(CommunityMainFragment.class, tab.getClass());
        // The tab's androidParam reaches the fragment unchanged as the json_parameter string.
        assertEquals("{\"is_show_user_icon\":\"1\"}", tab.getArguments().getString("json_parameter"));
        waitUntil(() -> tab.getView().findViewById(R.id.banner).getVisibility() == View.VISIBLE);
        // Visible here only because the config's is_show_user_icon is "1"; the "{}" test below
        // expects GONE.
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.image_user).getVisibility());
    }

    /**
     * Returns the first fragment, in manager order, that is not hidden and has a view, or null
     * when none qualifies. If several are visible, the earliest one wins.
     */
    private static Fragment shown(androidx.fragment.app.FragmentActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden() && f.getView() != null) return f;
        }
        return null;
    }

    /**
     * Checks the header parts, then the column pages, then the first column's own request.
     */
    @Test
    public void theTabShowsBannerTopicsAndTheServersColumns() {
        CommunityMainFragment home = home();
        View view = home.getView();
        // the tab's androidParam is_show_user_icon=1 shows the user entry
        assertEquals(View.VISIBLE, view.findViewById(R.id.image_user).getVisibility());
        RecyclerView recommend = view.findViewById(R.id.recycler_recommend);
        // Two recommended topics come from the test data.
        assertEquals(2, recommend.getAdapter().getItemCount());

        ViewPager pager = view.findViewById(R.id.viewPager);
        // Four column pages; index 1 is not type-checked here.
        assertEquals(4, pager.getAdapter().getCount());
        // The feed check below reads first.getView(), so it relies on getItem(0) returning the
        // page the pager has already attached.
        Fragment first = ((androidx.fragment.app.FragmentPagerAdapter) ((ViewPager) home.getView().findViewById(R.id.viewPager)).getAdapter()).getItem(0);
        assertSame(MatrixFragment.class, first.getClass());
        assertSame(AttentionFragment.class, ((androidx.fragment.app.FragmentPagerAdapter) ((ViewPager) home.getView().findViewById(R.id.viewPager)).getAdapter()).getItem(2).getClass());
        assertSame(GroupFragment.class, ((androidx.fragment.app.FragmentPagerAdapter) ((ViewPager) home.getView().findViewById(R.id.viewPager)).getAdapter()).getItem(3).getClass());

        // the first column loads its feed as soon as it shows
        RecyclerView feed = first.getView().findViewById(R.id.recycler_view);
        // The feed fills asynchronously after the page shows, so the test waits until the full six
        // rows are bound.
        waitUntil(() -> feed.getAdapter().getItemCount() == 6);
        // backend.last gives the most recent request for the path; the first column asks with
        // column=new.
        assertEquals("new", backend.last("fccircle/api/getLists").params.get("column"));
    }

    @Test
    public void aTabWhoseParameterHasNoUserIconOpensWithoutTheEntry() {
        // An empty JSON object lacks is_show_user_icon, so the user entry must stay hidden.
        Fragment tab = openTab("com.ixnevex.community.ui.fragment.CommunityMainFragment", "社区", "{}");
        assertEquals(View.GONE, tab.getView().findViewById(R.id.image_user).getVisibility());
    }

    @Test
    public void aBannerWithALinkOpensItsPage() {
        CommunityMainFragment home = home();
        com.ixnevex.sobeybanner.Banner banner = home.getView().findViewById(R.id.banner);
        // the first page of the banner is the first banner of the list
        ViewPager bannerPager = findAll(banner, ViewPager.class).get(0);
        // Without a layout pass the pager has no child pages to click.
        layout(banner);
        View page = bannerPager.getChildAt(0);
        page.performClick();
        // getNextStartedActivity records the intent without launching it, so only its component
        // and extras are checked.
        Intent next = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(MatrixH5Activity.class.getName(), next.getComponent().getClassName());
        // The banner's link travels as the LOAD_URL extra.
        assertEquals("http://127.0.0.1:8089/h5/activity.html", next.getStringExtra("LOAD_URL"));
    }

    @Test
    public void postingNeedsTheTermsAndABoundIdentity() {
        // Saved before the tab opens so the tab sees a signed-in member; member 7 has no identity
        // in the test data.
        saveUser("7");
        CommunityMainFragment home = home();
        View camera = home.getView().findViewById(R.id.image_camera);
        request("fcmatrix/appmatrix/getIdentityMatrix");
        // Gives the identity answer time to be applied before the tap, so the tap sees the "no
        // identity" state.
        idle(200);

        // no identity yet: the service terms come first
        camera.performClick();
        // getLatestDialog returns the newest dialog, which must be the terms alert opened by the
        // tap.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog);
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // agreeing binds an identity, then the create menu opens
        assertEquals("7", request("fcmatrix/appmatrix/bindIdentityMatrix").params.get("member_id"));
        // The menu opens only after the bind answer arrives, so the test waits instead of
        // asserting at once.
        waitUntil(() -> shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // the tab shows the user entry, so the menu has none
        assertEquals(View.GONE, popup.getContentView().findViewById(R.id.tv_user_center).getVisibility());
        // Choosing the image entry starts the image-text creation screen.
        popup.getContentView().findViewById(R.id.tv_create_image).performClick();
        assertEquals(MicrographicsActivity.class.getName(),
                shadowOf(home.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMemberWithAnIdentityGetsTheMenuAtOnce() {
        // Member 8 already has an identity in the test data, so no terms step is expected.
        saveUser("8");
        CommunityMainFragment home = home();
        request("fcmatrix/appmatrix/getIdentityMatrix");
        idle(200);
        // Clears dialogs from earlier steps so the null check below sees only what this tap
        // produced.
        ShadowDialog.reset();
        home.getView().findViewById(R.id.image_camera).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        assertNotNull(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        // A null last request proves no bind call was made at all.
        assertNull(backend.last("fcmatrix/appmatrix/bindIdentityMatrix"));
    }

    @Test
    public void withoutLoginNothingOpens() {
        // No saveUser, so both header buttons act for a signed-out user.
        CommunityMainFragment home = home();
        ShadowDialog.reset();
        home.getView().findViewById(R.id.image_camera).performClick();
        home.getView().findViewById(R.id.image_message).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        // Even the identity lookup is skipped; this test never waits for it, so any call would
        // already be recorded.
        assertNull(backend.last("fcmatrix/appmatrix/getIdentityMatrix"));
    }
}

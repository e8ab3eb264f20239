/*
 * Opens MainActivity, switches to its second bottom tab and checks the HomeFragment shown there,
 * once for a visitor and once for a member stored by saveUser. openMineTab clears the cached app
 * config, waits for two tab buttons and three list rows, and returns the visible fragment. The
 * tests then read the header, its menu grid and the more-services grid. They click entries and
 * check the started screen, the token-bearing URL, or the requests recorded by the backend.
 */
package com.ixnevex.fc.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.fc.android.sdk.navi.ui.MainActivity;
import com.ixnevex.fc.android.sdk.navi.usecase.SplashUseCaseImpl;
import com.ixnevex.fc.usercenter.adapter.GridMenuAdapter;
import com.ixnevex.fc.usercenter.ui.HomeFragment;
import com.ixnevex.fc.usercenter.ui.LoginActivity;
import com.ixnevex.fc.usercenter.ui.MessageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job: the "mine" tab, a bottom tab of the app config that MainActivity creates from its androidSrc. */
public class HomeTabTest extends UcTestBase {

    private HomeFragment openMineTab() {
        // Clearing the cached config first means no config left by an earlier test decides which
        // tabs are built.
        SplashUseCaseImpl.Companion.setCacheAppConfigPojo(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        ViewGroup bottom = main.findViewById(com.ixnevex.fc.android.sdk.navi.R.id.bottom_navigation);
        // The bottom bar fills once the config is applied; two children means both tabs exist,
        // index 1 being the mine tab.
        waitUntil(() -> bottom.getChildCount() == 2);
        bottom.getChildAt(1).performClick();
        idle(100);
        Fragment shown = null;
        // The last fragment in the manager that is not hidden is taken as the one on screen.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) shown = f;
        }
        assertSame(HomeFragment.class, shown.getClass());
        HomeFragment home = (HomeFragment) shown;
        RecyclerView list = home.requireView().findViewById(R.id.recycler_view);
        // Waiting for three adapter items means the menu config has been applied before any test
        // reads the rows.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        return home;
    }

    private static TextView userName(HomeFragment home) {
        return home.requireView().findViewById(R.id.tv_user_name);
    }

    @Test
    public void aVisitorSeesTheMenusAndIsSentToLogin() {
        HomeFragment home = openMineTab();
        RecyclerView list = home.requireView().findViewById(R.id.recycler_view);
        // header (with the first block's grid), the second block's title, the second block
        assertEquals("更多服务", ((TextView) list.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        RecyclerView grid = list.getChildAt(0).findViewById(R.id.grid_menu);
        // The first block's grid in the header holds four menu entries.
        assertEquals(4, grid.getAdapter().getItemCount());
        // A visitor sees the login/register prompt in place of a name, and tapping it opens
        // LoginActivity.
        assertEquals("登录/注册", userName(home).getText().toString());

        userName(home).performClick();
        Intent next = shadowOf(home.requireActivity()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aMemberSeesPointsLevelAndUnreadMessages() {
        // Storing a member before the tab opens makes the fragment load points, level and the
        // unread count for that member.
        saveUser();
        HomeFragment home = openMineTab();
        // Reading the unread-count request confirms the tab asked for it before the points text is
        // awaited.
        request("/operate/api/message/noReadCount");
        waitUntil(() -> "积分 120".contentEquals(((TextView) home.requireView().findViewById(R.id.tv_point)).getText()));
        assertEquals("测试用户", userName(home).getText().toString());
        assertEquals("LV 3", ((TextView) home.requireView().findViewById(R.id.tv_grade)).getText().toString());
        assertEquals(View.VISIBLE, home.requireView().findViewById(R.id.tv_point).getVisibility());

        RecyclerView list = home.requireView().findViewById(R.id.recycler_view);
        RecyclerView grid = list.getChildAt(0).findViewById(R.id.grid_menu);
        // Position 0 of the header grid is the messages entry, whose count must reach the unread
        // number 3.
        GridMenuAdapter.ViewHolder messages = (GridMenuAdapter.ViewHolder) grid.findViewHolderForAdapterPosition(0);
        waitUntil(() -> messages.item.getMsgNum() == 3);

        messages.itemView.performClick();
        Intent next = shadowOf(home.requireActivity()).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), next.getComponent().getClassName());
        // Opening the messages screen resets the entry's count to 0 right away.
        assertEquals(0, messages.item.getMsgNum());
    }

    /**
     * Measuring and laying out the third row's inner grid gives it bounds, so its view holders are
     * bound and can be found by position.
     */
    private static RecyclerView moreServices(HomeFragment home) {
        RecyclerView list = home.requireView().findViewById(R.id.recycler_view);
        RecyclerView grid = list.getChildAt(2).findViewById(R.id.recycler_view);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 400);
        return grid;
    }

    @Test
    public void anH5MenuWithTheTokenNeedsALogin() {
        HomeFragment home = openMineTab();
        // Entry 1 of more services is an H5 menu that needs the token, so a visitor is sent to
        // LoginActivity instead of the page.
        moreServices(home).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(home.requireActivity()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anH5MenuOpensTheWebPageWithTheMembersToken() {
        saveUser();
        HomeFragment home = openMineTab();
        moreServices(home).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(home.requireActivity()).getNextStartedActivity();
        assertEquals(com.ixnevex.fc.usercenter.ui.WebActivity.class.getName(), next.getComponent().getClassName());
        // The member's token tk-42 is appended as a token query parameter to the menu's address.
        assertEquals("http://127.0.0.1:8089/h5/mall.html?token=tk-42", next.getStringExtra("url"));
        assertEquals("积分商城", next.getStringExtra("title"));
    }

    @Test
    public void theCreationCentreOffersTheAccountsPublishingMenu() {
        saveUser();
        HomeFragment home = openMineTab();
        // Posting LoadMatrix makes the fragment fetch the publishing menu with member_id 42 and
        // show it in a popup.
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.ixnevex.fc.usercenter.entity.LoadMatrix());
        assertEquals("42", request("/fcmatrix/client/getPublishMenu").params.get("member_id"));
        waitUntil(() -> shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        android.widget.PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView menu = popup.getContentView().findViewById(R.id.recycler);
        // the server's entries and the personal centre
        assertEquals(3, menu.getAdapter().getItemCount());
    }
}

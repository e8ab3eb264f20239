/*
 * Checks the disclose home tab and the fixed-column tab against answers from the local backend.
 * Each test opens a tab, then polls with waitUntil until the lists fill from the backend's
 * answers. After that it clicks, scrolls or picks a column and inspects the views, the started
 * intents or the requests the backend recorded. The first column in the data has id 3. Tests that
 * need other answers write extra files with write(), named by method, path and the query pairs
 * they must match, before opening the tab.
 */
package org.quavetor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.quavetor.app.ui.DiscloseHomeFragment;
import org.quavetor.app.ui.DiscloseNoTopFragment;
import org.quavetor.app.ui.MyDiscloseActivity;

import backend.Backend;

/** The disclose home as the config's tabs: with column tabs, and for one fixed column. */
public class DiscloseHomeTest extends DiscloseTestBase {

    /**
     * Answers 0 while the list has no adapter, so waitUntil can poll it before the first answer
     * has arrived.
     */
    private static int rows(Fragment f, int id) {
        RecyclerView list = f.requireView().findViewById(id);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The first column's newest posts: count of them, ids from 200. */
    private void writeNewest(int count) throws Exception {
        // Builds a JSON array of count posts with news_id 200 upward; for count 20 the ids run 200
        // to 219.
        StringBuilder found = new StringBuilder();
        for (int i = 0; i < count; i++) {
            found.append(i == 0 ? "" : ",").append("{\"news_id\": \"").append(200 + i)
                    .append("\", \"uid\": \"u9\", \"burst_content\": \"第").append(i).append("条\", \"type\": 1, \"shelf\": 1, \"attchment\": []}");
        }
        // The name holds only special_column_id=3, so it also answers later page requests for that
        // column unless a file with more matching pairs exists.
        write("GET/api/disclose/newest@special_column_id=3.json", "{\"data\": [" + found + "]}");
    }

    @Test
    public void homeTabLoadsColumnsHotAndNewest() {
        Fragment home = openTab(0);
        // Tab 0 is the home with column tabs.
        assertTrue(home instanceof DiscloseHomeFragment);
        // the header, then the two newest of the first column
        waitUntil(() -> rows(home, R.id.recycler_view) == 3);
        // The hot strip is a separate list from the main one and holds one hot post.
        waitUntil(() -> rows(home, R.id.rv_hot) == 1);
        // The first column's id goes to the newest request as special_column_id.
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.endsWith("/api/disclose/newest") && "3".equals(r.params.get("special_column_id"))));
        // The header shows the hot label from the first column's data.
        waitUntil(() -> "民生热点".contentEquals(((TextView) home.requireView().findViewById(R.id.tv_hot)).getText()));
    }

    @Test
    public void myDisclosuresOpenForTheShownColumn() {
        // With a member saved, the header's tv_my_disclose shows that member's latest disclosure
        // text.
        saveUser("u1");
        Fragment home = openTab(0);
        waitUntil(() -> rows(home, R.id.recycler_view) == 3);
        waitUntil(() -> "积水严重".contentEquals(((TextView) home.requireView().findViewById(R.id.tv_my_disclose)).getText()));
        home.requireView().findViewById(R.id.tv_my_disclose).performClick();
        Intent next = shadowOf(home.requireActivity()).getNextStartedActivity();
        assertEquals(MyDiscloseActivity.class.getName(), next.getComponent().getClassName());
        // The started activity gets the shown column's id as a string extra.
        assertEquals("3", next.getStringExtra("specID"));
    }

    @Test
    public void anotherColumnPickedAfterAScrollBringsItsHeader() throws Exception {
        // Twenty posts plus the header make 21 rows, enough that scrolling to row 20 takes the
        // header off screen.
        writeNewest(20);
        // Column 4's answer carries the hot label that the header must show once that column is
        // picked.
        write("GET/api/disclose/column@id=4.json", "{\"id\": 4, \"title\": \"交通爆料\", \"hot_palte_as\": \"交通热点\"}");
        Fragment home = openTab(0);
        RecyclerView list = home.requireView().findViewById(R.id.recycler_view);
        waitUntil(() -> rows(home, R.id.recycler_view) == 21);
        // The header view is kept here because findViewById returns null once the header has
        // scrolled away, and the last step checks this same view.
        TextView hot = home.requireView().findViewById(R.id.tv_hot);
        waitUntil(() -> "民生热点".contentEquals(hot.getText()));
        // the header scrolls off, then the second column is picked: the header is its
        list.scrollToPosition(20);
        // A null here proves the header really left the screen before the column is changed.
        waitUntil(() -> home.requireView().findViewById(R.id.tv_hot) == null);
        MagicIndicator tabs = home.requireView().findViewById(R.id.magic_disclose);
        ((View) ((CommonNavigator) tabs.getNavigator()).getPagerTitleView(1)).performClick();
        // The kept header view now shows column 4's label, so switching columns rebinds the
        // header.
        waitUntil(() -> "交通热点".contentEquals(hot.getText()));
    }

    @Test
    public void anEmptyNextPageKeepsTheShownRows() throws Exception {
        // Ten posts plus the header give 11 rows.
        writeNewest(10);
        // This name holds two pairs, so for the page 2 request it beats writeNewest's one-pair
        // file, and it answers with an empty list.
        write("GET/api/disclose/newest@page=2&special_column_id=3.json", "{\"data\": []}");
        Fragment home = openTab(0);
        RecyclerView list = home.requireView().findViewById(R.id.recycler_view);
        waitUntil(() -> rows(home, R.id.recycler_view) == 11);
        // the end of the list asks for the next page, which is empty
        list.scrollToPosition(10);
        // Waits for the page 2 request itself, so the later count is taken after the empty page
        // was asked for.
        waitUntil(() -> backend.requests().stream().anyMatch(r -> r.path.endsWith("/api/disclose/newest") && "2".equals(r.params.get("page"))));
        // The pause gives the empty answer time to reach the list before the rows are counted
        // again.
        idle(300);
        assertEquals(11, rows(home, R.id.recycler_view));
    }

    /** The second row of the home list, shown to a signed-in member. */
    private View secondRow() {
        // Rows are shown to a signed-in member so their like and collect buttons can act.
        saveUser("u1");
        Fragment home = openTab(0);
        RecyclerView list = home.requireView().findViewById(R.id.recycler_view);
        waitUntil(() -> rows(home, R.id.recycler_view) == 3);
        // Position 0 is the header, so position 1 is the first post.
        list.scrollToPosition(1);
        // A holder exists only after a layout pass that follows the scroll.
        waitUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
        return list.findViewHolderForAdapterPosition(1).itemView;
    }

    @Test
    public void aLikeOnARowShowsItsCount() {
        TextView like = secondRow().findViewById(R.id.tv_like);
        // The like count starts at 5, from the data; one click raises it to 6.
        assertEquals("5", like.getText().toString());
        like.performClick();
        waitUntil(() -> "6".contentEquals(like.getText()));
    }

    @Test
    public void aCollectOnARowShowsItCollected() {
        TextView collect = secondRow().findViewById(R.id.tv_collect);
        collect.performClick();
        // The collected state is checked through the resource id that the left compound drawable
        // was made from.
        waitUntil(() -> shadowOf(collect.getCompoundDrawables()[0]).getCreatedFromResId() == R.drawable.ic_collected);
    }

    @Test
    public void noTopTabShowsItsFixedColumn() {
        Fragment tab = openTab(1);
        // Tab 1 is the fragment without the column tabs.
        assertTrue(tab instanceof DiscloseNoTopFragment);
        waitUntil(() -> rows(tab, R.id.recycler_view) == 3);
        // Every newest request from this tab must carry the fixed column id 3.
        for (Backend.Request r : backend.requests()) {
            if (r.path.endsWith("/api/disclose/newest")) assertEquals("3", r.params.get("special_column_id"));
        }
    }

    @Test
    public void theColumnIsSharedWithItsLink() {
        Fragment home = openTab(0);
        View share = home.requireView().findViewById(R.id.image_share);
        // The share icon becomes visible only after the column has loaded.
        waitUntil(() -> share.getVisibility() == View.VISIBLE);
        share.performClick();
        idle(100);
        // The share dialog's list of platforms comes from the SDK's layout, so its id comes from
        // the SDK's R class.
        RecyclerView platforms = ShadowDialog.getLatestDialog().findViewById(com.ixnevex.fc.android.sdk.core.R.id.recycler_view);
        // without share accounts the one way is copying the link
        platforms.getChildAt(platforms.getChildCount() - 1).performClick();
        ClipboardManager clipboard = (ClipboardManager) home.requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is the backend address plus "s/" and the column id 3, and the clip's
        // label is the column title.
        assertEquals("http://127.0.0.1:8089/s/3", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("民生爆料", clipboard.getPrimaryClip().getDescription().getLabel().toString());
    }
}

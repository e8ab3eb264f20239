/*
 * Tests the style list shown as tab 0 of the main screen, using openStyleList from the base class
 * to reach a fragment loaded from the backend's answers. The helper show scrolls to a position and
 * waits for its view holder, because RecyclerView only binds rows that are laid out. The tests
 * check that each position has the holder class for its style, and the paging parameters of the
 * list request. They check rows that open WebActivity or play video in place, the back-to-top,
 * location and ad buttons, and that calling setData again on a holder clears what it showed
 * before.
 */
package com.zenbefen.android.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.fc.android.sdk.navi.ui.WebActivity;
import com.zenbefen.android.factory.bean.StyleListBean;
import com.zenbefen.android.factory.list.recycler.VideoPlayerOfRecyclerView;
import com.zenbefen.android.factory.views.StyleListStyle3BaseHolder;
import com.zenbefen.android.factory.views.recyclerview.RecyclerViewLayout;

import org.junit.Test;

import backend.Backend;

/** The style-list module as tab 0 of the main screen, its rows from the backend stand-in. */
public class StyleListTabTest extends FactoryTestBase {
    /**
     * The cssid values in the order the list answer gives them. Position i must get the holder
     * class "StyleListStyle3ViewHolder" plus STYLES[i], so this array has to follow the answer
     * file; for example position 4 is style 6.
     */
    private static final String[] STYLES = {"2", "3", "4", "5", "6", "7", "8", "11", "12", "13", "14", "15", "16"};

    private static RecyclerView list(ModStyleListStyle3Fragment fragment) {
        return find(fragment.getView(), RecyclerView.class);
    }

    private static RecyclerView.ViewHolder show(RecyclerView rv, int position) {
        // scrollToPosition only asks for a layout. findViewHolderForAdapterPosition stays null
        // until a layout pass binds the row, hence the wait.
        rv.scrollToPosition(position);
        waitUntil(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void rowsOfEveryStyleComeFromTheBackend() {
        ModStyleListStyle3Fragment fragment = openStyleList();
        RecyclerView rv = list(fragment);
        assertEquals(STYLES.length, rv.getAdapter().getItemCount());
        for (int i = 0; i < STYLES.length; i++) {
            assertEquals("StyleListStyle3ViewHolder" + STYLES[i], show(rv, i).getClass().getSimpleName());
        }
        // The first page is asked for with offset 0 and count 20, for column 1 from the config.
        Backend.Request request = backend.last("/factory/style3/list");
        assertEquals("1", request.params.get("column_id"));
        assertEquals("20", request.params.get("count"));
        assertEquals("0", request.params.get("offset"));
        // the single-picture row shows its title, source and (with showClickNum) clicks
        View row6 = show(rv, 4).itemView;
        // Position 4 holds style 6, the single-picture row.
        assertEquals("单图新闻", ((TextView) row6.findViewById(com.zenbefen.android.factory.modstyleliststyle3.R.id.style_list_title_tv)).getText().toString());
        assertEquals("12", ((TextView) row6.findViewById(com.zenbefen.android.factory.modstyleliststyle3.R.id.style_list_click_num)).getText().toString());
    }

    @Test
    public void aRowOpensItsOutlinkAndTheVideoRowPlaysInline() {
        ModStyleListStyle3Fragment fragment = openStyleList();
        RecyclerView rv = list(fragment);
        // Position 12 holds style 16. Its click starts WebActivity, and the row's outlink URL is
        // searched for in the string form of the extras.
        show(rv, 12).itemView.performClick();
        Intent web = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getExtras().toString().contains("http://127.0.0.1:8089/h5/news16.html"));

        // Position 3 holds style 5. A click on its picture adds a ListVideoView into the
        // fragment's view, and the idle lets that player attach before the search.
        View picture = show(rv, 3).itemView.findViewById(com.zenbefen.android.factory.modstyleliststyle3.R.id.style_list_index_iv);
        picture.performClick();
        idle(100);
        VideoPlayerOfRecyclerView.ListVideoView player = find(fragment.getView(), VideoPlayerOfRecyclerView.ListVideoView.class);
        assertNotNull("the video plays over the list", player);
        // a row without video has no inline player on its picture
        View banner = show(rv, 2).itemView.findViewById(com.zenbefen.android.factory.modstyleliststyle3.R.id.style_list_index_iv);
        // Position 2 holds style 4, whose picture carries no tag.
        assertNull(banner.getTag());
    }

    @Test
    public void backToTopLocationAndAdButtons() {
        ModStyleListStyle3Fragment fragment = openStyleList();
        RecyclerView rv = list(fragment);
        RecyclerViewLayout layout = find(fragment.getView(), RecyclerViewLayout.class);
        ImageView backTop = null;
        // The loop keeps the last ImageView child of RecyclerViewLayout as the back-to-top button.
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof ImageView) backTop = (ImageView) layout.getChildAt(i);
        }
        assertNotNull(backTop);
        // The button is hidden at the top of the list. Scrolling 2000 pixels down must make it
        // visible.
        assertEquals(View.GONE, backTop.getVisibility());
        rv.scrollBy(0, 2000);
        ImageView shown = backTop;
        waitUntil(() -> shown.getVisibility() == View.VISIBLE);

        ViewGroup root = (ViewGroup) fragment.getView();
        // the ad comes after its request: location button, then the ad above it
        waitUntil(() -> {
            for (int i = 0; i < root.getChildCount(); i++) {
                if (root.getChildAt(i) instanceof ImageView) return true;
            }
            return false;
        });
        RelativeLayout location = null;
        ImageView ad = null;
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            // RecyclerViewLayout is skipped, so the RelativeLayout left in location is the
            // location button.
            if (child instanceof RelativeLayout && !(child instanceof RecyclerViewLayout)) location = (RelativeLayout) child;
            if (child instanceof ImageView) ad = (ImageView) child;
        }
        assertNotNull(location);
        assertEquals(View.VISIBLE, ad.getVisibility());
        int locationMargin = ((RelativeLayout.LayoutParams) location.getLayoutParams()).bottomMargin;
        int adMargin = ((RelativeLayout.LayoutParams) ad.getLayoutParams()).bottomMargin;
        // With both views aligned by their bottom margin, the larger margin places the ad higher.
        assertTrue("the ad stacks above the location button", adMargin > locationMargin);

        // Each click starts a WebActivity. The next started activity is read right after each
        // click, so the two URLs are not confused.
        location.performClick();
        Intent web = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertTrue(web.getExtras().toString().contains("h5/location.html"));
        ad.performClick();
        web = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertTrue(web.getExtras().toString().contains("h5/ad.html"));
    }

    @Test
    public void aGridRowReboundWithoutItemsDropsTheOldOnes() {
        ModStyleListStyle3Fragment fragment = openStyleList();
        // Position 1 holds style 3, a grid row whose inner list shows 4 items from the answer.
        RecyclerView.ViewHolder grid = show(list(fragment), 1);
        RecyclerView inner = grid.itemView.findViewById(com.zenbefen.android.factory.modstyleliststyle3.R.id.style_list_rv);
        waitUntil(() -> inner.getChildCount() == 4);
        // This bean has an id and style 3 but no items. After setData and an idle, the inner list
        // must have no children left from the earlier bind.
        StyleListBean empty = new StyleListBean();
        empty.setId("9");
        empty.setCssid("3");
        ((StyleListStyle3BaseHolder) grid).setData(empty);
        idle(100);
        assertEquals(0, inner.getChildCount());
    }

    @Test
    public void aPictureRowReboundWithoutPicturesHidesTheOldOnes() {
        ModStyleListStyle3Fragment fragment = openStyleList();
        RecyclerView.ViewHolder row = show(list(fragment), 5);
        // Position 5 holds style 7, whose picture layout is visible with the answer's data.
        View pictures = row.itemView.findViewById(com.zenbefen.android.factory.modstyleliststyle3.R.id.style_list_index_layout);
        assertEquals(View.VISIBLE, pictures.getVisibility());
        // This bean has only a title and no pictures. The assertion follows setData with no idle,
        // so the layout must be hidden during the bind itself.
        StyleListBean plain = new StyleListBean();
        plain.setId("9");
        plain.setCssid("7");
        plain.setTitle("无图新闻");
        ((StyleListStyle3BaseHolder) row).setData(plain);
        assertEquals(View.GONE, pictures.getVisibility());
    }
}

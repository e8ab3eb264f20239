/*
 * Checks the pickers that hand back what was tapped. AdvisoryPlatActivity returns a child plate,
 * CirleOrTopicActivity with type circle returns a GroupResp parcelable, and HotClassActivity
 * returns a category id and title. Each test writes the backend answer first, launches the page,
 * reaches rows through the base class's row helper, and reads the result from the activity's
 * shadow. The hot-category tests also pull the footer to load page 2. They check that a broken
 * answer on load-more and on refresh leaves the next load-more still asking for page 2.
 */
package com.ixnevex.matrixnum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.matrixnum.bean.GroupResp;
import com.ixnevex.matrixnum.ui.activity.AdvisoryPlatActivity;
import com.ixnevex.matrixnum.ui.activity.AllTopicActivity;
import com.ixnevex.matrixnum.ui.activity.CirleOrTopicActivity;
import com.ixnevex.matrixnum.ui.activity.HotClassActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The plate, circle and category pickers hand back what was tapped; all topics and hot categories list. */
public class PickersTest extends MatrixTestBase {

    /**
     * Uses the Robolectric application as context, so intents can be built before any activity
     * exists.
     */
    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    @Test
    public void platePickerOpensAPlateAndReturnsItsChild() throws Exception {
        // Plate 3 has one child, 31; plate 4 has none, so only the first row can open a child
        // list.
        write("GET/fcmatrix/appplate/getPlats.json", "{\"code\": 200, \"data\": [{\"plate_id\": 3, \"plate_name\": \"政务\","
                + " \"childs\": [{\"plate_id\": 31, \"plate_name\": \"公告\"}]}, {\"plate_id\": 4, \"plate_name\": \"民生\"}]}");
        AdvisoryPlatActivity page = launch(AdvisoryPlatActivity.class, intent(AdvisoryPlatActivity.class));
        RecyclerView plates = page.findViewById(R.id.recycler_plat);
        // Tapping the plate's name expands it; idle lets that run before the row is bound again.
        row(plates, 0).itemView.findViewById(R.id.plat_name).performClick();
        idle();
        // row is called again so the list is laid out anew and the expanded row's inner child list
        // can be reached.
        RecyclerView children = row(plates, 0).itemView.findViewById(R.id.recycler);
        row(children, 0).itemView.performClick();
        ShadowActivity shadow = shadowOf(page);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The result carries the child's id and name, 31, not the parent's 3.
        assertEquals(31, shadow.getResultIntent().getIntExtra("plate_id", 0));
        assertEquals("公告", shadow.getResultIntent().getStringExtra("plate_name"));
    }

    @Test
    public void circlePickerReturnsTheCircle() throws Exception {
        // current_page and last_page are both 1, so the list needs no further page.
        write("GET/fcmatrix/appcommunity/getCircle.json", "{\"code\": 200, \"data\": {\"current_page\": 1, \"last_page\": 1,"
                + " \"data\": [{\"id\": 21, \"name\": \"跑步圈\"}, {\"id\": 22, \"name\": \"摄影圈\"}]}}");
        CirleOrTopicActivity page = launch(CirleOrTopicActivity.class, intent(CirleOrTopicActivity.class).putExtra("type", "circle"));
        // Position 1 is the second circle, so the returned id must be 22, not 21.
        row(page.findViewById(R.id.recyclerview), 1).itemView.performClick();
        GroupResp circle = shadowOf(page).getResultIntent().getParcelableExtra("circle");
        assertEquals(22, circle.id);
    }

    @Test
    public void allTopicsAndTheCategoryPicker() throws Exception {
        write("GET/fcmatrix/appcommunity/getTopic.json", "{\"code\": 200, \"data\": {\"current_page\": 1, \"last_page\": 1,"
                + " \"data\": [{\"id\": 5, \"name\": \"春游\", \"join_num\": 8}]}}");
        write("GET/fcmatrix/appmatrix/hotField.json", "{\"code\": 200, \"data\": {\"data\": [{\"matrix_id\": 71, \"matrix_name\": \"政务\"},"
                + " {\"matrix_id\": 72, \"matrix_name\": \"媒体\"}]}}");
        AllTopicActivity topics = launch(AllTopicActivity.class, intent(AllTopicActivity.class));
        // Only waits for the all-topics list to bind its first row; no field of the topic is
        // asserted.
        row(topics.findViewById(R.id.recycler_all_topic), 0);
        HotClassActivity picker = launch(HotClassActivity.class, intent(HotClassActivity.class).putExtra("type", "media_num"));
        RecyclerView hot = picker.findViewById(R.id.hot_recycler);
        waitUntil(() -> hot.getAdapter().getItemCount() == 2);
        idle();
        assertNotNull(hot.findViewHolderForAdapterPosition(1)); // both rows show on the screen, no scrolling
        // The footer pull asks for page 2; the same file answers, appending two more rows for a
        // count of 4.
        pullFooterUp(picker.findViewById(R.id.refreshLayout));
        waitUntil(() -> hot.getAdapter().getItemCount() == 4);
        assertEquals("2", backend.last("/fcmatrix/appmatrix/hotField").params.get("page"));
        // Position 1 still holds category 72 from the first page, while page 2 repeats 71 and 72
        // at positions 2 and 3.
        row(hot, 1).itemView.performClick();
        assertEquals(72, shadowOf(picker).getResultIntent().getIntExtra("cls_id", 0));
        assertEquals("媒体", shadowOf(picker).getResultIntent().getStringExtra("title"));
    }

    @Test
    public void hotCategoriesLoadOnAfterAFailedLoadAndAFailedRefresh() throws Exception {
        // One file serves every request to this path, so rewriting it changes the next answer.
        String hot = "GET/fcmatrix/appmatrix/hotField.json";
        String page = "{\"code\": 200, \"data\": {\"data\": [{\"matrix_id\": 71, \"matrix_name\": \"政务\"}]}}";
        write(hot, page);
        HotClassActivity picker = launch(HotClassActivity.class, intent(HotClassActivity.class).putExtra("type", "media_num"));
        RecyclerView list = picker.findViewById(R.id.hot_recycler);
        SmartRefreshLayout refresh = picker.findViewById(R.id.refreshLayout);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        write(hot, "{"); // the answer breaks off
        pullFooterUp(refresh);
        waitUntil(() -> refresh.getState() == RefreshState.None); // the footer stops
        // A refresh while the broken answer is still in place must also end and return the layout
        // to None.
        refresh.autoRefresh();
        idle();
        waitUntil(() -> refresh.getState() == RefreshState.None);
        write(hot, page);
        pullFooterUp(refresh);
        waitUntil(() -> refresh.getState() == RefreshState.None);
        // The failed load-more did not move the page on: after the failed refresh the next pull
        // still asks for page 2, and the list holds the first row plus one.
        assertEquals("2", backend.last("/fcmatrix/appmatrix/hotField").params.get("page"));
        assertEquals(2, list.getAdapter().getItemCount());
    }
}

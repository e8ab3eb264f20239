/*
 * Binds three home-config adapters directly into bare RecyclerViews and checks the text they show,
 * the click callback and tab selection. The icon grid and service grid get their entries through
 * Api service calls read with blockingFirst, so the data is on hand before the adapter is filled.
 * Click listeners take a Kotlin function, so each Java lambda returns kotlin.Unit.INSTANCE, and
 * each test collects what was tapped in a list to check which entries were reported and how many.
 */
package com.pelnelix.ventures.tm_qing_news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelix.ventures.tm_qing_news.adapter.HomeServiceListRVAdapter;
import com.pelnelix.ventures.tm_qing_news.adapter.InfoTabRVAdapter;
import com.pelnelix.ventures.tm_qing_news.adapter.MyRVAdapter;
import com.pelnelix.ventures.tm_qing_news.network.Api;
import com.pelnelix.ventures.tm_qing_news.pojo.HomeDataBean;
import com.pelnelix.ventures.tm_qing_news.pojo.HomeInfoTabBean;
import com.pelnelix.ventures.tm_qing_news.pojo.HomeServiceListBean;
import com.pelnelix.ventures.tm_qing_news.pojo.NewHomeDataBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home-config components: icon grid, service grid and info tabs, with the server's data. */
public class HomeComponentsTest extends NewsTestBase {

    /**
     * Reads the text of one child of a bound row; it throws if that position has no holder yet, so
     * callers wait for the holder first.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void theIconGridShowsTheConfiguredEntriesAndReportsTaps() {
        FragmentActivity activity = launch(FragmentActivity.class, new Intent());
        RecyclerView list = new RecyclerView(activity);
        activity.setContentView(list);

        // The icon grid is the first component of the first home data entry, and its style goes to
        // the adapter as well.
        NewHomeDataBean home = Api.getInstance().service.getHomeData().blockingFirst();
        HomeDataBean.ComponentsTreeBean grid = home.data.get(0).componentsTree.get(0);
        // The adapter starts with no entries and is filled later by setNewData.
        MyRVAdapter adapter = new MyRVAdapter(activity, null, 12, "#333333", 4, 8, 4, 3, grid.style);
        List<String> tapped = new ArrayList<>();
        adapter.setOnClickListener(bean -> {
            tapped.add(bean.name);
            return kotlin.Unit.INSTANCE;
        });
        list.setLayoutManager(new GridLayoutManager(activity, 3));
        list.setAdapter(adapter);
        adapter.setNewData(grid.data);
        // A holder at position 2 shows that at least three entries have been bound.
        waitUntil(() -> list.findViewHolderForAdapterPosition(2) != null);

        assertEquals("公积金", text(list, 2, R.id.tvDesc));
        // square cells sized from the screen width, padding and gutters
        View image = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image);
        assertEquals(image.getLayoutParams().width, image.getLayoutParams().height);
        // Tapping the root of the second cell passes that cell's bean to the listener, and the
        // list records its name.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.root).performClick();
        assertEquals(Arrays.asList("医保"), tapped);
    }

    @Test
    public void theServiceGridShowsThePlatesRecommendedServices() {
        FragmentActivity activity = launch(FragmentActivity.class, new Intent());
        RecyclerView list = new RecyclerView(activity);
        activity.setContentView(list);

        HomeServiceListBean services = Api.getInstance().service.getHomeServiceList(5, 0).blockingFirst();
        // The service grid has no style from the home config here, so a default StyleBean is
        // passed.
        HomeDataBean.ComponentsTreeBean.StyleBean style = new HomeDataBean.ComponentsTreeBean.StyleBean();
        // Unlike the icon grid, this adapter receives its entries through the constructor, so no
        // setNewData call follows.
        HomeServiceListRVAdapter adapter = new HomeServiceListRVAdapter(activity, services.data, 0, "#333333", 4, 8, 4, 4, style);
        List<String> tapped = new ArrayList<>();
        adapter.setOnClickListener(bean -> {
            tapped.add(bean.name);
            return kotlin.Unit.INSTANCE;
        });
        list.setLayoutManager(new GridLayoutManager(activity, 4));
        list.setAdapter(adapter);
        waitUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("水电缴费", text(list, 1, R.id.tvDesc));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.root).performClick();
        assertEquals(Arrays.asList("违章查询"), tapped);
    }

    @Test
    public void theInfoTabsKeepOneSelected() {
        FragmentActivity activity = launch(FragmentActivity.class, new Intent());
        RecyclerView list = new RecyclerView(activity);
        activity.setContentView(list);
        List<HomeInfoTabBean> tabs = new ArrayList<>();
        for (String title : new String[]{"要闻", "本地", "视频"}) {
            HomeInfoTabBean tab = new HomeInfoTabBean();
            tab.title = title;
            tabs.add(tab);
        }
        InfoTabRVAdapter adapter = new InfoTabRVAdapter(activity, null);
        List<String> tapped = new ArrayList<>();
        adapter.setOnClickListener(bean -> {
            tapped.add(bean.title);
            return kotlin.Unit.INSTANCE;
        });
        list.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        list.setAdapter(adapter);
        adapter.setNewData(tabs);
        // The first tab is marked selected before the rows are bound.
        adapter.setCurrentSelectedPage(0);
        waitUntil(() -> list.findViewHolderForAdapterPosition(2) != null);

        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.linearLayout).performClick();
        // The tap changes the selection and leads to a rebind, so the test waits again for the
        // tapped row's holder before it reads views.
        waitUntil(() -> list.findViewHolderForAdapterPosition(2) != null);
        assertEquals(Arrays.asList("视频"), tapped);
        // The selection flags are read from the same bean objects that were handed to setNewData,
        // so the adapter records selection on those objects.
        assertFalse(tabs.get(0).isSelected);
        assertTrue(tabs.get(2).isSelected);
        // The viewPoint1 marker is visible only in the selected tab's row and gone in the others.
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.viewPoint1).getVisibility());
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.viewPoint1).getVisibility());
    }
}

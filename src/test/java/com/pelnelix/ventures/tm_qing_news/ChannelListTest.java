/*
 * Drives a news channel page against the test backend's data files and checks what its
 * RecyclerView ends up holding. The page is built either through the home pager adapter or by
 * committing a TMNewsPageFragment straight into the activity's content view. Each test launches a
 * bare FragmentActivity and saves the server's site config before any page exists. Where a test
 * changes a plate's responses with write or Files.write, it does so before the fragment is
 * committed, because the page requests its data as soon as it starts. Requests are read back by
 * path through backend.last, so each check sees the parameters of the latest call.
 */
package com.pelnelix.ventures.tm_qing_news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelnelix.ventures.devkit.ServerConfig;
import com.pelnelix.ventures.tm_qing_news.adapter.TMNewsMainAdapter;
import com.pelnelix.ventures.tm_qing_news.common.AppConfiger;
import com.pelnelix.ventures.tm_qing_news.common.CategoryHelper;
import com.pelnelix.ventures.tm_qing_news.common.NavigateUtils;
import com.pelnelix.ventures.tm_qing_news.pojo.Information;
import com.pelnelix.ventures.tm_qing_news.pojo.PCategory;
import com.pelnelix.ventures.tm_qing_news.pojo.Plates;
import com.pelnelix.ventures.tm_qing_news.ui.TMNewsPageFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/** A channel of the news home, as its pager builds it, lists its modules and articles and pages on. */
public class ChannelListTest extends NewsTestBase {

    @Test
    public void aChannelListsItsModulesThenItsArticlesPageByPage() throws Exception {
        FragmentActivity activity = launch(FragmentActivity.class, new Intent());
        // the news home keeps the site config for its pages before it builds them
        AppConfiger.getInstance().saveConfig(activity, ServerConfig.getAppConfig().blockingFirst().config);
        // The pager is given a generated view id so the fragment adapter has a container id to
        // attach the channel page under.
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        activity.setContentView(pager);

        // as the news home does: a fragment name for each channel, then its pager adapter
        PCategory.Category category = new PCategory.Category();
        // Only the id, the name and the fragment name are filled in; CategoryHelper derives the
        // fragment name from this category, and the check below expects it to produce a
        // TMNewsPageFragment.
        category.plateId = 5;
        category.plateName = "推荐";
        category.fragmentName = CategoryHelper.getFragmentName(category);
        List<PCategory.Category> categories = new ArrayList<>();
        categories.add(category);
        pager.setAdapter(new TMNewsMainAdapter(activity, activity.getSupportFragmentManager(), categories, "main"));

        // The channel page does not exist yet when setAdapter returns, so the test waits until the
        // fragment manager reports one.
        waitUntil(() -> !activity.getSupportFragmentManager().getFragments().isEmpty());
        // With a single category, index 0 is the only page the pager can have created.
        Fragment page = activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(page instanceof TMNewsPageFragment);
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        // The list fills only after the page's requests have been answered, so a non-empty adapter
        // marks that point.
        waitUntil(() -> list.getAdapter().getItemCount() > 0);

        // the modules of the index list, the articles of the "list" plate, then page 1
        List<?> items = ((me.drakeet.multitype.MultiTypeAdapter) list.getAdapter()).getItems();
        // Traced from the checks below: the first four entries come from the index list (three
        // module plates, then article 1006 of the "list" plate), and the next eight are page 1,
        // starting at 2001 in position 4.
        assertEquals(4 + 8, items.size());
        assertEquals("banner", ((Plates.Plate) items.get(0)).otherComponent);
        assertEquals("marquee", ((Plates.Plate) items.get(1)).otherComponent);
        assertEquals("grid_five", ((Plates.Plate) items.get(2)).otherComponent);
        assertEquals(1006, ((Information) items.get(3)).informationId);
        assertEquals(2001, ((Information) items.get(4)).informationId);
        // the articles the modules already show are left out of the list
        Backend.Request first = backend.last("fcinformation/Information/informationListFront");
        assertEquals("1001,1002", first.params.get("page_ids"));
        // Pages are counted from 1; the scroll below expects a request with index 2, and a refresh
        // expects index 1 again.
        assertEquals("1", first.params.get("index"));

        // the text article is drawn by its renderer; a tap opens its page
        list.scrollToPosition(4);
        waitUntil(() -> list.findViewHolderForAdapterPosition(4) != null);
        View row = list.findViewHolderForAdapterPosition(4).itemView;
        assertEquals("文字新闻", ((TextView) row.findViewById(R.id.news_title)).getText().toString());
        row.performClick();
        // Robolectric records the started intent on the activity's shadow instead of opening the
        // screen; getNextStartedActivity takes it off that record.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(NavigateUtils.H5_ACTIVITY, opened.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8089/h5/2001.html", opened.getStringExtra("LOAD_URL"));

        // scrolled to its end: page 2 is appended, and it is the last
        SmartRefreshLayout refresh = page.getView().findViewById(R.id.refreshLayout);
        // The layout is measured and laid out at 1080 by 600 pixels so that the list has a real
        // viewport that a scroll can reach the end of.
        refresh.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        refresh.layout(0, 0, 1080, 600);
        // 100000 pixels is far more than twelve rows, so the scroll stops at the end of the list.
        list.scrollBy(0, 100000);
        // 13 is the 12 entries already shown plus the single article that page 2 holds.
        waitUntil(() -> list.getAdapter().getItemCount() == 13);
        assertEquals("2", backend.last("fcinformation/Information/informationListFront").params.get("index"));
        assertEquals(2009, ((Information) items.get(12)).informationId);

        // pull to refresh: back to the modules and page 1
        refresh.autoRefresh();
        // The refresh first shows up as a new request with index 1; only then does the list shrink
        // back to the 12 entries of the first load, dropping page 2's article.
        waitUntil(() -> "1".equals(backend.last("fcinformation/Information/informationListFront").params.get("index")));
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void aTapOnTheNameOfABroadcastChannelOpensIt() {
        FragmentActivity activity = launch(FragmentActivity.class, new Intent());
        AppConfiger.getInstance().saveConfig(activity, ServerConfig.getAppConfig().blockingFirst().config);
        // plate 8 has a tv/radio module of two channels
        activity.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, TMNewsPageFragment.newInstance(8, "广电", null)).commitNow();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // One entry means the page holds only the broadcast module, so position 0 is that module's
        // row.
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        View name = row.findViewById(R.id.tv_icon2);
        assertEquals("广播", ((TextView) name).getText().toString());
        // a finger put down and lifted on the second channel's name
        float x = name.getWidth() / 2f, y = name.getHeight() / 2f;
        for (View v = name; v != row; v = (View) v.getParent()) {
            x += v.getLeft();
            y += v.getTop();
        }
        // The events are sent to the row rather than to the name view, so the tap passes through
        // the row's own touch dispatch as a finger's tap would; the up event comes 10 ms after the
        // down event.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        // Idling the main looper runs any click handling posted by the touch events before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(NavigateUtils.H5_ACTIVITY, opened.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8089/h5/radio.html", opened.getStringExtra("LOAD_URL"));
    }

    @Test
    public void aTapOnTheBlankSecondTitleOfATextModuleOfOddLengthOpensNothing() throws Exception {
        FragmentActivity activity = launch(FragmentActivity.class, new Intent());
        AppConfiger.getInstance().saveConfig(activity, ServerConfig.getAppConfig().blockingFirst().config);
        // plate 9 has a text module of three titles: its second page shows the third alone
        write("GET/fcinformation/Api/getIndexList@plate_id=9.json", "{\"code\":200,\"data\":[{\"plate_id\":91,"
                + "\"plate_name\":\"快讯\",\"other_component\":\"text_filler\",\"information_list\":["
                + "{\"information_id\":9001,\"information_title\":\"一\",\"h5url\":\"http://127.0.0.1:8089/h5/9001.html\"},"
                + "{\"information_id\":9002,\"information_title\":\"二\",\"h5url\":\"http://127.0.0.1:8089/h5/9002.html\"},"
                + "{\"information_id\":9003,\"information_title\":\"三\",\"h5url\":\"http://127.0.0.1:8089/h5/9003.html\"}]}]}");
        // Page 1 of plate 9 is empty with one page in total, so the list holds the text module
        // alone.
        write("GET/fcinformation/Information/informationListFront@plate_id=9&index=1.json",
                "{\"code\":200,\"data\":{\"total_page\":1,\"list\":[]}}");
        activity.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, TMNewsPageFragment.newInstance(9, "快讯", null)).commitNow();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        ViewFlipper flipper = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.viewFlipper);
        // Three titles make two flipper pages, which points to two titles per page; the second
        // page's title2 slot has no title behind it.
        assertEquals(2, flipper.getChildCount());
        flipper.getChildAt(1).findViewById(R.id.tv_title2).performClick();
        // A null intent shows that the tap on the empty slot started no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aChannelWithoutModulesListsItsArticlesAndAFailureIsTold() throws Exception {
        FragmentActivity activity = launch(FragmentActivity.class, new Intent());
        AppConfiger.getInstance().saveConfig(activity, ServerConfig.getAppConfig().blockingFirst().config);
        // plate 6 has no index list; its first page fails on the server
        java.io.File page1 = new java.io.File(tmp.getRoot(), "backend/GET/fcinformation/Information/informationListFront@plate_id=6&index=1.json");
        java.nio.file.Files.write(page1.toPath(), "{\"code\":500,\"msg\":\"稍后再试\"}".getBytes("UTF-8"));
        activity.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, TMNewsPageFragment.newInstance(6, "本地", null)).commitNow();
        TMNewsPageFragment page = (TMNewsPageFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // The test waits for the request to go out before it looks for the toast that reports the
        // failure.
        waitUntil(() -> backend.last("fcinformation/Information/informationListFront") != null);
        // The failure message is shown with a leading space, which matches the text
        // NetDataUtil.getMessage returns for a failed response in RulesTest.
        waitUntil(() -> " 稍后再试".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        assertEquals(0, list.getAdapter().getItemCount());
        // With no index list, the page-1 request carries no page_ids parameter at all.
        assertEquals(null, backend.last("fcinformation/Information/informationListFront").params.get("page_ids"));

        // the server is back: a pull lists the articles alone
        java.nio.file.Files.write(page1.toPath(), ("{\"code\":200,\"data\":{\"total_page\":1,\"list\":["
                + "{\"information_id\":61,\"information_title\":\"本地一\",\"style\":\"0\"}]}}").getBytes("UTF-8"));
        SmartRefreshLayout refresh = page.getView().findViewById(R.id.refreshLayout);
        refresh.autoRefresh();
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(61, ((Information) ((me.drakeet.multitype.MultiTypeAdapter) list.getAdapter()).getItems().get(0)).informationId);
    }
}

package com.pelnelix.ventures.tm_discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ixnevex.fc.android.sdk.core.CustomPXDialog;
import com.ixnevex.tvlive2.MediaTestBase;
import com.pelnelix.ventures.tm_discover.adapter.PagerGridAdapter;
import com.pelnelix.ventures.tm_discover.pojo.Plates;
import com.pelnelix.ventures.tm_discover.pojo.TitleType;
import com.pelnelix.ventures.tm_discover.pojo.WeatherPlate;
import com.pelnelix.ventures.tm_discover.ui.CommonActivity;
import com.pelnelix.ventures.tm_discover.ui.CommonH5Activity;
import com.pelnelix.ventures.tm_discover.ui.TMDiscoverMainFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Job TD1 (with the service cells of TD10): the discover tab of the app config: weather, a banner
 * plate of icon pages, service rows and nine-grid pictures. Location is granted in the first test, so no
 * weather is asked (the location client cannot start here); refused, the weather plate asks the SaaS
 * server of the news config for the configured area's weather.
 */
public class DiscoverMainTabTest extends MediaTestBase {

    @Before
    public void granted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        new PagerGridAdapter().setFromEZ(false);
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void withoutLocationTheWeatherPlateShowsTheWeather() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        RecyclerView list = openTab(2).getView().findViewById(R.id.recycler_view);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CustomPXDialog);
        ((CustomPXDialog) ShadowDialog.getLatestDialog()).getNegativeButton().performClick();
        waitUntil(() -> "18℃".equals(((TextView) row(list, 0).findViewById(R.id.tv_temperature)).getText().toString()));
        assertEquals("多云", ((TextView) row(list, 0).findViewById(R.id.tv_weather)).getText().toString());
    }

    @Test
    public void thePlatesOfTheTabBecomeWeatherIconPagesRowsAndPictures() {
        Fragment tab = openTab(2);
        assertSame(TMDiscoverMainFragment.class, tab.getClass());
        RecyclerView list = tab.getView().findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("2", backend.last("fcfind/Api/getIndexList").params.get("plate_id"));
        waitUntil(() -> backend.last("fcfind/api/tongji") != null);

        // weather, the banner plate under its centred title, a titled text plate, nine-grid pictures
        // without title; the plate without services is left out
        List<?> items = ((MultiTypeAdapter) list.getAdapter()).getItems();
        assertEquals(9, items.size());
        assertTrue(items.get(0) instanceof WeatherPlate);
        assertTrue(((TitleType) items.get(1)).isCenter);
        assertEquals(22, ((Plates.Plate) items.get(2)).plateId);
        assertEquals("常用服务", ((TitleType) items.get(3)).title);
        assertEquals(231, ((Plates.Service) items.get(4)).serviceId);
        assertEquals(241, ((Plates.Service) items.get(6)).serviceId);
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) list.getLayoutManager()).getSpanSizeLookup();
        assertEquals(12, spans.getSpanSize(0));
        assertEquals(12, spans.getSpanSize(2));
        assertEquals(3, spans.getSpanSize(4));
        assertEquals(4, spans.getSpanSize(6));

        assertEquals("今日天气", ((TextView) row(list, 0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("--", ((TextView) row(list, 0).findViewById(R.id.tv_temperature)).getText().toString());
        assertEquals("便民服务", ((TextView) row(list, 1).findViewById(R.id.tv_title)).getText().toString());

        // the banner plate: six services on one page of two rows of four; an icon opens its H5 page
        ViewPager2 pages = row(list, 2).findViewById(R.id.view_pager);
        assertEquals(1, pages.getAdapter().getItemCount());
        RecyclerView grid = (RecyclerView) ((RecyclerView) pages.getChildAt(0)).getChildAt(0);
        waitUntil(() -> grid.getChildCount() == 6);
        assertEquals("便民1", ((TextView) grid.getChildAt(0).findViewById(R.id.title_tv)).getText().toString());
        grid.getChildAt(0).performClick();
        Intent h5 = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(CommonH5Activity.class.getName(), h5.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8089/h5/service201.html", h5.getStringExtra("load_url"));
        assertEquals("便民1", h5.getStringExtra("title"));

        // service rows: an H5 one and a native one
        View social = row(list, 4);
        assertEquals("社保查询", ((TextView) social.findViewById(R.id.tv)).getText().toString());
        social.performClick();
        assertEquals("http://127.0.0.1:8089/h5/service231.html", shadowOf(tab.getActivity()).getNextStartedActivity().getStringExtra("load_url"));
        row(list, 5).performClick();
        Intent nativePage = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(CommonActivity.class.getName(), nativePage.getComponent().getClassName());
        assertEquals("com.ixnevex.fc.android.sdk.navi.ui.DefaultFragment", nativePage.getStringExtra("android_src"));
        assertEquals("{\"plate_id\":\"9\"}", nativePage.getStringExtra("json_parameter"));
        assertEquals("ak-232", nativePage.getStringExtra("auth_key"));
        assertEquals("公积金", nativePage.getStringExtra("service_name"));

        // nine-grid pictures: a relative picture comes from the content server; a tap opens the service
        View picture = row(list, 6);
        waitUntil(() -> backend.last("upload/j1.png") != null);
        picture.findViewById(R.id.image_icon).performClick();
        assertEquals("http://127.0.0.1:8089/h5/service241.html", shadowOf(tab.getActivity()).getNextStartedActivity().getStringExtra("load_url"));
    }
}

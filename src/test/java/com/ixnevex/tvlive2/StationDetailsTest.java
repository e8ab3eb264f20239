/*
 * Launches StationDetailsActivity directly with a station read from the station list data, in the
 * form the live TV tab passes it on. It then checks what the screen builds from that one object:
 * the player's stream, the tab titles over its ViewPager and the content of each page. The first
 * station has a programme list, highlights and a chat room. The second has only highlights and a
 * signed stream address. The share test opens the share panel and follows its copy-link choice to
 * the clipboard.
 */
package com.ixnevex.tvlive2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.ixnevex.tvlive2.adapter.ViewPagerAdapter;
import com.ixnevex.tvlive2.data.TvBsData;
import com.ixnevex.tvlive2.data.TvShowData;
import com.ixnevex.tvlive2.ui.StationDetailsActivity;
import com.ixnevex.tvlive2.ui.SuperAlubmFragment;
import com.ixnevex.tvlive2.ui.TvH5Fragment;
import com.ixnevex.tvlive2.ui.TvProgramFragment;
import com.ixnevex.tvlive2.view.video.SuperTvPlayer;
import com.xw.tvlive2.R;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Job TV2 (and the player's share and signed stream, TV9): a station's details as the live TV tab opens them. */
public class StationDetailsTest extends MediaTestBase {

    /** A station of the station list, as the tab hands it on. */
    private TvShowData.ListBean station(int index) throws Exception {
        // Reads the same JSON file that answers the tvList request, so the station passed in
        // matches what the tab would hand on.
        String json = new String(Files.readAllBytes(new File(data, "GET/tvradio/Frontapi/tvList.json").toPath()), StandardCharsets.UTF_8);
        // Parses the file with the TvBsData shape and takes one entry, so index 0 is the first
        // station of the list and 1 the second.
        return new Gson().fromJson(json, TvBsData.class).data.list.get(index);
    }

    private StationDetailsActivity open(TvShowData.ListBean station) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StationDetailsActivity.class);
        // The station goes in as a Serializable extra under "data", the key the live TV tab also
        // uses.
        intent.putExtra("data", station);
        return launch(StationDetailsActivity.class, intent);
    }

    private static String title(MagicIndicator indicator, int index) {
        // The indicator's navigator is cast to CommonNavigator and its title view to TextView, so
        // the label of the tab at that index can be read.
        return ((TextView) ((CommonNavigator) indicator.getNavigator()).getPagerTitleView(index)).getText().toString();
    }

    @Test
    public void programmesHighlightsAndChatOfAStation() throws Exception {
        StationDetailsActivity activity = open(station(0));
        SuperTvPlayer player = activity.findViewById(R.id.tv_player);
        assertEquals("http://127.0.0.1:8089/live/tv11.m3u8", player.getUrl());

        ViewPager pager = activity.findViewById(R.id.view_pager);
        ViewPagerAdapter adapter = (ViewPagerAdapter) pager.getAdapter();
        // The first station gets three pages, in this order: programmes, highlights and chat.
        assertEquals(3, adapter.getCount());
        MagicIndicator indicator = activity.findViewById(R.id.magic_indicator);
        assertEquals("节目单", title(indicator, 0));
        assertEquals("精彩节目", title(indicator, 1));
        assertEquals("聊天室", title(indicator, 2));

        // programme list: the recent days, today chosen, the programme on air marked
        Fragment program = adapter.getItem(0);
        assertSame(TvProgramFragment.class, program.getClass());
        RecyclerView programmes = program.getView().findViewById(R.id.recycler);
        waitUntil(() -> programmes.getAdapter().getItemCount() == 2);
        LinearLayout days = program.getView().findViewById(R.id.linear_days);
        // There is one day button per recent day from ServerConfig, with today as the last child.
        assertEquals(ServerConfig.recentDays, days.getChildCount());
        TextView today = (TextView) days.getChildAt(days.getChildCount() - 1);
        assertEquals("今天", today.getText().toString());
        assertTrue(today.isSelected());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // The request date is today in yyyy-MM-dd, built here with the same pattern so the strings
        // can be compared.
        assertProgrammeRequest(format.format(Calendar.getInstance().getTime()));
        waitUntil(() -> programmes.findViewHolderForAdapterPosition(1) != null);
        // Of today's two programmes only the first carries the live mark.
        assertEquals(View.VISIBLE, programmes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_live).getVisibility());
        assertEquals(View.GONE, programmes.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_live).getVisibility());

        // the day before: its programmes, none of them on air
        if (days.getChildCount() > 1) {
            days.getChildAt(days.getChildCount() - 2).performClick();
            Calendar yesterday = Calendar.getInstance();
            yesterday.add(Calendar.DAY_OF_MONTH, -1);
            // Waits until the latest programme request carries yesterday's date and its two rows
            // are shown, so today's rows are not mistaken for them.
            waitUntil(() -> format.format(yesterday.getTime()).equals(backend.last("tvradio/Frontapi/tvProgramList").params.get("start_time"))
                    && programmes.getAdapter().getItemCount() == 2);
            waitUntil(() -> programmes.findViewHolderForAdapterPosition(0) != null);
            // On a past day no programme is on air, so even the first row lacks the live mark.
            assertEquals(View.GONE, programmes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_live).getVisibility());
        }

        // highlights: the station's video plate
        pager.setCurrentItem(1);
        Fragment highlights = adapter.getItem(1);
        assertSame(SuperAlubmFragment.class, highlights.getClass());
        RecyclerView grid = highlights.getView().findViewById(R.id.recycler);
        waitUntil(() -> grid.getAdapter().getItemCount() == 2);

        // chat: the station's H5 room
        pager.setCurrentItem(2);
        Fragment chat = adapter.getItem(2);
        assertSame(TvH5Fragment.class, chat.getClass());
        // The chat page is a WebView that loads the H5 chat address with the station's tv id 11 as
        // its query.
        assertEquals("http://127.0.0.1:8089/h5/chat.html?tv=11", shadowOf((WebView) chat.getView()).getLastLoadedUrl());
    }

    private void assertProgrammeRequest(String day) {
        // The programme list loads asynchronously, so the request is awaited before its parameters
        // are read.
        waitUntil(() -> backend.last("tvradio/Frontapi/tvProgramList") != null);
        assertEquals("11", backend.last("tvradio/Frontapi/tvProgramList").params.get("tv_id"));
        assertEquals(day, backend.last("tvradio/Frontapi/tvProgramList").params.get("start_time"));
        // Index 1 asks for the first page of programmes.
        assertEquals("1", backend.last("tvradio/Frontapi/tvProgramList").params.get("index"));
    }

    @Test
    public void aStationWithoutProgrammesOrChatHasOnlyItsHighlightsAndASignedStream() throws Exception {
        StationDetailsActivity activity = open(station(1));
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // The second station has no programme list or chat room, so only the highlight page is
        // left.
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("精彩节目", title(activity.findViewById(R.id.magic_indicator), 0));

        // is_app_auth 1: the stream address carries the access key (hash_time_device)
        String url = ((SuperTvPlayer) activity.findViewById(R.id.tv_player)).getUrl();
        // The pattern checks the format rather than the values: 32 lowercase hex characters,
        // digits, then a non-empty rest.
        assertTrue(url, url.matches("http://127\\.0\\.0\\.1:8089/live/tv12\\.flv\\?Authorization=[0-9a-f]{32}_\\d+_.+"));
    }

    @Test
    public void theSharedLinkOfAStationIsItsSharePage() throws Exception {
        StationDetailsActivity activity = open(station(0));
        activity.findViewById(R.id.image_share).performClick();
        Dialog panel = ShadowDialog.getLatestDialog();
        RecyclerView platforms = panel.findViewById(com.ixnevex.fc.android.sdk.core.R.id.recycler_view);
        // Lets the platform list lay out its rows before they are searched.
        idle(100);
        View copy = null;
        // Rows are found by label rather than position, so the order of the platforms does not
        // matter to the test.
        for (int i = 0; i < platforms.getChildCount(); i++) {
            TextView text = platforms.getChildAt(i).findViewById(com.ixnevex.fc.android.sdk.core.R.id.text);
            if ("复制链接".contentEquals(text.getText())) copy = platforms.getChildAt(i);
        }
        copy.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip holds the station's share page address, and its label is the station name.
        assertEquals("http://127.0.0.1:8089/share/tv11", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("综合频道", clipboard.getPrimaryClip().getDescription().getLabel().toString());
    }
}

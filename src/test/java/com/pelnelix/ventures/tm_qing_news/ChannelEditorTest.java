/*
 * Exercises the news channel adapters directly in a bare activity, without the screens that host
 * them. The main test gives TMNewsChannelAdapter two lists that it changes in place, my channels
 * and the others, plus a last argument, 1 there, under which the first channel stays fixed. It
 * drives taps, edit mode and drag through the rows and the ItemDragHelperCallback, then checks
 * that ChannelUtils stores the result and reads the order back. The other tests check that the
 * last channel of mine cannot be removed and that the two simple list adapters report the tapped
 * channel.
 */
package com.pelnelix.ventures.tm_qing_news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelix.ventures.tm_qing_news.adapter.MyChannelAdapter;
import com.pelnelix.ventures.tm_qing_news.adapter.RecommendChannelAdapter;
import com.pelnelix.ventures.tm_qing_news.adapter.TMNewsChannelAdapter;
import com.pelnelix.ventures.tm_qing_news.common.ChannelUtils;
import com.pelnelix.ventures.tm_qing_news.common.chanel.ItemDragHelperCallback;
import com.pelnelix.ventures.tm_qing_news.pojo.ChannelWarp;
import com.pelnelix.ventures.tm_qing_news.pojo.PCategory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The channel editor: my channels (edit, drag to sort, move out) and the others (move in). */
@RunWith(RobolectricTestRunner.class)
public class ChannelEditorTest {

    private static PCategory.Category channel(int id, String name) {
        PCategory.Category c = new PCategory.Category();
        c.plateId = id;
        c.plateName = name;
        return c;
    }

    private static List<String> names(List<PCategory.Category> list) {
        List<String> names = new ArrayList<>();
        for (PCategory.Category c : list) names.add(c.plateName);
        return names;
    }

    private static void idle() {
        // Runs queued main-looper work for half a second of simulated time, so animations and
        // rebinds finish before rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static View row(RecyclerView list, int position) {
        // Asserting on the holder names the missing row in the failure message, instead of failing
        // later on a null pointer.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    @Test
    public void myChannelsAreEditedSortedAndFilledFromTheOthers() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        activity.setContentView(list);
        List<PCategory.Category> my = new ArrayList<>(Arrays.asList(channel(1, "推荐"), channel(2, "本地"), channel(3, "时政")));
        List<PCategory.Category> other = new ArrayList<>(Arrays.asList(channel(4, "体育"), channel(5, "文旅")));
        ItemDragHelperCallback callback = new ItemDragHelperCallback();
        // The same callback instance is kept so the test can call onMove on it directly.
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        // the first channel is fixed
        TMNewsChannelAdapter adapter = new TMNewsChannelAdapter(activity, touchHelper, my, other, 1);
        // One-element arrays let the anonymous listener store results that the test reads
        // afterwards.
        int[] clicked = {-1};
        boolean[] completed = {false};
        adapter.setOnMyChannelItemClickListener(new TMNewsChannelAdapter.OnChannelListener() {
            @Override
            public void onClickChannel(int position) {
                clicked[0] = position;
            }

            @Override
            public void onComplete() {
                completed[0] = true;
            }
        });
        list.setLayoutManager(new GridLayoutManager(activity, 4));
        list.setAdapter(adapter);
        touchHelper.attachToRecyclerView(list);
        idle();

        // header, my channels, other header, other channels
        assertEquals(7, adapter.getItemCount());
        assertEquals("本地", ((TextView) row(list, 2).findViewById(R.id.tv)).getText().toString());

        // outside edit mode a tap opens the channel
        row(list, 2).findViewById(R.id.tv).performClick();
        // Row 2 is the channel at index 1 of my, and the listener gets 1, the list index, not the
        // adapter position.
        assertEquals(1, clicked[0]);

        // edit mode: a tapped other channel joins mine, a tapped channel of mine leaves
        TextView edit = row(list, 0).findViewById(R.id.tv_edit);
        edit.performClick();
        idle();
        // In edit mode the edit button shows the complete label.
        assertEquals(activity.getString(R.string.tm_qing_news_my_complete), ((TextView) row(list, 0).findViewById(R.id.tv_edit)).getText().toString());
        // Row 5 is the first of the others; in edit mode a tap appends it to the end of my and
        // takes it out of other.
        row(list, 5).findViewById(R.id.tv).performClick();
        idle();
        assertEquals(Arrays.asList("推荐", "本地", "时政", "体育"), names(my));
        assertEquals(Arrays.asList("文旅"), names(other));
        // After the add, row 2 still holds the same channel; tapping it moves it to the front of
        // other.
        row(list, 2).findViewById(R.id.tv).performClick();
        idle();
        assertEquals(Arrays.asList("推荐", "时政", "体育"), names(my));
        assertEquals(Arrays.asList("本地", "文旅"), names(other));
        // the fixed channel stays
        row(list, 1).findViewById(R.id.tv).performClick();
        idle();
        assertEquals("推荐", my.get(0).plateName);

        // dragging a channel of mine onto another moves it there
        assertTrue(callback.onMove(list, list.findViewHolderForAdapterPosition(3), list.findViewHolderForAdapterPosition(2)));
        assertEquals(Arrays.asList("推荐", "体育", "时政"), names(my));
        // rows of different kinds do not swap
        idle();
        // Row 5 now holds a channel of other, a different kind of row from row 2, so onMove
        // refuses and returns false.
        assertTrue(!callback.onMove(list, list.findViewHolderForAdapterPosition(2), list.findViewHolderForAdapterPosition(5)));

        // done: the editor is told, and the order is what the home reads next time
        ((TextView) row(list, 0).findViewById(R.id.tv_edit)).performClick();
        assertTrue(completed[0]);
        List<PCategory.Category> all = new ArrayList<>(my);
        all.addAll(other);
        // Both saves use key 7; with all channels and then my channels stored, getChannelWarp
        // splits them back into mine and the rest, each in saved order.
        ChannelUtils.saveAllChannel(activity, 7, all);
        ChannelUtils.saveMyChannel(activity, 7, my);
        ChannelWarp warp = ChannelUtils.getChannelWarp(activity, 7, 1);
        assertEquals(Arrays.asList("推荐", "体育", "时政"), names(warp.myChannel));
        assertEquals(Arrays.asList("本地", "文旅"), names(warp.otherChannel));
    }

    @Test
    public void theLastChannelOfMineCannotLeave() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        activity.setContentView(list);
        // One channel and 0 as the last argument, so no channel is fixed and only the one-channel
        // rule can refuse the tap.
        List<PCategory.Category> my = new ArrayList<>(Arrays.asList(channel(1, "推荐")));
        TMNewsChannelAdapter adapter = new TMNewsChannelAdapter(activity, new ItemTouchHelper(new ItemDragHelperCallback()),
                my, new ArrayList<>(), 0);
        list.setLayoutManager(new GridLayoutManager(activity, 4));
        list.setAdapter(adapter);
        idle();
        row(list, 0).findViewById(R.id.tv_edit).performClick();
        idle();
        // Row 1 is the only channel of mine; removing it is refused with a toast, and my keeps its
        // single entry.
        row(list, 1).findViewById(R.id.tv).performClick();
        assertEquals(1, my.size());
        assertEquals(activity.getString(R.string.tm_qing_news_channel_cannot_less_than_one), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSimpleListsReportTheTappedChannel() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        activity.setContentView(list);
        list.setLayoutManager(new LinearLayoutManager(activity));
        MyChannelAdapter mine = new MyChannelAdapter();
        List<PCategory.Category> tapped = new ArrayList<>();
        // Both simple adapters report the tapped item through the same three-argument listener,
        // and the test collects the items in order.
        mine.setOnItemClickListener((view, item, position) -> tapped.add(item));
        list.setAdapter(mine);
        mine.setData(Arrays.asList(channel(1, "推荐"), channel(2, "本地")));
        idle();
        // After trigger(), the remove mark imv_x is visible on the rows.
        mine.trigger();
        idle();
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.imv_x).getVisibility());
        // A tap on the whole row, not on the mark, reports the item.
        row(list, 1).performClick();
        assertEquals("本地", tapped.get(0).plateName);

        RecommendChannelAdapter recommended = new RecommendChannelAdapter();
        recommended.setOnItemClickListener((view, item, position) -> tapped.add(item));
        // The same RecyclerView is reused with a new adapter; its tapped item goes to index 1 of
        // the shared list.
        list.setAdapter(recommended);
        recommended.setData(Arrays.asList(channel(4, "体育")));
        idle();
        row(list, 0).performClick();
        assertEquals("体育", tapped.get(1).plateName);
    }
}

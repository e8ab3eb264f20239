/*
 * Drives two list adapters of the live module through Robolectric and reads back the screens they
 * would start. The live rows are bound in a real RecyclerView inside a launched activity, so taps
 * go through the adapter's own click handlers and each started intent is taken in turn from the
 * activity's shadow queue. The short-video feed adapter is exercised without a list: a data
 * observer records how a second page is inserted, and one view holder is bound twice to mimic
 * recycling.
 */
package com.pelbelio.news.mobile.live_xm.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pelbelio.news.mobile.live_xm.CreateGraphicLiveActivity;
import com.pelbelio.news.mobile.live_xm.LiveH5Activity;
import com.pelbelio.news.mobile.live_xm.LiveImgEditActivity;
import com.pelbelio.news.mobile.live_xm.R;
import com.pelbelio.news.mobile.live_xm.VideoNewPlayActivity;
import com.pelbelio.news.mobile.live_xm.VideoTestBase;
import com.pelbelio.news.mobile.live_xm.pojo.LiveDetailsRes;
import com.pelbelio.news.mobile.live_xm.pojo.VideoItem;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The graphic list: the picture-and-text live rows open, add to and edit their live; and the short-video feed. */
public class GraphicListAdapterTest extends VideoTestBase {

    @Test
    public void aRowOpensItsLiveAndItsButtonsAddAndEdit() {
        Gson gson = new Gson();
        // The first live has start and end times but no h5LiveUrl, and the second has only an
        // h5LiveUrl, so the two rows cover both targets of a row tap.
        List<LiveDetailsRes> lives = Arrays.asList(
                gson.fromJson("{\"id\":51,\"title\":\"Budget day\",\"startTime\":\"2024-05-01 09:00:00\",\"endTime\":\"2024-05-01 11:30:00\",\"attchments\":[{\"url\":\"\"}]}", LiveDetailsRes.class),
                gson.fromJson("{\"id\":52,\"title\":\"Fair\",\"h5LiveUrl\":\"http://127.0.0.1:8089/live/52.html\",\"attchments\":[{\"url\":\"\"}]}", LiveDetailsRes.class));
        Activity activity = launch(AppCompatActivity.class, new Intent());
        RecyclerView recycler = new RecyclerView(activity);
        recycler.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(activity));
        recycler.setAdapter(new GraphicListAdapter(lives));
        ((FrameLayout) activity.findViewById(android.R.id.content)).addView(recycler);
        // Attaching the list to the activity's content makes the rows' context that activity, so
        // the intents they start land in shadowOf(activity). Without this layout pass no holders
        // exist and findViewHolderForAdapterPosition returns null.
        layout(recycler);

        RecyclerView.ViewHolder first = recycler.findViewHolderForAdapterPosition(0);
        // Start and end fall on the same day, so the start shows the dotted day with hour and
        // minute, and the end after the dash keeps only its hour and minute.
        assertEquals("2024.05.01 09:00 - 11:30", ((TextView) first.itemView.findViewById(R.id.time_tv)).getText().toString());
        first.itemView.performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoNewPlayActivity.class.getName(), play.getComponent().getClassName());
        // Read as a long, so this also pins the extra's type: getLongExtra falls back to 0 for an
        // id stored as another type.
        assertEquals(51L, play.getLongExtra("PARAM_LIVE_ID", 0));

        // The row with an h5LiveUrl opens the web page with that url under h5_url instead of the
        // player.
        recycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent h5 = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveH5Activity.class.getName(), h5.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8089/live/52.html", h5.getStringExtra("h5_url"));

        // getNextStartedActivity removes each intent it returns, so every click is checked only
        // against the screen it started itself.
        first.itemView.findViewById(R.id.tv_add).performClick();
        assertEquals(CreateGraphicLiveActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        first.itemView.findViewById(R.id.tv_edit).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveImgEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("Budget day", edit.getStringExtra("live_title"));
    }

    @Test
    public void theVideoFeedInsertsALaterPageAndAReusedRowForgetsTheTopicAndAuthorTapsItHad() {
        Gson gson = new Gson();
        // The first item has a topic and an author matrix_id; the second has a matrix_id and
        // is_follow but no topic or title.
        VideoItem topic = gson.fromJson("{\"video_id\":1,\"matrix_id\":7,\"topic_id\":3,\"topic_name\":\"Rain\",\"video_title\":\"Storm\"}", VideoItem.class);
        VideoItem followed = gson.fromJson("{\"video_id\":2,\"matrix_id\":8,\"is_follow\":1}", VideoItem.class);
        VideoDyAdapter adapter = new VideoDyAdapter(null, 0);
        adapter.addList(Arrays.asList(topic, followed), 1);
        List<String> inserted = new ArrayList<>();
        // Registered after the first page, so only the later page's change is recorded.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted.add(start + "+" + count);
            }
        });
        adapter.addList(Arrays.asList(followed), 2);
        // Two rows are shown, so the one item of page 2 is inserted at position 2 with count 1.
        assertEquals(Arrays.asList("2+1"), inserted);

        Activity activity = launch(AppCompatActivity.class, new Intent());
        VideoDyAdapter.DYinViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 1);
        adapter.onBindViewHolder(holder, 0);
        // Rebinding the holder from position 0 to position 1 is what a RecyclerView does when it
        // reuses a row.
        adapter.onBindViewHolder(holder, 1);
        holder.itemView.findViewById(R.id.text_title).performClick();
        // Null means that, after the rebind, neither the title nor the head started any screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        holder.itemView.findViewById(R.id.image_head).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}

/*
 * Shows the album and live search fragments with a keywords argument, waits for their result lists
 * and taps results to see which screen each opens. search() sets the argument before show(), so
 * the fragment has it when it loads. The keywords travel to the backend as key, and each live
 * result's kind decides its target screen.
 */
package com.pelbelio.news.mobile.live_xm.video.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.fc.android.elive.ui.LiveRoomActivity;
import com.pelbelio.news.mobile.live_xm.LiveH5Activity;
import com.pelbelio.news.mobile.live_xm.R;
import com.pelbelio.news.mobile.live_xm.VideoTestBase;
import com.pelbelio.news.mobile.live_xm.audio.ui.AudioPlayActivity;

import org.junit.Test;

/** Album search and live search results (argument keywords). */
public class SearchFragmentsTest extends VideoTestBase {

    private Fragment search(Fragment fragment, String keywords) {
        Bundle arguments = new Bundle();
        arguments.putString("keywords", keywords);
        // Arguments go in before the fragment is shown, because setArguments throws once an added
        // fragment's state is saved.
        fragment.setArguments(arguments);
        return show(fragment);
    }

    @Test
    public void anAlbumFoundOpensItsPlayer() {
        Fragment fragment = search(new AlbumSearchFragment(), "songs");
        RecyclerView recycler = fragment.getView().findViewById(R.id.recycle_view);
        waitUntil(() -> recycler.getAdapter().getItemCount() == 1);
        // The keywords are sent as the key parameter.
        assertEquals("songs", request("/fcpublic/search/albumList").params.get("key"));
        assertNotNull(backend.last("/fcpublic/search/albumList").params);

        // Rows have no holders until they are laid out.
        layout(recycler);
        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(AudioPlayActivity.class.getName(), next.getComponent().getClassName());
        // The album result opens the audio player with its id, 31, as theme_id.
        assertEquals(31, next.getIntExtra("theme_id", 0));
    }

    @Test
    public void nothingFoundSaysSo() {
        Fragment fragment = search(new AlbumSearchFragment(), "none");
        View nothing = fragment.getView().findViewById(R.id.linear_nothing);
        // A search that finds nothing shows the empty view instead of a list.
        waitUntil(() -> nothing.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aLiveFoundOpensAsItsKindSays() {
        Fragment fragment = search(new LiveSearchFragment(), "meeting");
        RecyclerView recycler = fragment.getView().findViewById(R.id.recycle_view);
        waitUntil(() -> recycler.getAdapter().getItemCount() == 2);
        assertEquals("meeting", request("/fcpublic/search/liveList").params.get("key"));

        layout(recycler);
        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The first live has a web url and opens in the web page, with the url under h5_url.
        Intent h5 = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(LiveH5Activity.class.getName(), h5.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8089/live/41.html", h5.getStringExtra("h5_url"));

        recycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent room = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(LiveRoomActivity.class.getName(), room.getComponent().getClassName());
        // The second opens the live room with its id, 42, as a long live_id.
        assertEquals(42L, room.getLongExtra("live_id", 0));
    }
}

/*
 * Drives the search bar from the home tab. A click opens the search page in SingleFmActivity. A
 * search by the enter key then loads the results that the search answer file holds for that key,
 * and the key shows up as the one history entry.
 */
package org.quavetor.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.quavetor.lib.ui.SingleFmActivity;

/** The search bar of the disclose home: a search shows its results and joins the history. */
public class SearchDiscloseTest extends DiscloseTestBase {

    @Test
    public void aSearchShowsResultsAndIsRemembered() throws Exception {
        write("GET/api/disclose/search@key=路灯.json", "{\"data\":[{\"news_id\":\"101\",\"uid\":\"u9\",\"burst_content\":\"路灯坏了\",\"type\":1,\"attchment\":[]}]}");
        Fragment home = openTab(0);
        // The recorded intent is launched by hand, since Robolectric does not start it.
        home.requireView().findViewById(R.id.llSearchDisclose).performClick();
        Intent next = shadowOf(home.requireActivity()).getNextStartedActivity();
        Activity search = launch(SingleFmActivity.class, next);
        EditText box = search.findViewById(R.id.et_search);
        box.setText("路灯");
        // Only an enter key release is sent, and the search runs on it.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // The results list is looked up inside fl_content, where the result content is placed.
        RecyclerView results = search.findViewById(R.id.fl_content).findViewById(R.id.recycler_view);
        waitUntil(() -> results.getAdapter().getItemCount() == 1);
        ViewGroup history = search.findViewById(R.id.rbl_history);
        // One search gives one history entry, which holds the searched key.
        assertEquals(1, history.getChildCount());
        assertEquals("路灯", ((TextView) history.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }
}

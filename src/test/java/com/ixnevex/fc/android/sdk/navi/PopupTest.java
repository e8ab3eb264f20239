/*
 * Before each test, the popup endpoint is answered with three pops that have showType 1, 2 and 3.
 * shownPops launches the main screen, waits for a new PopDialog, returns how many pops its list
 * holds and dismisses it. Repeated calls therefore show how each limit counts down in the
 * "fc_home_popup" preferences. The other tests check where a pop's click leads and that no pop is
 * requested when the system config fails.
 */
package com.ixnevex.fc.android.sdk.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.fc.android.sdk.navi.ui.MainActivity;
import com.ixnevex.fc.android.sdk.navi.view.PopDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import me.bravanex.android.devkit.utils.SPEditor;

/** Home pop-ups from the operations server, each with its show limit (count, daily, always). */
public class PopupTest extends NaviTestBase {

    @Before
    public void pops() throws Exception {
        write("GET/operate/api/popup/index.json", "{\"code\":200,\"data\":{\"popDataList\":["
                + "{\"id\":1,\"showType\":1,\"showNumber\":1,\"imageUrl\":\"http://127.0.0.1:8089/img/1.png\"},"
                + "{\"id\":2,\"showType\":2,\"showNumber\":1,\"imageUrl\":\"http://127.0.0.1:8089/img/2.png\"},"
                + "{\"id\":3,\"showType\":3,\"imageUrl\":\"http://127.0.0.1:8089/img/3.png\"}]}}");
    }

    private int shownPops() {
        // The dialog from before the launch is remembered, so the wait ends only on a dialog
        // created by this launch, not the one dismissed by a previous call.
        Dialog before = ShadowDialog.getLatestDialog();
        launchMain(new Intent());
        waitUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof PopDialog);
        Dialog pop = ShadowDialog.getLatestDialog();
        assertTrue(pop.isShowing());
        int count = ((RecyclerView) pop.findViewById(R.id.rv)).getAdapter().getItemCount();
        // Dismissed so the next launch does not start with this dialog still showing.
        pop.dismiss();
        return count;
    }

    @Test
    public void eachPopKeepsItsShowLimit() {
        // Trace: first launch shows all 3; the second shows only pop 3 (showType 3); after
        // backdating, pops 2 and 3 give 2.
        assertEquals(3, shownPops());
        // the count-limited and the daily pop have had their one showing
        assertEquals(1, shownPops());
        // next day: the daily one shows again
        SPEditor sp = new SPEditor(RuntimeEnvironment.getApplication(), "fc_home_popup");
        // Backdating pop 2's stored date makes its one daily showing belong to another day, so it
        // is due again, while count-limited pop 1 stays used up.
        sp.beginTransaction().put("2_date", "2000-01-01").apply();
        assertEquals(2, shownPops());
        // Both limited pops hold a count of 1, even though pop 2 has now been shown twice.
        assertEquals(1, sp.getInt("1_yxq"));
        assertEquals(1, sp.getInt("2_mr"));
    }

    @Test
    public void aPopOpensItsLink() throws Exception {
        write("GET/operate/api/popup/index.json", "{\"code\":200,\"data\":{\"popDataList\":["
                + "{\"id\":4,\"showType\":3,\"imageUrl\":\"http://127.0.0.1:8089/img/4.png\","
                + "\"target\":\"http://127.0.0.1:8089/h5/pop.html\"}]}}");
        MainActivity main = launchMain(new Intent());
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof PopDialog);
        Dialog pop = ShadowDialog.getLatestDialog();
        RecyclerView rv = pop.findViewById(R.id.rv);
        // The list items are bound after the dialog appears, so the click waits for the first
        // child view.
        waitUntil(() -> rv.getChildCount() > 0);
        rv.getChildAt(0).performClick();
        assertFalse(pop.isShowing());
        Intent started = shadowOf(main).getNextStartedActivity();
        String url = started.getStringExtra("url");
        String param = started.getStringExtra("paramStr");
        // The link is accepted either as the "url" extra or inside "paramStr".
        assertTrue("http://127.0.0.1:8089/h5/pop.html".equals(url)
                || param != null && param.contains("http://127.0.0.1:8089/h5/pop.html"));
    }

    @Test
    public void popsNeedTheSystemConfig() throws Exception {
        // A 500 answer for the system config, served for this test only.
        write("GET/api/Configs/getConfigs.json", "{\"code\":500,\"msg\":\"down\"}");
        launchMain(new Intent());
        idle(500);
        assertFalse(ShadowDialog.getLatestDialog() instanceof PopDialog);
        // No popup request was recorded, so the pops are fetched only once the system config has
        // succeeded.
        assertEquals(null, backend.last("operate/api/popup/index"));
    }
}

/*
 * Drives the member's collection, history and address screens through their routes and checks
 * which backend requests each tap sends and with what parameters. Each test starts with a saved
 * member, whose code M42 must appear in the requests. Rows are reached through the list helper,
 * which lays out the RecyclerView so its view holders exist. Tapping tv_more enters edit mode,
 * where a row tap ticks its checkbox instead of opening a page, and delete or clear_all then sends
 * the matching call. Waits on the adapter count come first because the rows arrive after the
 * screen opens.
 */
package com.ixnevex.fc.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.fc.usercenter.ui.AddAddressActivity;
import com.ixnevex.fc.usercenter.ui.AddressActivity;
import com.ixnevex.fc.usercenter.ui.CollectActivity;
import com.ixnevex.fc.usercenter.ui.HistoryActivity;
import com.ixnevex.fc.usercenter.ui.WebActivity;

import org.junit.Before;
import org.junit.Test;

/** Jobs: collections, history and addresses of the member. */
public class RecordsTest extends UcTestBase {

    /**
     * Every test needs a logged-in member, because the member_code M42 checked below comes from
     * the user saved here.
     */
    @Before
    public void member() {
        saveUser();
    }

    /**
     * Returns the screen's list after forcing a measure and a layout pass at 1080 by 1920. Without
     * layout the RecyclerView has no view holders, so findViewHolderForAdapterPosition would
     * return null. It is called on each use, so rows bound after the data arrived are laid out
     * too.
     */
    private static RecyclerView list(android.app.Activity a) {
        RecyclerView list = a.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void collectionsOpenAndTheTickedOnesAreDeleted() {
        CollectActivity collect = open("/user/activity/collect", CollectActivity.class);
        // The wait ends once both collections from the backend are bound. The next line then
        // checks that the list was requested with type 1.
        waitUntil(() -> list(collect).getAdapter().getItemCount() == 2);
        assertEquals("1", backend.last("/member/Memberstar/getStarList").params.get("type"));
        // Outside edit mode a row tap opens the collected item in WebActivity, with its page
        // passed as the url extra.
        list(collect).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent page = shadowOf(collect).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8089/h5/n1.html", page.getStringExtra("url"));

        // tv_more switches the screen to edit mode, which shows the bottom bar holding delete and
        // clear_all.
        collect.findViewById(R.id.tv_more).performClick();
        assertTrue(collect.getEditModel());
        assertEquals(View.VISIBLE, collect.findViewById(R.id.edit_layout).getVisibility());
        // Deleting with nothing ticked only shows a prompt toast. The idle lets the toast post
        // before it is read.
        collect.findViewById(R.id.delete).performClick();
        idle(100);
        assertEquals("请选择要删除的内容", toast());

        // A second tap within a second of the last would be swallowed by the double-tap guard, so
        // the test waits it out.
        afterTapGuard();
        View second = list(collect).findViewHolderForAdapterPosition(1).itemView;
        // In edit mode the same tap ticks the row's checkbox and starts no activity.
        second.performClick();
        assertTrue(((CheckBox) second.findViewById(R.id.cb)).isChecked());
        assertNull(shadowOf(collect).getNextStartedActivity());
        collect.findViewById(R.id.delete).performClick();
        // Only the ticked second row is sent, identified by its star id s2.
        assertEquals("s2", request("/member/Memberstar/deleteStar").params.get("star_id"));

        // clear_all sends no ids. It clears by member code and by the same type 1 that the list
        // used.
        collect.findViewById(R.id.clear_all).performClick();
        backend.Backend.Request clear = request("/member/Memberstar/clearStar");
        assertEquals("M42", clear.params.get("member_code"));
        assertEquals("1", clear.params.get("type"));
    }

    @Test
    public void historyIsListedAndCleared() {
        HistoryActivity history = open("/user/activity/history", HistoryActivity.class);
        waitUntil(() -> list(history).getAdapter().getItemCount() == 1);
        // The list path starts with a capital M while the delete and clear paths are lowercase, so
        // each check must use the path exactly as the screen sends it.
        assertEquals("M42", backend.last("/Member/Memberfootprint/getFootprintList").params.get("member_code"));
        history.findViewById(R.id.tv_more).performClick();
        // After tv_more a tap on the only row ticks it, so delete sends that row's footprint id
        // f1.
        list(history).findViewHolderForAdapterPosition(0).itemView.performClick();
        history.findViewById(R.id.delete).performClick();
        assertEquals("f1", request("/member/Memberfootprint/deleteFootprint").params.get("footprint_id"));
        history.findViewById(R.id.clear_all).performClick();
        assertEquals("M42", request("/member/Memberfootprint/clearFootprint").params.get("member_code"));
    }

    @Test
    public void addressesAreListedAddedAndDeleted() {
        AddressActivity addresses = open("/user/activity/address", AddressActivity.class);
        waitUntil(() -> list(addresses).getAdapter().getItemCount() == 1);
        View row = list(addresses).findViewHolderForAdapterPosition(0).itemView;
        // The single row shows the joined full address and a ticked default checkbox.
        assertEquals("四川省资阳市雁江区建设路1号", ((TextView) row.findViewById(R.id.address)).getText().toString());
        assertTrue(((CheckBox) row.findViewById(R.id.default_address)).isChecked());

        // Deleting an address is sent as a status change to 0 on its id 5, not as a separate
        // delete call.
        row.findViewById(R.id.delete).performClick();
        backend.Backend.Request delete = request("/member/member/addressStatus");
        assertEquals("5", delete.params.get("id"));
        assertEquals("0", delete.params.get("status"));

        addresses.findViewById(R.id.add_address).performClick();
        // The add form is started for a result, so its intent comes from the started-for-result
        // record and the test launches it by hand.
        Intent add = shadowOf(addresses).getNextStartedActivityForResult().intent;
        assertEquals(AddAddressActivity.class.getName(), add.getComponent().getClassName());
        AddAddressActivity form = launch(AddAddressActivity.class, add);
        // The form asks for the region JSON as it opens, and this confirms that request before the
        // fields are filled.
        request("/public/jsonData/region.json");
        ((EditText) form.findViewById(R.id.et)).setText("李四");
        ((EditText) form.findViewById(R.id.et_mobile)).setText("123");
        // A three-digit mobile fails validation: the invalid-phone toast shows and no
        // addEditaddress call reaches the backend.
        form.findViewById(R.id.btn_save).performClick();
        idle(100);
        assertEquals(form.getString(R.string.u_phone_no_valide), toast());
        assertNull(backend.last("/member/member/addEditaddress"));

        // editing keeps the address's id and region
        row.findViewById(R.id.tv_edit).performClick();
        // The edit intent carries the existing address, so the form opens prefilled with the
        // current name.
        Intent edit = shadowOf(addresses).getNextStartedActivityForResult().intent;
        AddAddressActivity editForm = launch(AddAddressActivity.class, edit);
        assertEquals("张三", ((EditText) editForm.findViewById(R.id.et)).getText().toString());
        ((EditText) editForm.findViewById(R.id.et)).setText("张三丰");
        editForm.findViewById(R.id.btn_save).performClick();
        // Saving posts a JSON body that keeps id 5 and the province from the existing address
        // alongside the new name.
        String body = request("/member/member/addEditaddress").body;
        assertTrue(body, body.contains("\"id\":5") && body.contains("\"real_name\":\"张三丰\"") && body.contains("\"province\":\"四川省\""));
        // The form closes itself once the save goes through.
        waitUntil(editForm::isFinishing);
    }
}

/*
 * Drives the discovery tab's service home against a recorded backend: each test opens tab 3, waits
 * for the data to load, then taps cells and checks both the screen and the requests the backend
 * saw. The helpers share the home fragment and its two lists as fields. open() sets these fields,
 * so the helpers run after it or after a test sets the fields itself. at() scrolls a position into
 * view before reading it, because a RecyclerView binds only laid-out rows. The tests cover editing
 * my services with the limit of 20 and cancel, the sign-in gate, how a tapped service is routed
 * after its authorization check, and the search and scan entries.
 */
package com.pelnelix.ventures.tm_discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixnevex.tvlive2.MediaTestBase;
import com.pelnelix.ventures.qrcode.QRActivity;
import com.pelnelix.ventures.tm_discover.adapter.HomeServiceListAdapter;
import com.pelnelix.ventures.tm_discover.ui.CommonActivity;
import com.pelnelix.ventures.tm_discover.ui.CommonH5Activity;
import com.pelnelix.ventures.tm_discover.ui.ServiceAuthenticationActivity;
import com.pelnelix.ventures.tm_discover.ui.TMDiscoverMain7Fragment;
import com.pelnelix.ventures.tm_discover.ui.TMDiscoverSearchFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Job TD2 (with the search of TD4 and the QR entry): the service home of the app config: my
 * services edited (add, remove, drag, the limit of 20, save, cancel), plates, search, scan, and
 * what a tap opens.
 */
@Config(qualifiers = "w360dp-h1000dp")
public class ServiceHomeTest extends MediaTestBase {

    /**
     * Set by open() or by a test before any helper reads them; they keep their values across the
     * steps of one test.
     */
    private Fragment home;
    private RecyclerView mine;
    private RecyclerView plates;

    private void open() {
        home = openTab(3);
        assertSame(TMDiscoverMain7Fragment.class, home.getClass());
        mine = home.getView().findViewById(R.id.recyclerHomeService);
        plates = home.getView().findViewById(R.id.recycler);
        // open() returns only once the default fixture has loaded: four cells in my services
        // (three services plus the trailing "more" cell) and two plates. A test that loads other
        // data waits on its own condition instead.
        waitUntil(() -> mine.getAdapter().getItemCount() == 4 && plates.getAdapter() != null && plates.getAdapter().getItemCount() == 2);
    }

    private static View at(RecyclerView list, int position) {
        // Scrolling first makes the row bound, since findViewHolderForAdapterPosition gives null
        // for a row outside the laid-out window; the wait lets the layout pass run.
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The cell of a plate's service. */
    private View service(int plate, int index) {
        // Two levels deep: the plate's row is found in the outer list, then the cell at index in
        // that row's own nested list, which uses the same recycler id.
        return at(at(plates, plate).findViewById(R.id.recycler), index);
    }

    private List<String> mineNames() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < mine.getAdapter().getItemCount(); i++) {
            // Reads each cell through at(), so every row is scrolled into view in turn; the result
            // is the shown order, with the "more" cell at the end.
            names.add(((TextView) at(mine, i).findViewById(R.id.title_tv)).getText().toString());
        }
        return names;
    }

    private static int visibility(View cell, int id) {
        // A wrong id gives a null view here and the test fails at once with a
        // NullPointerException.
        return cell.findViewById(id).getVisibility();
    }

    @Test
    public void myServicesAreAddedRemovedDraggedAndSaved() throws Exception {
        saveUser("5");
        open();
        // The recommend list was asked for with plate 7 and the member 5 stored by saveUser; the
        // saves later in this test must send the same pair.
        assertEquals("7", backend.last("fcfind/appservice/recommendList").params.get("plate_id"));
        assertEquals("5", backend.last("fcfind/appservice/recommendList").params.get("member_id"));
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.view_state).getVisibility());
        assertEquals("[办事指南, 违章查询, 水电缴费, 更多]", mineNames().toString());

        // edit: minus marks on my services (not on "more"), plus marks on the services not yet mine
        home.getView().findViewById(R.id.tvEdit).performClick();
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.clHomeServiceEdit).getVisibility());
        assertEquals(View.GONE, home.getView().findViewById(R.id.llServiceSearch).getVisibility());
        assertEquals("收起", ((TextView) home.getView().findViewById(R.id.tvHomeServiceMore)).getText().toString());
        // Lets the adapters rebind with the edit marks before the marks are read.
        idle(100);
        assertEquals(View.VISIBLE, visibility(at(mine, 0), R.id.ivMinesHomeService));
        assertEquals(View.GONE, visibility(at(mine, 3), R.id.ivMinesHomeService));
        assertEquals(View.GONE, visibility(service(0, 0), R.id.ivAddHomeService));
        assertEquals(View.VISIBLE, visibility(service(0, 1), R.id.ivAddHomeService));

        // add one (it goes before "more"), remove one
        service(0, 1).performClick();
        idle(100);
        // The added service goes in before the "more" cell, so "more" stays last.
        assertEquals("[办事指南, 违章查询, 水电缴费, 证件办理, 更多]", mineNames().toString());
        assertEquals(View.GONE, visibility(service(0, 1), R.id.ivAddHomeService));
        at(mine, 1).performClick();
        idle(100);
        assertEquals("[办事指南, 水电缴费, 证件办理, 更多]", mineNames().toString());

        // drag the first onto the third: the new order is saved at once
        Field field = HomeServiceListAdapter.class.getDeclaredField("callback");
        field.setAccessible(true);
        ItemTouchHelper.Callback drag = (ItemTouchHelper.Callback) field.get(mine.getAdapter());
        RecyclerView.ViewHolder first = mine.findViewHolderForAdapterPosition(0);
        // Moving position 0 onto position 2 shifts the two cells between up by one: A, B, C, more
        // becomes B, C, A, more.
        assertTrue(drag.onMove(mine, first, mine.findViewHolderForAdapterPosition(2)));
        // clearView ends the drag; the new order is expected to reach the backend only after this
        // call.
        drag.clearView(mine, first);
        idle(100);
        assertEquals("[水电缴费, 证件办理, 办事指南, 更多]", mineNames().toString());
        // The save is sent asynchronously, so the test waits for the request rather than reading
        // it at once.
        waitUntil(() -> backend.last("fcfind/appservice/settingRecommend") != null);
        JsonObject saved = JsonParser.parseString(backend.last("fcfind/appservice/settingRecommend").body).getAsJsonObject();
        // The ids follow the shown order after the drag, with 0 at the place of the "more" cell.
        assertEquals("[103,104,101,0]", saved.get("plate_service_id").toString());
        // "more" stays last: it cannot be dragged onto
        assertFalse(drag.onMove(mine, mine.findViewHolderForAdapterPosition(0), mine.findViewHolderForAdapterPosition(3)));

        // save: the list as it stands, for this member and plate; edit mode ends
        int before = backend.requests().size();
        home.getView().findViewById(R.id.tvSave).performClick();
        waitUntil(() -> backend.requests().size() > before);
        saved = JsonParser.parseString(backend.last("fcfind/appservice/settingRecommend").body).getAsJsonObject();
        assertEquals(5, saved.get("member_id").getAsInt());
        assertEquals(7, saved.get("plate_id").getAsInt());
        // These are the same ids the drag sent, so Save with no further change sends the list as
        // it stands.
        assertEquals("[103,104,101,0]", saved.get("plate_service_id").toString());
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.tvEdit).getVisibility());
        assertEquals(View.GONE, home.getView().findViewById(R.id.clHomeServiceEdit).getVisibility());
        assertEquals("更多", ((TextView) home.getView().findViewById(R.id.tvHomeServiceMore)).getText().toString());
    }

    @Test
    public void twentyServicesAreTheMostAndCancelTakesTheSavedOnesBack() throws Exception {
        JsonArray twenty = new JsonArray();
        for (int i = 1; i <= 20; i++) {
            JsonObject s = new JsonObject();
            s.addProperty("plate_service_id", 900 + i);
            s.addProperty("service_id", 900 + i);
            s.addProperty("name", "服务" + i);
            twenty.add(s);
        }
        // Replaces the recommend-list answer for plate 7 before the tab opens, so the home loads
        // all twenty. open() is not used here because it waits for four cells.
        write("GET/fcfind/appservice/recommendList@plate_id=7.json", "{\"code\": 200, \"data\": " + twenty + "}");
        saveUser("5");
        home = openTab(3);
        mine = home.getView().findViewById(R.id.recyclerHomeService);
        plates = home.getView().findViewById(R.id.recycler);
        // The wait asks for 20 items for 20 services, so at the limit no "more" cell is counted.
        waitUntil(() -> mine.getAdapter().getItemCount() == 20 && plates.getAdapter() != null);

        home.getView().findViewById(R.id.tvEdit).performClick();
        idle(100);
        service(0, 1).performClick();
        // At 20 services a tapped plus cell is refused with the limit toast, and the list keeps
        // its size.
        assertEquals("最多添加20个服务", ShadowToast.getTextOfLatestToast());
        assertEquals(20, mine.getAdapter().getItemCount());

        // remove one, then cancel: the saved list comes back
        at(mine, 0).performClick();
        idle(100);
        assertEquals(19, mine.getAdapter().getItemCount());
        // Counting the recommend-list requests before Cancel shows that Cancel reloads the saved
        // list from the backend rather than undoing the change locally.
        int asked = count("fcfind/appservice/recommendList");
        home.getView().findViewById(R.id.tvCancel).performClick();
        waitUntil(() -> count("fcfind/appservice/recommendList") > asked && mine.getAdapter().getItemCount() == 20);
        // Cancel sends no save: no settingRecommend request was made anywhere in this test.
        assertNull(backend.last("fcfind/appservice/settingRecommend"));
    }

    private int count(String path) {
        int n = 0;
        for (backend.Backend.Request r : backend.requests()) {
            // Recorded paths carry a leading slash that the callers leave out.
            if (r.path.equals("/" + path)) n++;
        }
        return n;
    }

    @Test
    public void cancellingAnEditListsEachPlateOnce() {
        saveUser("5");
        open();
        home.getView().findViewById(R.id.tvEdit).performClick();
        // Keeping the old adapter lets the wait notice that Cancel set a new one; the count of 2
        // then shows the plates were replaced, not appended.
        RecyclerView.Adapter<?> before = plates.getAdapter();
        home.getView().findViewById(R.id.tvCancel).performClick();
        waitUntil(() -> plates.getAdapter() != before);
        assertEquals(2, plates.getAdapter().getItemCount());
    }

    @Test
    public void editingAsksASignInFirst() {
        // No saveUser here, so no member is signed in.
        open();
        home.getView().findViewById(R.id.tvEdit).performClick();
        // The sign-in screen is started by an implicit action built from the package name, not by
        // a class.
        Intent login = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(RuntimeEnvironment.getApplication().getPackageName() + ".usercenter.login", login.getAction());
        assertEquals(View.GONE, home.getView().findViewById(R.id.clHomeServiceEdit).getVisibility());
    }

    @Test
    public void aTappedServiceOpensAfterItsAuthorizationIsChecked() {
        saveUser("5");
        open();

        // a native service that needs no consent: its page in the native host
        service(0, 1).performClick();
        // The page opens only once the authorization request has returned, hence the wait; peek
        // leaves the intent in place for the get below.
        waitUntil(() -> shadowOf(home.getActivity()).peekNextStartedActivity() != null);
        Intent nativePage = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(CommonActivity.class.getName(), nativePage.getComponent().getClassName());
        assertEquals("com.ixnevex.fc.android.sdk.navi.ui.DefaultFragment", nativePage.getStringExtra("android_src"));
        // The service's ak value reaches the native host as the auth_key extra.
        assertEquals("ak-4", nativePage.getStringExtra("auth_key"));
        // The authorization check is asked for with the tapped service's id and the member id.
        assertEquals("4", backend.last("fcfind/api/getAuthorizeInfo").params.get("service_id"));
        assertEquals("5", backend.last("fcfind/api/getAuthorizeInfo").params.get("member_id"));

        // a service that needs the member's consent, not given yet: the consent page
        service(1, 1).performClick();
        waitUntil(() -> shadowOf(home.getActivity()).peekNextStartedActivity() != null);
        Intent consent = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(ServiceAuthenticationActivity.class.getName(), consent.getComponent().getClassName());
        // The consent page gets the service id, its name, its H5 address and the consent text, all
        // from the authorization answer and the service.
        assertEquals(6, consent.getIntExtra("serviceId", 0));
        assertEquals("快递查询", consent.getStringExtra("serviceName"));
        assertEquals("http://127.0.0.1:8089/h5/service6.html", consent.getStringExtra("serviceH5"));
        assertTrue(consent.getStringExtra("authenticationData").contains("快递查询将获取您的手机号"));

        // a native service that wants the sign-in passed on (signed in), and an H5 service of my
        // services: their pages open
        service(1, 0).performClick();
        at(mine, 0).performClick();
        List<String> pages = new ArrayList<>();
        // Both taps are made before waiting, and each poll takes at most one started activity, so
        // the loop collects the two pages as their checks answer.
        waitUntil(() -> {
            Intent next = shadowOf(home.getActivity()).getNextStartedActivity();
            if (next != null) pages.add(next.getComponent().getClassName() + " " + next.getStringExtra("load_url"));
            return pages.size() == 2;
        });
        // the two checks answer in either order
        Collections.sort(pages);
        assertEquals("[" + CommonH5Activity.class.getName() + " http://127.0.0.1:8089/h5/service1.html, "
                + CommonH5Activity.class.getName() + " http://127.0.0.1:8089/h5/service5.html]", pages.toString());
    }

    @Test
    public void theSearchListsTheMatchingServicesAndTheScanOpensTheScanner() {
        saveUser("5");
        open();
        EditText key = home.getView().findViewById(R.id.edit_key);
        key.setText("快递");
        // The search runs on the Enter key's key-up event, not while typing.
        key.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        idle(100);
        // The results appear in a child fragment of the home, tagged with its class name, while
        // the plate list is hidden.
        Fragment search = home.getChildFragmentManager().findFragmentByTag(TMDiscoverSearchFragment.class.getName());
        assertTrue(search != null);
        assertEquals(View.GONE, home.getView().findViewById(R.id.plate_list).getVisibility());
        RecyclerView results = search.getView().findViewById(R.id.recycler);
        // Exactly one fixture service matches the key.
        assertEquals(1, results.getAdapter().getItemCount());
        View hit = at(results, 0);
        assertEquals("快递查询", ((TextView) hit.findViewById(R.id.title_tv)).getText().toString());

        // a result goes through the home's authorization check
        hit.performClick();
        waitUntil(() -> shadowOf(home.getActivity()).peekNextStartedActivity() != null);
        assertEquals(ServiceAuthenticationActivity.class.getName(),
                shadowOf(home.getActivity()).getNextStartedActivity().getComponent().getClassName());

        // an empty box brings the plates back
        key.setText("");
        idle(100);
        // Clearing the text, with no Enter, is enough to remove the search fragment and show the
        // plates again.
        assertNull(home.getChildFragmentManager().findFragmentByTag(TMDiscoverSearchFragment.class.getName()));
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.plate_list).getVisibility());

        // scan, with the camera allowed
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The camera permission is granted first, so the tap starts the scanner directly instead
        // of asking for the permission.
        home.getView().findViewById(R.id.image_scan).performClick();
        assertEquals(QRActivity.class.getName(), shadowOf(home.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Tests single factory components and list adapters inside a bare Robolectric activity, without
 * going through the main screen. Each test makes a host with host() and attaches the component or
 * adapter. It then feeds in JSON that json() turns into beans, clicks views, and checks the
 * started intents and the requests the backend recorded. The subscribe strip and the gold-mall
 * rows wait on server replies, so those tests wait on backend.last or countOf before they assert.
 * The special-list tests call getView directly and need no waiting.
 */
package com.zenbefen.android.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnevex.fc.android.sdk.core.user.UserManager;
import com.zenbefen.android.factory.adapter.ModGoldMallStyle1ManageAddressAdapter;
import com.zenbefen.android.factory.adapter.ModPoliticiansStyle2AreaAdapter;
import com.zenbefen.android.factory.adapter.SpecialDetailListType2Adapter;
import com.zenbefen.android.factory.adapter.SpecialExpertAdapter;
import com.zenbefen.android.factory.adapter.SpecialItemView9;
import com.zenbefen.android.factory.bean.GoldMallAddressBean;
import com.zenbefen.android.factory.bean.ItemBaseBean;
import com.zenbefen.android.factory.bean.Politicians2Bean;
import com.zenbefen.android.factory.bean.SpecialContent;
import com.zenbefen.android.factory.comp.CompSubscribeStyle2;
import com.zenbefen.android.factory.comp.WebViewDialogActivity;
import com.zenbefen.android.factory.main.MainTabActivity;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.SpecialStyle1Util;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.views.ListViewLayout;
import com.zenbefen.android.factory.views.mixlist.ItemView5;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/** The factory's components and list adapters, each shown in a screen as the module that holds it does. */
public class ComponentsTest extends FactoryTestBase {

    /**
     * setup() takes the plain Activity through create, start and resume. Components get a live
     * context from it, which they need for startActivity, and shadowOf(activity) can then report
     * the intents they start.
     */
    private Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The element type comes from the anonymous TypeToken subclass made at each call site, which
     * keeps the generic argument after erasure. With a raw ArrayList type, Gson would fill the
     * list with maps instead of beans.
     */
    private static <T> ArrayList<T> json(String json, TypeToken<ArrayList<T>> type) {
        return new Gson().fromJson(json, type.getType());
    }

    @Test
    public void theSubscribeStripShowsSitesAndSubscribesAfterSignIn() {
        Activity activity = host();
        // getInstance is declared with a more general return type, hence the cast. The strip
        // becomes the content view before it gets its module data, so the cards it adds are
        // attached to the window.
        CompSubscribeStyle2 strip = (CompSubscribeStyle2) CompSubscribeStyle2.getInstance(activity);
        activity.setContentView(strip);
        // The module data names the two endpoints the strip uses: the list it loads sites from and
        // the path a subscribe click posts to. Both are relative paths, and they show up in the
        // recorded requests as /factory/subscribe/list and /factory/subscribe/do.
        strip.setModule_data(ConfigureUtils.toMap("{\"api\": {\"list_subscribe\": \"factory/subscribe/list\","
                + " \"har_to_subscribe\": \"factory/subscribe/do\"}, \"attrs\": {\"CompSubscribe\": {\"subscribeTitle\": \"推荐订阅\"}}}"));
        LinearLayout cards = strip.findViewById(com.zenbefen.android.factory.comp.compsubscribestyle2.R.id.subscirbe2_ll);
        // Loading is asynchronous. The card container reaching two children means the list answer
        // has been bound, one card per site.
        waitUntil(() -> cards.getChildCount() == 2);
        assertTrue(strip.hasData());
        TextView status = cards.getChildAt(0).findViewById(com.zenbefen.android.factory.comp.compsubscribestyle2.R.id.subscribe2_item_status_tv);
        // The first site is not yet subscribed and the second already is, so their status labels
        // read differently.
        assertEquals("订阅", status.getText().toString());
        assertEquals("已订阅", ((TextView) cards.getChildAt(1).findViewById(
                com.zenbefen.android.factory.comp.compsubscribestyle2.R.id.subscribe2_item_status_tv)).getText().toString());

        // not signed in: the sign-in comes first, then the strip reloads
        int lists = countOf("/factory/subscribe/list");
        // The list-request count is taken before the click, so the wait below sees a reload caused
        // by the sign-in and not the first load. With no user saved, clicking the status starts an
        // activity instead of posting a subscribe request.
        status.performClick();
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        // Saving user 7 and calling notifyLogin stand for a finished sign-in. The strip reacts by
        // loading its list again, which the rising request count shows.
        saveUser("7");
        UserManager.getInstance().notifyLogin();
        waitUntil(() -> countOf("/factory/subscribe/list") > lists);

        // The status view is looked up afresh after the reload instead of reusing status, because
        // the reload may rebuild the cards.
        TextView again = cards.getChildAt(0).findViewById(com.zenbefen.android.factory.comp.compsubscribestyle2.R.id.subscribe2_item_status_tv);
        again.performClick();
        waitUntil(() -> backend.last("/factory/subscribe/do") != null);
        Backend.Request sub = backend.last("/factory/subscribe/do");
        // Signed in, the same click posts operation sub with the first site's id, 1.
        assertEquals("sub", sub.params.get("operation"));
        assertEquals("1", sub.params.get("site_id"));

        // an outlink site opens its page
        cards.getChildAt(1).performClick();
        // Clicking the second card itself, not its status label, opens the site's outlink as a web
        // page. The check only looks for the page path anywhere in the extras, whatever key holds
        // it.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertTrue(web.getExtras().toString().contains("h5/site2.html"));
    }

    /**
     * Counts every recorded request whose path matches exactly. Query parameters are kept in
     * params apart from path, so they never affect the match.
     */
    private int countOf(String path) {
        int n = 0;
        for (Backend.Request r : backend.requests()) if (r.path.equals(path)) n++;
        return n;
    }

    @Test
    public void theWebDialogShowsItsLinkAndCloses() {
        // The dialog takes the page to show from the key_alert_link extra.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), WebViewDialogActivity.class);
        intent.putExtra("key_alert_link", "http://127.0.0.1:8089/h5/alert.html");
        WebViewDialogActivity dialog = launch(WebViewDialogActivity.class, intent);
        WebView web = find(dialog.getWindow().getDecorView(), WebView.class);
        // getLastLoadedUrl reports what loadUrl was given, so this checks that the extra reached
        // the WebView unchanged without any page being fetched.
        assertEquals("http://127.0.0.1:8089/h5/alert.html", shadowOf(web).getLastLoadedUrl());
        // The close icon's id comes from the compactivityput R class. Clicking it finishes the
        // activity.
        dialog.findViewById(com.zenbefen.android.factory.comp.compactivityput.R.id.iv_close).performClick();
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void goldMallAddressRowsSetTheDefaultAndDelete() {
        Activity activity = host();
        // ListViewLayout holds a ListView. Throughout this test, getView is called directly with
        // layout.getListView() as the parent, and rows are never read from the screen.
        ListViewLayout layout = new ListViewLayout(activity);
        activity.setContentView(layout);
        // The two endpoints share one path and differ only in the a query parameter. Because the
        // backend records that parameter as a param, the delete check reads params.get("a").
        ModGoldMallStyle1ManageAddressAdapter adapter = new ModGoldMallStyle1ManageAddressAdapter(activity, layout, "goldmall",
                ConfigureUtils.toMap("{\"jfmallsc_apijfmall_contact_setDefault\": \"factory/goldmall/contact?a=setDefault\","
                        + " \"jfmallsc_apijfmall_contact_delete\": \"factory/goldmall/contact?a=delete\"}"));
        layout.setAdapter(adapter);
        // There are two addresses. The first is already the default and has no area or address.
        // The second is not the default, so its row offers set-default.
        ArrayList<GoldMallAddressBean> list = json("[{\"id\": \"1\", \"receiver\": \"张三\", \"is_default\": \"1\"},"
                + " {\"id\": \"2\", \"receiver\": \"李四\", \"local_area\": \"城区\", \"address\": \"一路1号\", \"is_default\": \"0\"}]",
                new TypeToken<ArrayList<GoldMallAddressBean>>() {});
        adapter.appendData(list);
        View row = adapter.getView(1, null, layout.getListView());
        // The address line joins local_area and address with one space: 城区 and 一路1号 give 城区 一路1号.
        assertEquals("城区 一路1号", ((TextView) row.findViewById(com.zenbefen.android.factory.modgoldmallstyle1.R.id.goldmall_manage_address_item_address)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(com.zenbefen.android.factory.modgoldmallstyle1.R.id.goldmall_manage_address_set_default).getVisibility());

        // Set-default on row 1 posts id 2. After the reply, the adapter reorders so the new
        // default sits at position 0. The wait detects this by reading the receiver name in row 0.
        row.findViewById(com.zenbefen.android.factory.modgoldmallstyle1.R.id.goldmall_manage_address_edit_default).performClick();
        waitUntil(() -> "李四".equals(name(adapter, layout, 0)));
        assertEquals("2", backend.last("/factory/goldmall/contact").params.get("id"));
        // After the swap, row 0 carries the default badge, and row 1, the former default, now
        // offers set-default.
        assertEquals("the new default is first and marked", View.VISIBLE, adapter.getView(0, null, layout.getListView())
                .findViewById(com.zenbefen.android.factory.modgoldmallstyle1.R.id.goldmall_manage_address_default).getVisibility());
        assertEquals(View.VISIBLE, adapter.getView(1, null, layout.getListView())
                .findViewById(com.zenbefen.android.factory.modgoldmallstyle1.R.id.goldmall_manage_address_set_default).getVisibility());

        // Delete on row 0 posts a=delete, and after the reply the row is removed, leaving a count
        // of one.
        View first = adapter.getView(0, null, layout.getListView());
        first.findViewById(com.zenbefen.android.factory.modgoldmallstyle1.R.id.goldmall_manage_address_delete).performClick();
        waitUntil(() -> adapter.getCount() == 1);
        assertEquals("delete", backend.last("/factory/goldmall/contact").params.get("a"));

        // Edit sends no request. It starts MainTabActivity with a bundle under extra whose page
        // names the new-address module, so the form opens as a module page.
        adapter.getView(0, null, layout.getListView()).findViewById(
                com.zenbefen.android.factory.modgoldmallstyle1.R.id.goldmall_manage_address_edit).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("ModGoldMallStyle1NewAddress", edit.getBundleExtra("extra").getString("page"));
    }

    /**
     * Builds the row anew on each call, so the name reflects the adapter's current data. This
     * makes it usable as a wait condition while the reorder is still pending.
     */
    private static String name(ModGoldMallStyle1ManageAddressAdapter adapter, ListViewLayout layout, int position) {
        return ((TextView) adapter.getView(position, null, layout.getListView())
                .findViewById(com.zenbefen.android.factory.modgoldmallstyle1.R.id.goldmall_manage_address_item_username)).getText().toString();
    }

    @Test
    public void politiciansAreasListTheirPlacesAndWorkers() {
        Activity activity = host();
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(rv);
        ModPoliticiansStyle2AreaAdapter adapter = new ModPoliticiansStyle2AreaAdapter(activity, "politicians", 0xffd81e06);
        rv.setAdapter(adapter);
        // There is one area with three places, and the middle place has an empty name.
        List<Politicians2Bean> areas = json("[{\"id\": \"1\", \"name\": \"城区\", \"childs_column_data\": ["
                + "{\"id\": \"11\", \"name\": \"东街道\"}, {\"id\": \"12\", \"name\": \"\"}, {\"id\": \"13\", \"name\": \"西街道\"}]}]",
                new TypeToken<ArrayList<Politicians2Bean>>() {});
        adapter.appendData(areas);
        // The RecyclerView adds its children on a later layout pass, hence the wait for the single
        // area row.
        waitUntil(() -> rv.getChildCount() == 1);
        ViewGroup places = rv.getChildAt(0).findViewById(com.zenbefen.android.factory.modpoliticiansstyle2.R.id.politicians2_area_item_flexbox);
        assertEquals("a place without a name is left out", 2, places.getChildCount());
        // Because the unnamed place is skipped, child 1 is the third entry, id 13. Its click opens
        // the area-worker page with that place's id and its name under AREAWORKER.
        places.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("ModPoliticiansStyle2AreaWorker", next.getBundleExtra("extra").getString("page"));
        assertEquals("13", next.getBundleExtra("extra").getString("id"));
        assertEquals("西街道", next.getBundleExtra("extra").getString("AREAWORKER"));

        // A second adapter on the same RecyclerView lists duties, each with a nested RecyclerView
        // of people. The wait needs both the outer row and the inner child, because the inner list
        // lays out on its own pass.
        com.zenbefen.android.factory.adapter.ModPoliticiansStyle2AreaAdapter2 duties =
                new com.zenbefen.android.factory.adapter.ModPoliticiansStyle2AreaAdapter2(activity, "politicians");
        rv.setAdapter(duties);
        duties.appendData(json("[{\"id\": \"2\", \"name\": \"书记\", \"childs_column_data\": [{\"id\": \"21\", \"name\": \"王五\", \"keywords\": \"主持全面工作\"}]}]",
                new TypeToken<ArrayList<Politicians2Bean>>() {}));
        waitUntil(() -> rv.getChildCount() == 1 && ((RecyclerView) rv.getChildAt(0).findViewById(
                com.zenbefen.android.factory.modpoliticiansstyle2.R.id.politicians2_area_item_worker)).getChildCount() == 1);
        RecyclerView workers = rv.getChildAt(0).findViewById(com.zenbefen.android.factory.modpoliticiansstyle2.R.id.politicians2_area_item_worker);
        // A person's click opens detail page 1 with that person's id, 21.
        workers.getChildAt(0).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals("ModPoliticiansStyle2Detail1", next.getBundleExtra("extra").getString("page"));
        assertEquals("21", next.getBundleExtra("extra").getString("id"));
    }

    @Test
    public void specialListsPickTheirRowsAndOpenTheirItems() {
        Activity activity = host();
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        activity.setContentView(rv);
        SpecialExpertAdapter experts = new SpecialExpertAdapter(activity, "special", new SpecialStyle1Util(activity));
        // Three experts are appended, but getItemCount reports at most the cap of 2.
        experts.setMaxItemCount(2);
        rv.setAdapter(experts);
        experts.appendData(json("[{\"id\": \"1\", \"title\": \"专家一\", \"brief\": \"简介\", \"outlink\": \"http://127.0.0.1:8089/h5/e1.html\"},"
                + " {\"id\": \"2\", \"title\": \"专家二\"}, {\"id\": \"3\", \"title\": \"专家三\"}]", new TypeToken<ArrayList<SpecialContent>>() {}));
        assertEquals("no more than the module's count", 2, experts.getItemCount());
        waitUntil(() -> rv.getChildCount() == 2);
        // The first expert has an outlink, so clicking its card opens that page, whose path
        // appears in the intent extras.
        rv.getChildAt(0).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getExtras().toString().contains("h5/e1.html"));

        android.widget.ListView list = new android.widget.ListView(activity);
        // The adapter gets a null second argument and the database from Util.getFinalDb. An empty
        // module map is set before any data arrives.
        SpecialDetailListType2Adapter rows = new SpecialDetailListType2Adapter(activity, null, Util.getFinalDb());
        rows.setModuleData(new java.util.HashMap<>());
        // The row view is chosen from cssid and module_id. Both tuji rows, one with cssid 5 and
        // one without, build as ItemView5. The news row builds as SpecialItemView9 with view type
        // 9.
        rows.appendData(json("[{\"id\": \"1\", \"title\": \"图集\", \"cssid\": \"5\", \"module_id\": \"tuji\"},"
                + " {\"id\": \"2\", \"title\": \"图集二\", \"module_id\": \"tuji\"}, {\"id\": \"3\", \"title\": \"文章\", \"module_id\": \"news\"}]",
                new TypeToken<ArrayList<ItemBaseBean>>() {}));
        assertTrue(rows.getView(0, null, list) instanceof ItemView5);
        assertTrue(rows.getView(1, null, list) instanceof ItemView5);
        View article = rows.getView(2, null, list);
        assertTrue(article instanceof SpecialItemView9);
        assertEquals(9, rows.getItemViewType(2));
        // The article's click starts an activity whose extra bundle carries sign news, the row's
        // module_id.
        article.performClick();
        assertEquals("news", shadowOf(activity).getNextStartedActivity().getBundleExtra("extra").getString("sign"));
        // A fresh view for row 0 is still not the article view, so the view type is decided per
        // row and not carried over from the previous getView call.
        assertFalse(rows.getView(0, null, list) instanceof SpecialItemView9);
    }

    @Test
    public void aSpecialRowWithoutStyleOrModuleShowsAsAnArticle() {
        Activity activity = host();
        SpecialDetailListType2Adapter rows = new SpecialDetailListType2Adapter(activity, null, Util.getFinalDb());
        rows.setModuleData(new java.util.HashMap<>());
        // A row with neither cssid nor module_id falls back to the article view.
        rows.appendData(json("[{\"id\": \"4\", \"title\": \"文章\"}]", new TypeToken<ArrayList<ItemBaseBean>>() {}));
        assertTrue(rows.getView(0, null, new android.widget.ListView(activity)) instanceof SpecialItemView9);
    }
}

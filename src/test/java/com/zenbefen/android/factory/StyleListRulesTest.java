/*
 * Tests the style list's loading rules against backend answers kept as files, and the parser that
 * reads its rows. The UI tests use three helpers. useColumn rewrites the saved app config so tab 0
 * asks for another column. tab0 finds the tab's fragment once its view exists. hint finds a text
 * view by its exact text. The UI tests delete or write answer files, then wait on the adapter's
 * row count or a hint's visibility. The parser tests call StyleListDataParser directly; it keeps a
 * paging offset between calls, so each of them first resets it with setOffset(0).
 */
package com.zenbefen.android.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbefen.android.factory.bean.StyleListBean;
import com.zenbefen.android.factory.util.StyleListDataParser;
import com.zenbefen.android.factory.variables.StyleListStyle3Variable;
import com.zenbefen.android.factory.views.recyclerview.RecyclerViewLayout;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;

/** The loading rules of the style list: cache, failure, empty answer, and how rows are read. */
public class StyleListRulesTest extends FactoryTestBase {
    private static final String CONFIG = "GET/api/Appconf/getConfig@file_name=app_config.json";

    /**
     * Scans every TextView under the fragment's view and returns the first whose text equals text
     * exactly. It fails the test instead of returning null, so callers can use the result at once.
     */
    private TextView hint(ModStyleListStyle3Fragment fragment, String text) {
        for (TextView view : findAll(fragment.getView(), TextView.class)) {
            if (text.equals(view.getText().toString())) return view;
        }
        throw new AssertionError("no " + text);
    }

    /** Tab 0 asks for another column of the list. */
    private void useColumn(String column) throws Exception {
        // The config answer lives under data at the CONFIG name. Only the substring "column_id=1"
        // is replaced, so a config without it is written back unchanged. useColumn must run before
        // tab0 so the fragment's first request already goes to the new column; for example
        // useColumn("404") leads to GET/factory/style3/list@column_id=404.json.
        File config = new File(data, CONFIG);
        String json = new String(java.nio.file.Files.readAllBytes(config.toPath()), "UTF-8");
        write(CONFIG, json.replace("column_id=1", "column_id=" + column));
    }

    private ModStyleListStyle3Fragment tab0() {
        com.ixnevex.fc.android.sdk.navi.ui.MainActivity main = main();
        // A fragment can be in the manager before its view is made, so this waits for one that has
        // a view; hint and find would fail on a null view.
        waitUntil(() -> {
            for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof ModStyleListStyle3Fragment && f.getView() != null) return true;
            }
            return false;
        });
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ModStyleListStyle3Fragment) return (ModStyleListStyle3Fragment) f;
        }
        throw new AssertionError();
    }

    @Test
    public void theLastAnswerIsShownWhenTheBackendFails() {
        openStyleList();
        // The first load has already shown the rows. Deleting the answer file makes the next
        // request for column 1 fail, and the 13 earlier rows must stay.
        assertTrue(new File(data, "GET/factory/style3/list@column_id=1.json").delete());
        ModStyleListStyle3Fragment again = tab0();
        RecyclerView rv = find(again.getView(), RecyclerView.class);
        waitUntil(() -> rv.getAdapter().getItemCount() == 13);
        // Waiting again and re-checking shows that the failed request does not clear the rows or
        // bring up the failure hint once it ends.
        idle(500);
        assertEquals(13, rv.getAdapter().getItemCount());
        assertEquals(View.GONE, hint(again, "加载失败，点击重试").getVisibility());
    }

    @Test
    public void aFailureWithNothingShownOffersARetry() throws Exception {
        // No answer file exists for column 404, so the first load fails with no rows and the retry
        // hint appears.
        useColumn("404");
        ModStyleListStyle3Fragment fragment = tab0();
        TextView failure = hint(fragment, "加载失败，点击重试");
        waitUntil(() -> failure.getVisibility() == View.VISIBLE);
        // The answer is written before the click, so the retry succeeds with one row and the
        // failure hint goes away.
        write("GET/factory/style3/list@column_id=404.json", "{\"data\": [{\"id\": \"1\", \"cssid\": \"16\", \"title\": \"重试成功\"}]}");
        failure.performClick();
        RecyclerView rv = find(fragment.getView(), RecyclerView.class);
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, failure.getVisibility());
    }

    @Test
    public void anEmptyAnswerShowsTheEmptyState() throws Exception {
        useColumn("0");
        // An empty data array counts as an empty answer, not a failure. The empty hint shows, the
        // failure hint stays hidden and the adapter has 0 rows.
        write("GET/factory/style3/list@column_id=0.json", "{\"data\": []}");
        ModStyleListStyle3Fragment fragment = tab0();
        TextView empty = hint(fragment, "暂无数据");
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, find(fragment.getView(), RecyclerView.class).getAdapter().getItemCount());
        assertEquals(View.GONE, hint(fragment, "加载失败，点击重试").getVisibility());
        assertTrue(find(fragment.getView(), RecyclerViewLayout.class) != null);
    }

    @Test
    public void rowsAreReadWithTheModuleSettings() {
        String json = "{\"data\": [{\"id\": \"a\", \"cssid\": \"6\", \"is_top\": \"1\"}, {\"id\": \"b\", \"cssid\": \"6\"},"
                + " {\"id\": \"c\", \"cssid\": \"2\", \"childs\": [{\"id\": \"c1\"}]}, {\"id\": \"d\"}]}";
        // listDefaultStyle is static and shared. It is set to 8 so that row d, which has no cssid,
        // reads as "8"; the last line puts it back to 6.
        StyleListStyle3Variable.listDefaultStyle = 8;
        StyleListDataParser.setOffset(0);
        // With both flags true, the cssid 2 row c moves to the front and a's is_top "1" reads as
        // "0". That gives the order c, a, b, d. Row b is the last of the run of style 6, so it is
        // marked last.
        ArrayList<StyleListBean> rows = StyleListDataParser.getStyleList3Beans(json, true, true);
        assertEquals("the rolling notice goes first", "c", rows.get(0).getId());
        assertEquals(1, rows.get(0).getSubStyeListBeans().size());
        assertEquals("0", rows.get(1).getIs_top());
        assertEquals("a row without a style takes the module's default", "8", rows.get(3).getCssid());
        assertFalse(rows.get(1).isLast());
        assertTrue("the last row of a run of one style ends its card", rows.get(2).isLast());
        // Each parsed row moves the offset by one: 4 rows take it from 0 to 4, and the second call
        // below takes it to 8.
        assertEquals(4, StyleListDataParser.getOffset());

        // With both flags false, rows keep their given order and a keeps is_top "1".
        rows = StyleListDataParser.getStyleList3Beans(json, false, false);
        assertEquals("a", rows.get(0).getId());
        assertEquals("1", rows.get(0).getIs_top());
        assertEquals("the next page starts after both", 8, StyleListDataParser.getOffset());
        // An empty data array and text that is not JSON both give null rather than an empty list.
        assertNull(StyleListDataParser.getStyleList3Beans("{\"data\": []}", false, false));
        assertNull(StyleListDataParser.getStyleList3Beans("<html>", false, false));
        StyleListStyle3Variable.listDefaultStyle = 6;
    }

    @Test
    public void rollingNoticesKeepTheirOrderAtTheTop() {
        StyleListDataParser.setOffset(0);
        // A bare JSON array with no data wrapper is read as well. Both cssid 2 rows move ahead of
        // a and keep their order, n1 then n2.
        ArrayList<StyleListBean> rows = StyleListDataParser.getStyleList3Beans("[{\"id\": \"a\", \"cssid\": \"6\"},"
                + " {\"id\": \"n1\", \"cssid\": \"2\"}, {\"id\": \"n2\", \"cssid\": \"2\"}]", true, false);
        assertEquals("n1", rows.get(0).getId());
        assertEquals("n2", rows.get(1).getId());
        assertEquals("a", rows.get(2).getId());
    }
}

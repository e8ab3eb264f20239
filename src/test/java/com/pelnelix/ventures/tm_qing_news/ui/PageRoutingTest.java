/*
 * Checks the static routing rules of the news pages without opening a screen. itemBinder maps one
 * article, parsed from JSON with Gson, to a renderer index, and plateBinder maps a module template
 * name to one. CategoryHelper turns a channel into a fragment class name and builds that fragment
 * with its arguments. The Robolectric application context is needed only for newInstance.
 */
package com.pelnelix.ventures.tm_qing_news.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.pelnelix.ventures.tm_qing_news.common.CategoryHelper;
import com.pelnelix.ventures.tm_qing_news.pojo.Information;
import com.pelnelix.ventures.tm_qing_news.pojo.PCategory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Which page a channel gets, and which renderer draws each module and article of its list. */
@RunWith(RobolectricTestRunner.class)
public class PageRoutingTest {

    /**
     * Gson fills only the fields named in the JSON, so each case sets just the fields that the
     * rule under test reads.
     */
    private static Information item(String json) {
        return new Gson().fromJson(json, Information.class);
    }

    /**
     * Styles 0, 1, 3, big, video and leader give renderers 0, 1, 2, 3, 4 and 6. A known style wins
     * over the pictures: style 0 with a thumbnail still gives 0.
     */
    @Test
    public void articlesAreDrawnByStyleOrElseByTheirPictures() {
        assertEquals(0, TMNewsPageFragment.itemBinder(item("{\"style\":\"0\",\"thumbnail\":\"a\"}")));
        assertEquals(1, TMNewsPageFragment.itemBinder(item("{\"style\":\"1\"}")));
        assertEquals(2, TMNewsPageFragment.itemBinder(item("{\"style\":\"3\"}")));
        assertEquals(3, TMNewsPageFragment.itemBinder(item("{\"style\":\"big\"}")));
        assertEquals(4, TMNewsPageFragment.itemBinder(item("{\"style\":\"video\"}")));
        assertEquals(6, TMNewsPageFragment.itemBinder(item("{\"style\":\"leader\"}")));
        // an ad is an ad card whatever its style
        assertEquals(5, TMNewsPageFragment.itemBinder(item("{\"style\":\"1\",\"is_adv\":1}")));
        // no known style: no picture, one, three
        assertEquals(0, TMNewsPageFragment.itemBinder(item("{}")));
        // With no style, the number of comma-separated thumbnails picks the renderer: none gives
        // 0, one gives 1 and three give 2.
        assertEquals(1, TMNewsPageFragment.itemBinder(item("{\"thumbnail\":\"a\"}")));
        assertEquals(2, TMNewsPageFragment.itemBinder(item("{\"thumbnail\":\"a,b,c\"}")));
    }

    /**
     * banner gives 0 and hot_comment gives 6, while grid_five and political_voice share 10. list
     * and a null template both give -1.
     */
    @Test
    public void modulesAreDrawnByTheirTemplateAndOtherPlatesAreListed() {
        assertEquals(0, TMNewsPageFragment.plateBinder("banner"));
        assertEquals(6, TMNewsPageFragment.plateBinder("hot_comment"));
        assertEquals(10, TMNewsPageFragment.plateBinder("grid_five"));
        assertEquals(10, TMNewsPageFragment.plateBinder("political_voice"));
        assertEquals(-1, TMNewsPageFragment.plateBinder("list"));
        assertEquals(-1, TMNewsPageFragment.plateBinder(null));
    }

    @Test
    public void aChannelGetsItsModulesPageOrItsNewsList() {
        // A plain plate id gives the news list page. isOther with a type name gives the class
        // named for that type, and a url gives the H5 page constant.
        Context context = RuntimeEnvironment.getApplication();
        PCategory.Category news = new PCategory.Category();
        news.plateId = 3;
        assertEquals(TMNewsPageFragment.class.getName(), CategoryHelper.getFragmentName(news));

        PCategory.Category burst = new PCategory.Category();
        burst.isOther = 1;
        burst.typeName = "burst";
        assertEquals("org.quavetor.app.ui.DiscloseNoTopFragment", CategoryHelper.getFragmentName(burst));

        PCategory.Category web = new PCategory.Category();
        web.url = "http://127.0.0.1:8089/h5/plate.html";
        assertEquals(CategoryHelper.H5_FRAGMENT, CategoryHelper.getFragmentName(web));

        // a module that is not in this build falls back to the news list of the plate it names
        PCategory.Category live = new PCategory.Category();
        live.isOther = 1;
        live.typeName = "politics";
        live.plateId = 8;
        live.otherPlateId = 80;
        // The name is stored on the channel before newInstance, which builds the page for this
        // channel.
        live.fragmentName = CategoryHelper.getFragmentName(live);
        Fragment page = CategoryHelper.newInstance(context, live, "main");
        assertSame(TMNewsPageFragment.class, page.getClass());
        // The fallback page takes otherPlateId 80, not plateId 8, as plate_id. It also carries the
        // type passed to newInstance as its type argument.
        assertEquals(80, page.getArguments().getInt("plate_id"));
        assertEquals("main", page.getArguments().getString("type"));
    }
}

/*
 * Checks which screen NavigateUtils.navigate opens for each kind of news item and what
 * getNavigateType reports for it. The kinds covered are a plain article, a gallery, a video, a
 * live item, a service, an outside link, an ad, an audio article and a topic. There is no backend
 * here: each test runs on the Robolectric runner with a fresh FragmentActivity. Items are built by
 * hand with only the fields that select their kind, and the intent started by navigation is read
 * back from the activity's shadow.
 */
package com.pelnelix.ventures.tm_qing_news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.pelnelix.ventures.tm_qing_news.common.NavigateUtils;
import com.pelnelix.ventures.tm_qing_news.pojo.AdvertisResp;
import com.pelnelix.ventures.tm_qing_news.pojo.Information;
import com.pelnelix.ventures.tm_qing_news.pojo.LiveModuleInfo;
import com.pelnelix.ventures.tm_qing_news.pojo.ServiceInfo;
import com.pelnelix.ventures.tm_qing_news.pojo.Star;
import com.pelnelix.ventures.tm_qing_news.pojo.VideoInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** What a tapped news item opens, by its kind. */
@RunWith(RobolectricTestRunner.class)
public class NavigateTest {
    private FragmentActivity activity;

    @Before
    public void setUp() {
        // A new activity before each test keeps the record of started intents empty at the start
        // of every test.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * Returns the intent that navigation started, or null when it started none.
     */
    private Intent open(Information item) {
        NavigateUtils.navigate(activity, item);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The title is "t" followed by the id, so item(3) gets the title "t3", which the gallery test
     * checks.
     */
    private static Information item(int id) {
        Information item = new Information();
        item.informationId = id;
        item.informationTitle = "t" + id;
        return item;
    }

    @Test
    public void anArticleOpensItsPageWithTheStarOfItsFavourite() {
        Information article = item(1);
        article.h5url = "http://127.0.0.1:8089/h5/1.html";
        article.type = 2; // a theme article
        Intent intent = open(article);
        assertEquals(NavigateUtils.H5_ACTIVITY, intent.getComponent().getClassName());
        assertEquals(article.h5url, intent.getStringExtra("LOAD_URL"));
        // The paramStr extra holds the item as a Star in JSON, and picType carries the item's
        // type, 2 here.
        Star star = new Gson().fromJson(intent.getStringExtra("paramStr"), Star.class);
        assertEquals(1, star.informationId);
        assertEquals(2, star.picType);
        assertEquals(article.h5url, star.h5url);
        // A plain article with a page gets no navigate type.
        assertNull(NavigateUtils.getNavigateType(activity, article));

        // without a page there is nothing to open
        Information empty = item(2);
        // An item with neither a page nor any other target starts nothing and shows the
        // parameter-error toast instead.
        assertNull(open(empty));
        assertEquals(activity.getString(R.string.tm_qing_news_params_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGalleryOpensThePhotosScreen() {
        Information gallery = item(3);
        gallery.moduleType = NavigateUtils.MODULE_IMAGE;
        Intent intent = open(gallery);
        assertEquals(NavigateUtils.PHOTOS_ACTIVITY, intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("information_id", 0));
        // The photos screen gets information_type 1 along with the item's id and title.
        assertEquals(1, intent.getIntExtra("information_type", 0));
        assertEquals("t3", intent.getStringExtra("information_title"));
        assertEquals(NavigateUtils.Type.IMAGE, NavigateUtils.getNavigateType(activity, gallery));
    }

    @Test
    public void aVideoGoesToTheVideoModule() {
        Information video = item(4);
        video.moduleName = "fcvideo";
        video.videoInfo = new VideoInfo();
        video.videoInfo.videoId = 77;
        // The module name "fcvideo" together with video info makes the item a video, and its video
        // id travels in the video_id extra.
        assertEquals(NavigateUtils.Type.VIDEO, NavigateUtils.getNavigateType(activity, video));
        Intent intent = open(video);
        assertEquals("com.pelbelio.news.mobile.live_xm.video.ui.VideoPlayActivity", intent.getComponent().getClassName());
        assertEquals(77, intent.getIntExtra("video_id", 0));
    }

    @Test
    public void aLiveItemOpensItsPageUnlessItIsANativeRoom() {
        Information live = item(5);
        live.moduleName = "fslive";
        live.moduleInfo = new Gson().fromJson("{\"id\":9,\"name\":\"直播\",\"show_type\":0,"
                + "\"share_url\":\"http://127.0.0.1:8089/live/9.html\"}", LiveModuleInfo.class);
        Intent intent = open(live);
        // With show_type 0 the live item opens the live H5 screen at its share_url.
        assertEquals(NavigateUtils.LIVE_H5_ACTIVITY, intent.getComponent().getClassName());
        assertEquals(live.moduleInfo.share_url, intent.getStringExtra("h5_url"));
        // The live id goes out as a long extra, so it is read with getLongExtra.
        assertEquals(9L, intent.getLongExtra("live_id", 0));
        assertEquals("直播", intent.getStringExtra("live_title"));
    }

    @Test
    public void aServiceAnAdAndAnOutsideLinkOpenTheirAddresses() {
        Information service = item(6);
        service.serviceInfo = new ServiceInfo();
        service.serviceInfo.serviceName = "办事";
        service.serviceInfo.url = "http://127.0.0.1:8089/service/6.html";
        Intent intent = open(service);
        // An item with service info opens the H5 screen at the service's address, titled with the
        // service name.
        assertEquals(NavigateUtils.H5_ACTIVITY, intent.getComponent().getClassName());
        assertEquals(service.serviceInfo.url, intent.getStringExtra("LOAD_URL"));
        assertEquals("办事", intent.getStringExtra("title"));

        Information link = item(7);
        link.url = "http://127.0.0.1:8089/out/7.html";
        intent = open(link);
        assertEquals(link.url, intent.getStringExtra("LOAD_URL"));
        // An item with only an outside url opens it with EXTERNAL set.
        assertTrue(intent.getBooleanExtra("EXTERNAL", false));

        Information ad = item(8);
        // With isAdv set to 1, the ad's own url from the first entry of advertisResps is opened,
        // marked EXTERNAL.
        ad.isAdv = 1;
        ad.advertisResps = Collections.singletonList(new Gson().fromJson(
                "{\"name\":\"广告\",\"url\":\"http://127.0.0.1:8089/ad/3.html\"}", AdvertisResp.class));
        intent = open(ad);
        assertEquals("http://127.0.0.1:8089/ad/3.html", intent.getStringExtra("LOAD_URL"));
        assertTrue(intent.getBooleanExtra("EXTERNAL", false));
    }

    @Test
    public void anAudioArticleIsLabelledAudio() {
        Information audio = item(9);
        audio.h5url = "http://127.0.0.1:8089/h5/9.html";
        audio.contentAudioUrl = "http://127.0.0.1:8089/a/9.mp3";
        // An audio url makes the item audio even though it also has a page.
        assertEquals(NavigateUtils.Type.AUDIO, NavigateUtils.getNavigateType(activity, audio));
        Information theme = item(10);
        theme.moduleType = NavigateUtils.MODULE_TOPIC;
        assertEquals(NavigateUtils.Type.THEME, NavigateUtils.getNavigateType(activity, theme));
    }
}

/*
 * Checks the helpers the feed depends on, one area per test. The areas are server error mapping,
 * live states and badges, settings read from the saved site config, read history, the channel
 * cache and the sign-in gate. Tests that need responses change the backend's data files with write
 * before they call the service. Tests that touch saved state go through the same preferences and
 * singletons the app uses, so each sets what it reads just before reading it.
 */
package com.pelnelix.ventures.tm_qing_news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.fc.android.sdk.core.user.UserManager;
import com.pelnelix.ventures.devkit.pojo.AppConfig;
import com.pelnelix.ventures.tm_qing_news.adapter.BaseViewHolder;
import com.pelnelix.ventures.tm_qing_news.common.AppConfiger;
import com.pelnelix.ventures.tm_qing_news.common.ChannelUtils;
import com.pelnelix.ventures.tm_qing_news.common.CommonUtils;
import com.pelnelix.ventures.tm_qing_news.common.UIUtils;
import com.pelnelix.ventures.tm_qing_news.config.ServerConfig;
import com.pelnelix.ventures.tm_qing_news.db.HistoryHelper;
import com.pelnelix.ventures.tm_qing_news.network.Api;
import com.pelnelix.ventures.tm_qing_news.network.DataException;
import com.pelnelix.ventures.tm_qing_news.network.NetDataUtil;
import com.pelnelix.ventures.tm_qing_news.pojo.ChannelWarp;
import com.pelnelix.ventures.tm_qing_news.pojo.Information;
import com.pelnelix.ventures.tm_qing_news.pojo.LiveModuleInfo;
import com.pelnelix.ventures.tm_qing_news.pojo.PCategory;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.HttpException;

/** The rules the feed's jobs rest on: server errors, live states, settings, history, channel cache, sign-in gate. */
public class RulesTest extends NewsTestBase {

    /**
     * Times are written in this pattern so the live helpers can read them back; each test formats
     * instants one hour either side of now.
     */
    private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    @Test
    public void aServerFailureBecomesTheMessageTheListsShow() throws Exception {
        // write replaces the plate list answer with a code-500 body for the call that follows.
        write("GET/fcinformation/Plate/v2plateList.json", "{\"code\":500,\"msg\":\"栏目已下线\"}");
        // materialize turns the failure into a notification, so blockingFirst returns it instead
        // of throwing and the error can be inspected.
        Throwable failed = Api.getInstance().service.getCategory("0", 3).materialize().blockingFirst().getError();
        assertTrue(failed instanceof DataException);
        assertEquals(500, NetDataUtil.getErrorCode(failed));
        // The message comes back with a leading space in front of the server's text.
        assertEquals(" 栏目已下线", NetDataUtil.getMessage(failed));

        // any other code is handed to the page as it is
        write("GET/fcinformation/Plate/v2plateList.json", "{\"code\":201,\"msg\":\"\",\"data\":[{\"plate_id\":1,\"plate_name\":\"推荐\"}]}");
        PCategory category = Api.getInstance().service.getCategory("0", 3).blockingFirst();
        assertEquals(201, category.code);
        assertEquals("推荐", category.categoryList.get(0).plateName);
        // The second argument of getCategory, 3, is sent as the build_type parameter.
        assertEquals("3", backend.last("fcinformation/Plate/v2plateList").params.get("build_type"));

        // an address the server does not know
        Throwable missing = Api.getInstance().service.getHotlineConfig().materialize().blockingFirst().getError();
        assertTrue(missing instanceof HttpException);
        // A failure that is not a data error, here an HTTP error, gives the error code -1.
        assertEquals(-1, NetDataUtil.getErrorCode(missing));
    }

    @Test
    public void aLiveItemIsUpcomingLiveOrEnded() {
        FragmentActivity activity = launch(FragmentActivity.class, new Intent());
        long now = System.currentTimeMillis();
        String hourAgo = TIME.format(new Date(now - 3600_000));
        String inAnHour = TIME.format(new Date(now + 3600_000));
        // A start time in the future with no end time gives the upcoming state.
        assertEquals(activity.getString(R.string.tm_qing_news_live_state_after), UIUtils.getLiveState(activity, inAnHour, null));
        // A start time in the past with an end time in the future gives the live state.
        assertEquals(activity.getString(R.string.tm_qing_news_live_state_now), UIUtils.getLiveState(activity, hourAgo, inAnHour));
        // Both times in the past give the ended state.
        assertEquals(activity.getString(R.string.tm_qing_news_live_state_before), UIUtils.getLiveState(activity, hourAgo, hourAgo));
        // A start one hour ahead leaves 59 minutes and some seconds, since a few milliseconds pass
        // between taking now and the call.
        assertTrue(UIUtils.getRemainingTime(inAnHour, activity).matches(".*00:59:\\d\\d"));
        // A start time that has already passed gives a remaining time of all zeros.
        assertTrue(UIUtils.getRemainingTime(hourAgo, activity).endsWith("00:00:00"));

        // the badge of a row: an ended live without playback shows nothing
        View row = activity.getLayoutInflater().inflate(R.layout.tm_qing_news_news_item1_layout, null);
        // An empty anonymous subclass is enough to call setLive on the inflated row.
        BaseViewHolder holder = new BaseViewHolder(row) {
        };
        holder.moduleInfo = new Gson().fromJson("{\"start_time\":\"" + hourAgo + "\",\"end_time\":\"" + hourAgo + "\"}", LiveModuleInfo.class);
        holder.setLive();
        assertEquals(View.GONE, holder.liveState.getVisibility());
        // Once the ended live has a playback url, the badge shows again with the ended text.
        holder.moduleInfo.playback_url = "http://127.0.0.1:8089/live/1.m3u8";
        holder.setLive();
        assertEquals(View.VISIBLE, holder.liveState.getVisibility());
        assertEquals(activity.getString(R.string.tm_qing_news_live_state_before), holder.liveState.getText().toString());
    }

    @Test
    public void theNewsSettingsComeFromTheSavedSiteConfig() {
        FragmentActivity activity = launch(FragmentActivity.class, new Intent());
        AppConfig.Config config = new AppConfig.Config();
        // The settings travel as a JSON string inside androidParams of the saved config.
        config.androidParams = "{\"itemTitleTextColor\":\"#123456\",\"textview_space\":1.5,\"qinghai_state\":\"1\"}";
        AppConfiger.getInstance().saveConfig(activity, config);
        assertEquals("1", ServerConfig.getBottomConfig(activity).isQingHai);
        TextView title = new TextView(activity);
        CommonUtils.setItemTextColor(title);
        CommonUtils.setTextSpance(title);
        assertEquals(Color.parseColor("#123456"), title.getCurrentTextColor());
        assertEquals(1.5f, title.getLineSpacingMultiplier(), 0.001f);

        // malformed settings give the defaults
        config.androidParams = "{";
        AppConfiger.getInstance().saveConfig(activity, config);
        assertNull(ServerConfig.getBottomConfig(activity).isQingHai);
    }

    @Test
    public void readArticlesShowGreyAndPaidOnesAreMarked() {
        FragmentActivity activity = launch(FragmentActivity.class, new Intent());
        Information item = new Information();
        item.informationId = 4242;
        TextView title = new TextView(activity);
        title.setTextColor(Color.BLACK);
        HistoryHelper.bind(item, title);
        // The item has not been clicked yet, so binding leaves it unread.
        assertFalse(item.isRead);
        HistoryHelper.clickInformation(item, title);
        TextView again = new TextView(activity);
        Information same = new Information();
        same.informationId = 4242;
        // A different Information object with the same id is bound as read, so history is looked
        // up by information id, not by object.
        HistoryHelper.bind(same, again);
        assertTrue(same.isRead);
        assertEquals(ContextCompat.getColor(activity, R.color.qing_news_item_gray), again.getCurrentTextColor());

        ImageView vip = new ImageView(activity);
        // A VIP flag of 0 hides the icon and 1 shows it.
        CommonUtils.setVipIcon(vip, 0);
        assertEquals(View.GONE, vip.getVisibility());
        CommonUtils.setVipIcon(vip, 1);
        assertEquals(View.VISIBLE, vip.getVisibility());
    }

    /**
     * Builds a channel named "c" followed by its id, carrying only the fields the cache checks
     * read.
     */
    private static PCategory.Category channel(int id) {
        PCategory.Category c = new PCategory.Category();
        c.plateId = id;
        c.plateName = "c" + id;
        return c;
    }

    /**
     * Reduces channels to their plate ids in order, so the checks compare plain lists of ids.
     */
    private static List<Integer> ids(List<PCategory.Category> list) {
        List<Integer> ids = new ArrayList<>();
        for (PCategory.Category c : list) ids.add(c.plateId);
        return ids;
    }

    @Test
    public void theChannelCacheKeepsFixedChannelsFirstAndTheMembersOrder() {
        FragmentActivity activity = launch(FragmentActivity.class, new Intent());
        // Five channels are saved as the full list under key 11.
        ChannelUtils.saveAllChannel(activity, 11, Arrays.asList(channel(1), channel(2), channel(3), channel(4), channel(5)));
        // With a default count of 3, the first three saved channels make up the member's own
        // channels and the rest are offered as others.
        ChannelUtils.setDefaultNum(3);
        ChannelWarp warp = ChannelUtils.getChannelWarp(activity, 11, 1);
        assertEquals(Arrays.asList(1, 2, 3), ids(warp.myChannel));
        assertEquals(Arrays.asList(4, 5), ids(warp.otherChannel));

        // the member's order wins; a channel the server dropped is gone
        ChannelUtils.saveMyChannel(activity, 11, Arrays.asList(channel(1), channel(5), channel(9), channel(2)));
        warp = ChannelUtils.getChannelWarp(activity, 11, 1);
        // The member's saved order 1, 5, 9, 2 comes back as 1, 5, 2: channel 9 is not in the saved
        // full list, so it is dropped, and 3 and 4 are left as others.
        assertEquals(Arrays.asList(1, 5, 2), ids(warp.myChannel));
        assertEquals(Arrays.asList(3, 4), ids(warp.otherChannel));
        // The default count is set back to 0 so that the 3 set above does not carry into other
        // tests.
        ChannelUtils.setDefaultNum(0);
    }

    @Test
    public void signingInIsAskedForOnlyWithoutAMember() {
        FragmentActivity activity = launch(FragmentActivity.class, new Intent());
        // With no saved user, toLogin returns null, starts the login action built from the package
        // name, and the user id reads as "0".
        assertNull(CommonUtils.toLogin(activity));
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getPackageName() + ".usercenter.login", login.getAction());
        assertEquals("0", ServerConfig.getUserId(activity));

        User user = new User();
        user.setId("7");
        user.setToken("t7");
        UserManager.getInstance().saveUser(user);
        // Once a user is saved, toLogin returns that same user object, starts nothing, and the
        // user id becomes the saved one.
        assertSame(UserManager.getInstance().getUser(), CommonUtils.toLogin(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("7", ServerConfig.getUserId(activity));
    }
}

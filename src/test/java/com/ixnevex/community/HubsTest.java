/*
 * Robolectric tests that drive the topic and circle detail pages inside the generic host activity,
 * an author's post list, and the H5 web page, then check what they show and which requests reach
 * the stub backend. Each test logs in a member or leaves nobody logged in, launches a screen the
 * way a caller would, and waits for the stubbed answers to land before asserting. The private
 * helpers open the host by class-name strings, find the fragment in the host's frame, read label
 * text, and switch a pager tab until its list holds one row. Because backend.last returns the most
 * recent request to a path, assertions on list parameters must follow the tab switch that caused
 * them.
 */
package com.ixnevex.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixnevex.community.pojo.TopicPojo;
import com.ixnevex.community.ui.activity.CommonActivity;
import com.ixnevex.community.ui.activity.MicrographicsActivity;
import com.ixnevex.community.ui.activity.PersonalActivity;
import com.ixnevex.community.ui.fragment.GroupDetailsFragment;
import com.ixnevex.community.ui.fragment.TopicClassFragment;
import com.ixnevex.community.ui.fragment.TopicDetailsFragment;
import com.ixnevex.community.ui.web.MatrixH5Activity;
import com.ixnevex.community.utils.JumpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

/** Topic and circle pages in the generic host, the media account's posts, the H5 page. */
public class HubsTest extends CommunityTestBase {

    /** The topic page as the news part's topic chips open it: class names as strings. */
    private CommonActivity openTopicFromNews(int id) {
        // The intent is built from class names as strings, not class literals, so the host has to
        // resolve the fragment from the fragment_name extra by name.
        Intent intent = new Intent();
        intent.setClassName(context(), "com.ixnevex.community.ui.activity.CommonActivity");
        intent.putExtra("fragment_name", "com.ixnevex.community.ui.fragment.TopicDetailsFragment");
        intent.putExtra("details_id", id);
        return launch(CommonActivity.class, intent);
    }

    private static Fragment hosted(CommonActivity host) {
        // The host places its single page in R.id.frameLayout; null here means the host found no
        // page to show.
        return host.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    private static String text(View root, int id) {
        // Assumes the view under that id is a TextView; any other view type throws a
        // ClassCastException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static RecyclerView tab(Fragment details, int pagerId, int index) {
        ViewPager pager = details.getView().findViewById(pagerId);
        // Passing false jumps straight to the page without the smooth-scroll animation, and the
        // short idle lets the pager attach that page before its view is read.
        pager.setCurrentItem(index, false);
        idle(50);
        // The page fragment is fetched through the adapter at the same index, and its view must
        // already exist, or getView() returns null and the lookup fails.
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        // Every list stub used by these tests answers with exactly one entry, so a count of one
        // means this tab's request has completed.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        return list;
    }

    @Test
    public void theTopicPageShowsTheTopicItsPostsAndFollows() {
        saveUser("7");
        CommonActivity host = openTopicFromNews(11);
        Fragment details = hosted(host);
        assertSame(TopicDetailsFragment.class, details.getClass());
        View view = details.getView();
        // The header fills in only after the topic request returns, so the name is polled before
        // the count, view and follow labels are read in one go.
        waitUntil(() -> "#城市生活#".equals(text(view, R.id.topic_name)));
        assertEquals("3条内容", text(view, R.id.content_num));
        assertEquals("1.3万次浏览", text(view, R.id.tv_scan));
        assertEquals("+ 关注", text(view, R.id.text_attent));

        tab(details, R.id.topic_viewPager, 0);
        // Tab 0 of a topic asks for its list with type topic and the topic id; both parameters are
        // read from the latest list request.
        assertEquals("topic", backend.last("fccircle/api/getClassLists").params.get("type"));
        assertEquals("11", backend.last("fccircle/api/getClassLists").params.get("id"));
        tab(details, R.id.topic_viewPager, 1);
        // After switching to tab 1, the latest list request is the one that tab made, and it
        // carries sort=hot.
        assertEquals("hot", backend.last("fccircle/api/getClassLists").params.get("sort"));

        view.findViewById(R.id.text_attent).performClick();
        // request returns the recorded joinTopic call, so the click must have sent the topic id 11
        // before the label is polled.
        assertEquals("11", request("fccircle/api/joinTopic").params.get("id"));
        waitUntil(() -> "已关注".equals(text(view, R.id.text_attent)));
    }

    @Test
    public void postingFromATopicCarriesTheTopic() {
        saveUser("8");
        Fragment details = hosted(openTopicFromNews(11));
        // Member 8's identity lookup must also have been sent, so that the create button has an
        // identity to decide on.
        waitUntil(() -> "#城市生活#".equals(text(details.getView(), R.id.topic_name))
                && backend.last("fcmatrix/appmatrix/getIdentityMatrix") != null);
        // The extra idle lets the identity answer be applied before the create button is pressed.
        idle(200);
        details.getView().findViewById(R.id.image_create).performClick();
        // The create button opens a popup menu, not a dialog, so it is fetched from the
        // application shadow's latest popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.linear_img_text).performClick();
        Intent post = shadowOf(details.getActivity()).getNextStartedActivity();
        assertEquals(MicrographicsActivity.class.getName(), post.getComponent().getClassName());
        // The new post screen receives the page's topic as a serialized TopicPojo under topic; id
        // 11 matches the details_id passed in.
        assertEquals(11, ((TopicPojo) post.getSerializableExtra("topic")).id);
    }

    @Test
    public void postingFromATopicWithoutIdentityAsksForTheTerms() {
        saveUser("7");
        Fragment details = hosted(openTopicFromNews(11));
        waitUntil(() -> "#城市生活#".equals(text(details.getView(), R.id.topic_name)));
        idle(200);
        // Member 7 has no identity, so the same button shows the terms dialog in place of the
        // create menu.
        details.getView().findViewById(R.id.image_create).performClick();
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(terms instanceof AlertDialog);
        // The title is read from the AppCompat alert's own title view, because AlertDialog exposes
        // no getter for it.
        assertEquals("服务条款", ((TextView) terms.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
    }

    @Test
    public void theCirclePageJoinsAndWaitsForTheReview() {
        saveUser("7");
        // A bare AppCompatActivity serves only as the caller that JumpUtils starts the circle page
        // from; follow then opens the activity it started.
        android.app.Activity feed = launch(androidx.appcompat.app.AppCompatActivity.class, new Intent());
        JumpUtils.navigateGroup(feed, 41);
        CommonActivity host = follow(feed, CommonActivity.class);
        Fragment details = hosted(host);
        assertSame(GroupDetailsFragment.class, details.getClass());
        View view = details.getView();
        waitUntil(() -> "摄影圈".equals(text(view, R.id.topic_name)));
        assertEquals("120人加入", text(view, R.id.person_num));
        assertEquals("+ 加入", text(view, R.id.text_join));
        tab(details, R.id.group_viewPager, 0);
        // A circle's list tab asks with type group, in contrast to type topic on the topic page.
        assertEquals("group", backend.last("fccircle/api/getClassLists").params.get("type"));

        view.findViewById(R.id.text_join).performClick();
        // After the first join the label switches to the pending-review state.
        waitUntil(() -> "审核中".equals(text(view, R.id.text_join)));
        // The request count is taken only after the state changes, so the second click is checked
        // against that value.
        long sent = joinRequests();
        view.findViewById(R.id.text_join).performClick();
        idle(300);
        // A second click while the request is under review sends nothing: after 300 ms the count
        // is unchanged.
        assertEquals(sent, joinRequests());
    }

    @Test
    public void aReturnedRequestCanBeSentAgain() {
        saveUser("7");
        Intent intent = new Intent(context(), CommonActivity.class);
        // the scheme / mini-program path: the page and its id in paramStr
        intent.putExtra("paramStr", "{\"details_id\": 43, \"android_src\": \"com.ixnevex.community.ui.fragment.GroupDetailsFragment\"}");
        // Here the page is chosen by android_src inside the paramStr JSON and not by
        // fragment_name, yet the same fragment class must result.
        Fragment details = hosted(launch(CommonActivity.class, intent));
        assertSame(GroupDetailsFragment.class, details.getClass());
        // For circle 43 the stub reports the request as returned, and a click then sends a new
        // joinGroup request carrying that id.
        waitUntil(() -> "审核退回".equals(text(details.getView(), R.id.text_join)));
        details.getView().findViewById(R.id.text_join).performClick();
        assertEquals("43", request("fccircle/api/joinGroup").params.get("id"));
    }

    @Test
    public void theHostWithoutAPageSaysSoAndCloses() {
        // With neither fragment_name nor paramStr, the host shows the parameter-error toast and
        // finishes itself.
        CommonActivity host = launch(CommonActivity.class, new Intent(context(), CommonActivity.class));
        assertEquals("参数错误", toast());
        assertTrue(host.isFinishing());
    }

    @Test
    public void anAuthorsPageListsTheAccountsPosts() {
        Intent intent = new Intent(context(), PersonalActivity.class).putExtra("matrix_id", 22);
        PersonalActivity personal = launch(PersonalActivity.class, intent);
        // The title is searched from the decor view because it sits in the activity's layout, not
        // in the hosted fragment.
        assertEquals("个人主页", text(personal.getWindow().getDecorView(), R.id.image_media_title));
        Fragment posts = personal.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        assertSame(TopicClassFragment.class, posts.getClass());
        RecyclerView list = posts.getView().findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // The author's posts reuse the shared list fragment and ask for type matrix with the
        // matrix_id 22 from the intent.
        assertEquals("matrix", backend.last("fccircle/api/getClassLists").params.get("type"));
        assertEquals("22", backend.last("fccircle/api/getClassLists").params.get("id"));
    }

    @Test
    public void theH5PageLoadsItsLinkAndFollowsWhatThePageSays() throws Exception {
        Intent intent = new Intent(context(), MatrixH5Activity.class);
        intent.putExtra("TITLE", "社区活动");
        intent.putExtra("LOAD_URL", "http://127.0.0.1:8089/h5/activity.html");
        MatrixH5Activity page = launch(MatrixH5Activity.class, intent);
        WebView web = page.findViewById(R.id.web_view);
        // The Robolectric WebView shadow records the last URL passed to loadUrl, so this confirms
        // that the LOAD_URL extra was loaded unchanged.
        assertEquals("http://127.0.0.1:8089/h5/activity.html", shadowOf(web).getLastLoadedUrl());

        // the page says it is a detail that may not be shared
        Object bridge = shadowOf(web).getJavascriptInterface("tmObj");
        // The bridge is the object the page registered under tmObj, and the method is looked up by
        // name with a single String argument.
        Method callback = bridge.getClass().getMethod("informationCallback", String.class);
        // setAccessible lets invoke work even if the bridge's class is not public to this package.
        callback.setAccessible(true);
        // is_show_share 1 shows the share button, while is_reprint 0 makes pressing it show the
        // no-share toast in place of sharing.
        callback.invoke(bridge, "{\"information_id\": 9, \"is_show_share\": 1, \"is_reprint\": 0, \"title\": \"详情\"}");
        // The short idle lets the callback's view changes take effect before visibility is read.
        idle(100);
        assertEquals(View.VISIBLE, page.findViewById(R.id.share).getVisibility());
        page.findViewById(R.id.share).performClick();
        assertEquals("该内容暂不支持分享", toast());
        // A second callback with is_show_share 0 hides the button again, regardless of is_reprint
        // now being 1.
        callback.invoke(bridge, "{\"information_id\": 9, \"is_show_share\": 0, \"is_reprint\": 1}");
        idle(100);
        assertEquals(View.GONE, page.findViewById(R.id.share).getVisibility());

        // no history in the page: back closes it
        page.findViewById(R.id.iv_back).performClick();
        // The WebView has no history to go back through, so the back button finishes the activity.
        assertTrue(page.isFinishing());
    }

    @Test
    public void theH5PageWithoutParametersCloses() {
        // An intent with no TITLE or LOAD_URL ends in the parameter-error toast and a finishing
        // activity.
        MatrixH5Activity page = launch(MatrixH5Activity.class, new Intent(context(), MatrixH5Activity.class));
        assertEquals("参数错误", toast());
        assertTrue(page.isFinishing());
        // The web fragment is never added under its class-name tag when the parameters are
        // missing.
        assertNull(page.getSupportFragmentManager().findFragmentByTag("com.ixnevex.community.ui.web.MatrixH5Fragment"));
    }
}

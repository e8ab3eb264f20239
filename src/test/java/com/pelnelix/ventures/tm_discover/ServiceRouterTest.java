/*
 * Checks where NavigateUtils sends a service built from JSON, then launches the target screen with
 * the intent it produced to check what that screen shows. route() starts a bare FragmentActivity
 * and calls navigate2 with true for a service opened from the home, or navigate otherwise. It
 * returns the activity that the call started, or null if none was started. A native service goes
 * to the native host or to its own activity, an H5 service to the H5 host, and a wx: address
 * starts nothing and shows a toast.
 */
package com.pelnelix.ventures.tm_discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixnevex.fc.android.sdk.navi.ui.DefaultFragment;
import com.ixnevex.tvlive2.MediaTestBase;
import com.pelnelix.ventures.tm_discover.common.NavigateUtils;
import com.pelnelix.ventures.tm_discover.pojo.Plates;
import com.pelnelix.ventures.tm_discover.ui.CommonActivity;
import com.pelnelix.ventures.tm_discover.ui.CommonH5Activity;
import com.pelnelix.ventures.tm_discover.web.H5Fragment;
import com.pelnelix.ventures.tm_discover.web.TMNewsH5Fragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs TD6 to TD8: where a service goes (native page in the native host, a screen of its own, an
 * H5 page with share, a WeChat mini program), as the service lists route it.
 */
public class ServiceRouterTest extends MediaTestBase {

    private static Plates.Service service(String json) {
        // Gson fills the service from the same field names the backend sends, so each test writes
        // its service as the lists would receive it.
        return new Gson().fromJson(json, Plates.Service.class);
    }

    /** Where the service goes from a plain screen. */
    private Intent route(Plates.Service service, boolean fromHome) {
        FragmentActivity from = launch(FragmentActivity.class, new Intent());
        if (fromHome) {
            // The true flag marks the route as coming from the service home; the H5 intent then
            // carries isFromEZhou.
            NavigateUtils.navigate2(from, service, true);
        } else {
            NavigateUtils.navigate(from, service);
        }
        // getNextStartedActivity gives null when the call started nothing, which the mini-program
        // case relies on.
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void aNativeServiceOpensInTheNativeHostWithItsTitle() {
        // android_conf is a JSON string inside the JSON, hence the double escaping; the host
        // receives it as a string, not parsed.
        Intent intent = route(service("{\"service_id\": 4, \"name\": \"证件办理\", \"service_type\": 1, \"ak\": \"ak-4\","
                + " \"android_src\": \"com.ixnevex.fc.android.sdk.navi.ui.DefaultFragment\","
                + " \"android_conf\": \"{\\\"plate_id\\\":\\\"9\\\",\\\"is_show_header\\\":\\\"1\\\"}\"}"), false);
        assertEquals(CommonActivity.class.getName(), intent.getComponent().getClassName());

        CommonActivity host = launch(CommonActivity.class, intent);
        // The host puts the page named by android_src in its content container and passes the
        // config string as the json_parameter argument.
        Fragment page = host.getSupportFragmentManager().findFragmentById(R.id.content_ll);
        assertSame(DefaultFragment.class, page.getClass());
        assertEquals("{\"plate_id\":\"9\",\"is_show_header\":\"1\"}", page.getArguments().getString("json_parameter"));
        // With is_show_header set to "1" in the config, the title bar is shown with the service
        // name.
        assertEquals(View.VISIBLE, host.findViewById(R.id.title_container).getVisibility());
        assertEquals("证件办理", ((TextView) host.findViewById(R.id.tv_title)).getText().toString());
        host.findViewById(R.id.imv_close).performClick();
        assertTrue(host.isFinishing());
    }

    @Test
    public void aServiceWhosePageIsNotInTheAppSaysSo() {
        // A class that cannot be found still yields a host intent; the failure only shows when the
        // host starts, which then finishes itself with a toast.
        Intent intent = route(service("{\"service_id\": 9, \"name\": \"旧服务\", \"service_type\": 1,"
                + " \"android_src\": \"com.example.NotInThisBuild\", \"android_conf\": \"{}\"}"), true);
        CommonActivity host = launch(CommonActivity.class, intent);
        assertTrue(host.isFinishing());
        assertEquals("打开服务失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aServiceWithAScreenOfItsOwnOpensIt() {
        // When android_src names an activity, that activity is started itself, with the config
        // string as json_parameter.
        Intent screen = route(service("{\"service_type\": 1, \"android_src\": \"com.ixnevex.fc.android.sdk.navi.ui.WebActivity\","
                + " \"android_conf\": \"{\\\"url\\\":\\\"http://127.0.0.1:8089/h5/a.html\\\"}\"}"), false);
        assertEquals("com.ixnevex.fc.android.sdk.navi.ui.WebActivity", screen.getComponent().getClassName());
        assertEquals("{\"url\":\"http://127.0.0.1:8089/h5/a.html\"}", screen.getStringExtra("json_parameter"));
    }

    @Test
    public void anH5ServiceOpensWithItsLogoShareAndHistory() {
        // service_type 2 is the H5 kind; this service has a thumbnail and is routed as if opened
        // outside the home.
        Intent intent = route(service("{\"service_id\": 231, \"service_name\": \"社保查询\", \"service_type\": 2,"
                + " \"thumbnail\": \"http://127.0.0.1:8089/img/s231.png\", \"url\": \"http://127.0.0.1:8089/h5/service231.html\"}"), false);
        assertEquals(CommonH5Activity.class.getName(), intent.getComponent().getClassName());
        CommonH5Activity page = launch(CommonH5Activity.class, intent);
        Fragment h5 = page.getSupportFragmentManager().findFragmentById(R.id.common_content_ll);
        assertSame(TMNewsH5Fragment.class, h5.getClass());
        WebView web = (WebView) h5.getView();
        assertEquals("http://127.0.0.1:8089/h5/service231.html", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.findViewById(R.id.image_share).getVisibility());
        // The title logo only becomes visible later, so the test waits for it.
        waitUntil(() -> page.findViewById(R.id.image_title_logo).getVisibility() == View.VISIBLE);

        // share: the share panel; its "copy link" copies the page
        page.findViewById(R.id.image_share).performClick();
        Dialog panel = ShadowDialog.getLatestDialog();
        RecyclerView platforms = panel.findViewById(com.ixnevex.fc.android.sdk.core.R.id.recycler_view);
        idle(100);
        // The panel's rows are matched by their label, and only the copy-link row is clicked.
        for (int i = 0; i < platforms.getChildCount(); i++) {
            TextView text = platforms.getChildAt(i).findViewById(com.ixnevex.fc.android.sdk.core.R.id.text);
            if ("复制链接".contentEquals(text.getText())) platforms.getChildAt(i).performClick();
        }
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://127.0.0.1:8089/h5/service231.html", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The clip is labelled with the service name, taken from service_name.
        assertEquals("社保查询", clipboard.getPrimaryClip().getDescription().getLabel().toString());

        // a second page in the web view: the close button shows; back goes back, then closes
        shadowOf(web).pushEntryToHistory("http://127.0.0.1:8089/h5/service231.html");
        web.loadUrl("http://127.0.0.1:8089/h5/service231-2.html");
        shadowOf(web).pushEntryToHistory("http://127.0.0.1:8089/h5/service231-2.html");
        shadowOf(web).getWebViewClient().onPageStarted(web, "http://127.0.0.1:8089/h5/service231-2.html", null);
        assertEquals(View.VISIBLE, page.findViewById(R.id.imv_close).getVisibility());
        // The first back goes back in the web view and keeps the page open; the second, with no
        // history left, finishes the activity.
        page.onBackPressed();
        assertFalse(page.isFinishing());
        assertEquals("http://127.0.0.1:8089/h5/service231.html", web.getUrl());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aPageOpenedFromTheServiceHomeShowsItsTitleAndNoShare() {
        // Opened from the home, the H5 page uses the plain H5Fragment, shows the service name as
        // its title and hides share.
        Intent intent = route(service("{\"service_id\": 6, \"service_name\": \"快递查询\", \"service_type\": 2,"
                + " \"url\": \"http://127.0.0.1:8089/h5/service6.html\"}"), true);
        assertTrue(intent.getBooleanExtra("isFromEZhou", false));
        CommonH5Activity page = launch(CommonH5Activity.class, intent);
        assertSame(H5Fragment.class, page.getSupportFragmentManager().findFragmentById(R.id.common_content_ll).getClass());
        assertEquals("快递查询", ((TextView) page.findViewById(R.id.dc_title_tv)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.image_share).getVisibility());
    }

    @Test
    public void aServiceThatNeedsTheMemberAsksForSignInAndAMiniProgramGoesToWeChat() {
        // An address with servicetype=shanhu needs a member: while signed out, the route goes to
        // the sign-in action instead of the page.
        Intent login = route(service("{\"service_type\": 2, \"url\": \"http://127.0.0.1:8089/h5/s.html?servicetype=shanhu\"}"), false);
        assertEquals(org.robolectric.RuntimeEnvironment.getApplication().getPackageName() + ".usercenter.login", login.getAction());

        saveUser("5");
        Intent page = route(service("{\"service_type\": 2, \"url\": \"http://127.0.0.1:8089/h5/s.html?servicetype=shanhu\"}"), false);
        assertEquals(CommonH5Activity.class.getName(), page.getComponent().getClassName());

        // Reset, so the toast read below can only come from this last route.
        ShadowToast.reset();
        // A wx: address carries the mini program's parameters as JSON; here no activity starts,
        // and the toast mentions WeChat.
        Intent none = route(service("{\"service_type\": 2, \"url\": \"wx:{\\\"userName\\\":\\\"gh_1\\\",\\\"path\\\":\\\"pages/index\\\",\\\"type\\\":0}\"}"), false);
        assertEquals(null, none);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("微信"));
    }
}

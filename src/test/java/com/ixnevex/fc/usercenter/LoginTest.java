/*
 * Covers the three ways LoginActivity logs in (SMS code, password, password plus SMS code), the
 * agreement guard, a refused login, and the web bridge's goToLogin. Each test fills the fields and
 * presses login, then checks the memberLogin body recorded by the backend and the user saved in
 * UserManager. The body's state field tells the modes apart: 1 for SMS alone and 2 whenever a
 * password is sent. openLogin waits for the config request so the screen knows which fields to
 * show before a test types into them.
 */
package com.ixnevex.fc.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.fc.android.sdk.core.user.UserManager;
import com.ixnevex.fc.usercenter.ui.LoginActivity;
import com.ixnevex.fc.usercenter.ui.WebActivity;
import com.ixnevex.fc.usercenter.web.JavascriptInterface;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job: login by SMS code, by password, by password plus SMS; the login action other parts use. */
public class LoginTest extends UcTestBase {

    private LoginActivity openLogin() {
        LoginActivity login = open("/user/activity/login", LoginActivity.class);
        request("/api/Configs/getConfigs");
        idle(100);
        return login;
    }

    private static void type(LoginActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void smsCodeLoginSavesTheMember() {
        LoginActivity login = openLogin();
        type(login, R.id.et_account, "13800000001");
        // Asking for a code sends sendMsg with the typed phone and state 1.
        login.findViewById(R.id.tv_get_code).performClick();
        String sent = request("/member/member/sendMsg").body;
        assertTrue(sent, sent.contains("\"mobile\":\"13800000001\"") && sent.contains("\"state\":1"));

        type(login, R.id.et_sms_code, "1234");
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        String body = request("/member/login/memberLogin").body;
        // channel_sources Default is sent along with state 1 and the code.
        assertTrue(body, body.contains("\"state\":1") && body.contains("\"code\":\"1234\"") && body.contains("\"channel_sources\":\"Default\""));
        waitUntil(() -> UserManager.getInstance().getUser() != null);
        User user = UserManager.getInstance().getUser();
        // The saved member takes token, name and id from the login answer, and the screen
        // finishes.
        assertEquals("tk-7", user.getToken());
        assertEquals("小明", user.getName());
        assertEquals("7", user.getId());
        assertTrue(login.isFinishing());
    }

    @Test
    public void passwordLoginSendsThePassword() {
        LoginActivity login = openLogin();
        // With the default config tv_login_by is shown, and tapping it switches to password mode
        // and hides the SMS group.
        View loginBy = login.findViewById(R.id.tv_login_by);
        assertEquals(View.VISIBLE, loginBy.getVisibility());
        loginBy.performClick();
        assertEquals(View.GONE, login.findViewById(R.id.group_sms).getVisibility());
        type(login, R.id.et_account, "zhangsan");
        type(login, R.id.et_ps_code, "secret");
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        String body = request("/member/login/memberLogin").body;
        // Password mode sends state 2 and the password, with no code field at all.
        assertTrue(body, body.contains("\"state\":2") && body.contains("\"password\":\"secret\"") && !body.contains("\"code\""));
        waitUntil(() -> UserManager.getInstance().getUser() != null);
    }

    @Test
    public void passwordPlusSmsWhenTheSiteAsksForBoth() throws Exception {
        // appSms and appPasswdLogin both 1 show the SMS and password groups together; the body
        // then carries state 2 with both password and code.
        write("GET/api/Configs/getConfigs.json", "{\"code\":200,\"data\":{\"appSms\":1,\"appPasswdLogin\":1}}");
        LoginActivity login = openLogin();
        assertEquals(View.VISIBLE, login.findViewById(R.id.group_sms).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.group_ps).getVisibility());
        type(login, R.id.et_account, "13800000001");
        type(login, R.id.et_sms_code, "5678");
        type(login, R.id.et_ps_code, "secret");
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        String body = request("/member/login/memberLogin").body;
        assertTrue(body, body.contains("\"state\":2") && body.contains("\"password\":\"secret\"") && body.contains("\"code\":\"5678\""));
    }

    @Test
    public void nothingIsSentWithoutTheAgreement() {
        LoginActivity login = openLogin();
        type(login, R.id.et_account, "13800000001");
        type(login, R.id.et_sms_code, "1234");
        login.findViewById(R.id.btn_login).performClick();
        idle(300);
        // Without the agreement the toast shows and no memberLogin request is ever recorded.
        assertEquals("未同意用户协议", toast());
        assertNull(backend.last("/member/login/memberLogin"));
    }

    @Test
    public void aRefusedLoginKeepsTheVisitorOut() throws Exception {
        // A code 400 answer must end in the login-failed toast, with no user saved and the screen
        // left open.
        write("POST/member/login/memberLogin.json", "{\"code\":400,\"msg\":\"bad code\"}");
        LoginActivity login = openLogin();
        type(login, R.id.et_account, "13800000001");
        type(login, R.id.et_sms_code, "0000");
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        request("/member/login/memberLogin");
        waitUntil(() -> "登录失败".equals(toast()));
        assertNull(UserManager.getInstance().getUser());
        assertTrue(!login.isFinishing());
    }

    @Test
    public void theLoginActionOfOtherPartsOpensLogin() {
        // The page is loaded from the backend's h5 path so the bridge registered as tmObj on the
        // WebView can be fetched from its shadow.
        WebActivity web = launch(WebActivity.class, new Intent().putExtra("url", backend.url() + "h5/page.html"));
        WebView webView = web.findViewById(R.id.web_view);
        JavascriptInterface bridge = (JavascriptInterface) shadowOf(webView).getJavascriptInterface("tmObj");
        bridge.goToLogin();
        Intent next = shadowOf(web).getNextStartedActivity();
        // goToLogin starts an implicit intent whose action is the package name plus
        // .usercenter.login, and the package manager must resolve it to LoginActivity.
        assertEquals(RuntimeEnvironment.getApplication().getPackageName() + ".usercenter.login", next.getAction());
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
        assertEquals(LoginActivity.class.getName(), target.activityInfo.name);
    }
}

/*
 * Checks the login rules beyond plain SMS login. Sync login (memberAsyn 1) reads or creates a
 * member file keyed by a token made from the phone. Also covered are the in-app password keyboard,
 * the third-party sign-in buttons, the code exchange in LoginViewModel, the first-login points
 * dialog, and phone binding demanded by the site config. Tests prepare backend answers with
 * write(), open LoginActivity through its route and wait for its config request. They then fill
 * the form and assert on UserManager, toasts, dialogs or the recorded requests.
 */
package com.ixnevex.fc.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnevex.fc.android.sdk.core.config.Config;
import com.ixnevex.fc.android.sdk.core.user.UserManager;
import com.ixnevex.fc.usercenter.dialog.TaskDialog;
import com.ixnevex.fc.usercenter.ui.LoginActivity;
import com.ixnevex.fc.usercenter.ui.VerifyBindActivity;
import com.ixnevex.fc.usercenter.utils.SynLoginUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules of login: sync login, third-party sign-in, first-login points, phone binding. */
public class LoginRulesTest extends UcTestBase {

    /**
     * Config.getInstance() is shared by all tests, so a test that turns sync login on must not
     * leak it into the next one.
     */
    @After
    public void plainLogin() {
        Config.getInstance().setMemberAsyn(0);
    }

    /**
     * Waiting for the getConfigs request and idling lets the screen apply the site config, which
     * decides what fields and buttons show, before a test reads or fills it.
     */
    private LoginActivity openLogin() {
        LoginActivity login = open("/user/activity/login", LoginActivity.class);
        request("/api/Configs/getConfigs");
        idle(100);
        return login;
    }

    /**
     * Fills phone, SMS code and the agreement box, which LoginTest shows is required before
     * anything is sent.
     */
    private static void smsLogin(LoginActivity login) {
        ((EditText) login.findViewById(R.id.et_account)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_sms_code)).setText("1234");
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void syncLoginReadsTheMemberFileOfThePhone() throws Exception {
        Config.getInstance().setMemberAsyn(1);
        // The token depends only on the phone number, so the test computes the same key the app
        // will use and places the member file under it; it always ends in FCNEW.
        String token = SynLoginUtils.makeUserToken("13900000009");
        assertTrue(token.endsWith("FCNEW"));
        // The GET answer is an existing member; the doubled .json follows the pattern where .json
        // is appended to the request path, which here already ends in .json.
        write("GET/media/frame/member/tk/" + token + ".json.json",
                "{\"code\":200,\"data\":{\"id\":\"99\",\"nickname\":\"同步用户\",\"member_code\":\"S99\",\"mobile\":\"13900000009\",\"site_id\":1}}");
        LoginActivity login = openLogin();
        // Sync login hides the SMS group, so only the phone and the agreement are entered.
        assertEquals(android.view.View.GONE, login.findViewById(R.id.group_sms).getVisibility());
        ((EditText) login.findViewById(R.id.et_account)).setText("13900000009");
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> UserManager.getInstance().getUser() != null);
        assertEquals("99", UserManager.getInstance().getUser().getId());
        assertEquals("同步用户", UserManager.getInstance().getUser().getName());
        // The saved member carries the computed token, although the file itself holds none.
        assertEquals(token, UserManager.getInstance().getUser().getToken());
    }

    @Test
    public void syncLoginOfANewPhoneMakesAndUploadsItsFile() throws Exception {
        Config.getInstance().setMemberAsyn(1);
        // the object store takes the member file (a JSON upload, which the stand-in answers from its data)
        write("PUT/media/frame/member/tk/" + SynLoginUtils.makeUserToken("13900000008") + ".json.json", "{}");
        LoginActivity login = openLogin();
        ((EditText) login.findViewById(R.id.et_account)).setText("13900000008");
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> UserManager.getInstance().getUser() != null);
        assertEquals("13900000008", UserManager.getInstance().getUser().getMobile());
        // With no existing file the member is built from the phone, its name being the phone
        // masked in the middle: 13900000008 gives 139****0008.
        assertEquals("139****0008", UserManager.getInstance().getUser().getName());
        boolean uploaded = false;
        // The upload is found among all recorded requests by its path and by a body holding the
        // phone.
        for (backend.Backend.Request r : backend.requests()) {
            uploaded |= r.path.contains("frame/member/tk/") && r.body.contains("\"mobile\":\"13900000008\"");
        }
        assertTrue(uploaded);
    }

    @Test
    public void syncLoginRefusesAMalformedPhone() {
        // The agreement box stays unchecked yet the phone toast appears, so in sync login the
        // phone format is checked first and a four-digit phone saves no member.
        Config.getInstance().setMemberAsyn(1);
        LoginActivity login = openLogin();
        ((EditText) login.findViewById(R.id.et_account)).setText("1234");
        login.findViewById(R.id.btn_login).performClick();
        idle(200);
        assertEquals(login.getString(R.string.u_phone_no_valide), toast());
        assertNull(UserManager.getInstance().getUser());
    }

    @Test
    public void theSafeKeyboardTypesThePassword() throws Exception {
        // appSafetyKey 1 together with appPasswdLogin 1 turns on the in-app keyboard for the
        // password field.
        write("GET/api/Configs/getConfigs.json", "{\"code\":200,\"data\":{\"appSafetyKey\":1,\"appPasswdLogin\":1}}");
        LoginActivity login = openLogin();
        EditText password = login.findViewById(R.id.et_ps_code);
        // The system keyboard is kept off the field; tapping it opens a popup keyboard instead.
        assertFalse(password.getShowSoftInputOnFocus());
        password.performClick();
        android.widget.PopupWindow keyboard = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(keyboard.isShowing());
        // The popup's second child holds the keys, and pressing keys 0 and 1 types "qw".
        android.view.ViewGroup keys = (android.view.ViewGroup) ((android.view.ViewGroup) keyboard.getContentView()).getChildAt(1);
        keys.getChildAt(0).performClick();
        keys.getChildAt(1).performClick();
        assertEquals("qw", password.getText().toString());
    }

    @Test
    public void eachSignInPlatformOfTheAppSaysItsAppIsNotInstalled() {
        LoginActivity login = openLogin();
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        // Each of the three sign-in buttons must be shown, and with no sign-in app present each
        // click ends in the authorization-failed toast and no member.
        for (int id : new int[]{R.id.imv_wx, R.id.imv_qq, R.id.imv_wb}) {
            assertEquals(android.view.View.VISIBLE, login.findViewById(id).getVisibility());
            // Resetting the shadow toast makes toast() read the toast from this click, not from
            // the previous button.
            ShadowToast.reset();
            login.findViewById(id).performClick();
            idle(200);
            assertEquals("获取授权失败", toast());
        }
        assertNull(UserManager.getInstance().getUser());
    }

    @Test
    public void theServerTradesTheWeChatCodeForAMember() throws Exception {
        // The view model is built directly so wxLogin can be run with runBlocking without a
        // screen; from Java the suspend call is passed as a (scope, continuation) lambda.
        com.ixnevex.fc.usercenter.vm.LoginViewModel vm = new com.ixnevex.fc.usercenter.vm.LoginViewModel(
                org.robolectric.RuntimeEnvironment.getApplication());
        com.ixnevex.android.easysocial.wechat.WxAuth auth = new com.ixnevex.android.easysocial.wechat.WxAuth("wx-code", null, null, null, null);
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> vm.wxLogin(auth, "push-1", cont));
        // The body must hold auth_type 2, the code from the auth object and device Android.
        String body = backend.last("/member/oauth2/login").body;
        assertTrue(body, body.contains("\"auth_type\":\"2\"") && body.contains("\"code\":\"wx-code\"") && body.contains("\"device\":\"Android\""));
        assertEquals("tk-8", UserManager.getInstance().getUser().getToken());
        // The uid from the answer is kept in the origin login data's member info.
        assertEquals("wx-uid-8", vm.getOriginLoginUserData().getMemberInfo().getOtherInfo().getWxInfo().getUid());
    }

    @Test
    public void theFirstLoginShowsTheGivenPoints() throws Exception {
        write("POST/member/login/memberLogin.json", "{\"code\":200,\"data\":{\"token\":\"tk-9\",\"member_info\":"
                + "{\"member_id\":9,\"member_nickname\":\"新人\",\"mobile\":\"13800000009\",\"is_first_login\":true,\"add_point\":5}}}");
        // An Activity opened beneath the login screen must still be alive when the points dialog
        // shows.
        Activity below = launch(Activity.class, new Intent());
        LoginActivity login = openLogin();
        smsLogin(login);
        // is_first_login true with add_point 5 makes a TaskDialog showing +5 appear after login.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof TaskDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("+5", ((TextView) dialog.findViewById(R.id.point)).getText().toString());
        assertFalse(below.isFinishing());
    }

    @Test
    public void aSiteThatNeedsAPhoneUndoesTheLoginWithoutOne() throws Exception {
        // appBindModel 3 requires a phone, and the member comes back with an empty mobile, so
        // after saving the member the screen opens VerifyBindActivity for a result with bind_model
        // 3.
        write("GET/api/Configs/getConfigs.json", "{\"code\":200,\"data\":{\"appBindModel\":3}}");
        write("POST/member/login/memberLogin.json", "{\"code\":200,\"data\":{\"token\":\"tk-10\",\"member_info\":{\"member_id\":10,\"mobile\":\"\"}}}");
        LoginActivity login = openLogin();
        smsLogin(login);
        waitUntil(() -> UserManager.getInstance().getUser() != null);
        idle(200);
        Intent bind = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(VerifyBindActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals(3, bind.getIntExtra("bind_model", 0));
        // back from binding without a phone
        shadowOf(login).receiveResult(bind, Activity.RESULT_CANCELED, null);
        idle(100);
        // A cancelled bind logs the member out again, leaving no user.
        assertNull(UserManager.getInstance().getUser());
    }

    @Test
    public void bindingAfterAThirdPartyLoginSendsItsAccount() throws Exception {
        write("POST/Member/login/anotherLoginV2.json", "{\"code\":200,\"msg\":\"ok\"}");
        write("POST/member/member/sendMsg.json", "{\"code\":200}");
        saveUser();
        // type, uid and open_id describe the third-party account to bind, and bind_model 3 selects
        // this flow.
        Intent intent = new Intent().putExtra("bind_model", 3).putExtra("type", 2).putExtra("uid", "wx-uid-8").putExtra("open_id", "open-8");
        VerifyBindActivity bind = launch(VerifyBindActivity.class, intent);
        ((EditText) bind.findViewById(R.id.et_mobile)).setText("13800000123");
        bind.findViewById(R.id.tv_get_verify_code).performClick();
        // The code request for binding is sent with state 3.
        assertTrue(request("/member/member/sendMsg").body.contains("\"state\":3"));
        ((EditText) bind.findViewById(R.id.et_verify_code)).setText("4321");
        bind.findViewById(R.id.btn_bind_new_phone).performClick();
        String body = request("/Member/login/anotherLoginV2").body;
        // anotherLoginV2 carries the third-party uid and type together with the typed code.
        assertTrue(body, body.contains("\"uid\":\"wx-uid-8\"") && body.contains("\"type\":2") && body.contains("\"code\":\"4321\""));
        waitUntil(bind::isFinishing);
        // On success the screen finishes with bind_state true and the member's mobile set to the
        // bound phone.
        assertTrue(shadowOf(bind).getResultIntent().getBooleanExtra("bind_state", false));
        assertEquals("13800000123", UserManager.getInstance().getUser().getMobile());
    }
}

/*
 * Covers the settings screens, one per test: cache clearing, update check and logout, version
 * comparison, feedback and report, account cancelling, password reset, push switches, font level,
 * and bound accounts. Each test opens its screen by route, works its controls, and reads back a
 * backend request, a toast, a dialog, the saved user or the stored config. Only the tests that
 * need a member call saveUser; the password, switch and font tests run without one. Where two taps
 * follow each other on one screen, afterTapGuard sits between them so the second tap is not
 * dropped.
 */
package com.ixnevex.fc.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixnevex.fc.android.sdk.core.ChangeSize;
import com.ixnevex.fc.android.sdk.core.config.Config;
import com.ixnevex.fc.android.sdk.core.user.UserManager;
import com.ixnevex.fc.usercenter.ui.AccountActivity;
import com.ixnevex.fc.usercenter.ui.CancelAccountActivity;
import com.ixnevex.fc.usercenter.ui.FeedbackActivity;
import com.ixnevex.fc.usercenter.ui.FontWebActivity;
import com.ixnevex.fc.usercenter.ui.ForgetPasswordActivity;
import com.ixnevex.fc.usercenter.ui.NetPushActivity;
import com.ixnevex.fc.usercenter.ui.ReportActivity;
import com.ixnevex.fc.usercenter.ui.SettingActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import me.bravanex.android.devkit.utils.SPEditor;

/** Jobs: settings, account and its cancelling, forgotten password, feedback, report, push and font settings. */
public class SettingsTest extends UcTestBase {

    @Test
    public void settingsCleanTheCacheOfferTheUpdateAndLogOut() throws Exception {
        saveUser();
        SettingActivity settings = open("/user/activity/setting", SettingActivity.class);
        // A 2048-byte file in the cache dir makes the clear observable. After the tap the file is
        // gone and the size label reads 0B.
        File cached = new File(settings.getCacheDir(), "img.bin");
        Files.write(cached.toPath(), new byte[2048]);
        settings.findViewById(R.id.clear_all).performClick();
        assertFalse(cached.exists());
        assertEquals("0B", ((TextView) settings.findViewById(R.id.cache)).getText().toString());

        // The update check sends client_type Android. The dialog appears only after the reply
        // arrives, hence the wait.
        settings.findViewById(R.id.check_update).performClick();
        assertEquals("Android", request("/api/system/checkUpdateClient").params.get("client_type"));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Logout clears the saved user right away and finishes the screen.
        settings.findViewById(R.id.logout).performClick();
        assertNull(UserManager.getInstance().getUser());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void newerVersionsAreTheGreaterNumbers() {
        // isNewer compares the dot-separated parts as numbers rather than as text, so 1.10.0 beats
        // 1.9.3 because 10 is greater than 9. Equal versions are not newer, and 1.0 is not newer
        // than 1.0.1.
        assertTrue(SettingActivity.Companion.isNewer("1.10.0", "1.9.3"));
        assertFalse(SettingActivity.Companion.isNewer("1.0.0", "1.0.0"));
        assertFalse(SettingActivity.Companion.isNewer("1.0", "1.0.1"));
    }

    @Test
    public void feedbackAndReportReachTheOpinionBox() {
        saveUser();
        FeedbackActivity feedback = open("/user/activity/feedback", FeedbackActivity.class);
        // An empty submit shows a prompt toast and sends nothing.
        feedback.findViewById(R.id.submit).performClick();
        idle(100);
        assertEquals("请输入反馈内容", toast());
        afterTapGuard();
        ((EditText) feedback.findViewById(R.id.et)).setText("希望增加夜间模式");
        feedback.findViewById(R.id.submit).performClick();
        // The typed text goes to the opinion endpoint as the message parameter, and the screen
        // finishes after the reply.
        assertEquals("希望增加夜间模式", request("/member/Memberopinion/addOpinionInfo").params.get("message"));
        waitUntil(feedback::isFinishing);

        // The report screen takes the reported page's title and url as extras and folds them into
        // its message. The message is the marker prefix, then the title, a space, the url, a
        // newline and finally the typed text.
        Intent intent = route("/user/activity/report").putExtra("title", "某新闻").putExtra("url", "http://127.0.0.1:8089/h5/n1.html");
        ReportActivity report = launch(ReportActivity.class, intent);
        ((EditText) report.findViewById(R.id.et)).setText("虚假信息");
        report.findViewById(R.id.submit).performClick();
        // Feedback and report use one path, so the wait polls the latest call until it is the
        // prefixed report rather than the earlier feedback.
        waitUntil(() -> backend.last("/member/Memberopinion/addOpinionInfo").params.get("message").startsWith("【举报】"));
        assertEquals("【举报】某新闻 http://127.0.0.1:8089/h5/n1.html\n虚假信息",
                backend.last("/member/Memberopinion/addOpinionInfo").params.get("message"));
    }

    @Test
    public void cancellingTheAccountLogsOut() {
        saveUser();
        CancelAccountActivity cancel = open("/user/activity/cancel_account", CancelAccountActivity.class);
        // Submitting sends memberCancel. On success the saved user is cleared and the screen
        // finishes.
        cancel.findViewById(R.id.submit).performClick();
        request("/member/login/memberCancel");
        waitUntil(() -> UserManager.getInstance().getUser() == null);
        waitUntil(cancel::isFinishing);
    }

    @Test
    public void aRefusedCancelKeepsTheAccount() throws Exception {
        // A per-test file replaces the backend's GET memberCancel reply with code 500. The screen
        // then shows the reply's msg as a toast and keeps the user.
        write("GET/member/login/memberCancel.json", "{\"code\":500,\"msg\":\"有未完成订单\"}");
        saveUser();
        CancelAccountActivity cancel = open("/user/activity/cancel_account", CancelAccountActivity.class);
        cancel.findViewById(R.id.submit).performClick();
        waitUntil(() -> "有未完成订单".equals(toast()));
        assertTrue(UserManager.getInstance().getUser() != null);
    }

    @Test
    public void aForgottenPasswordIsResetWithAnSmsCode() {
        ForgetPasswordActivity forget = open("/user/activity/forgetPassword", ForgetPasswordActivity.class);
        ((EditText) forget.findViewById(R.id.et_mobile)).setText("13800000001");
        forget.findViewById(R.id.tv_get_code).performClick();
        // Asking for a code posts sendMsg with state 2 in its JSON body.
        assertTrue(request("/member/member/sendMsg").body.contains("\"state\":2"));
        ((EditText) forget.findViewById(R.id.et_code)).setText("1111");
        ((EditText) forget.findViewById(R.id.et_ps)).setText("abc123");
        ((EditText) forget.findViewById(R.id.et_ps2)).setText("abc124");
        // Mismatched passwords only show a toast, and no updatePass request reaches the backend.
        forget.findViewById(R.id.btn_modify).performClick();
        idle(100);
        assertEquals("两次输入的密码不一致", toast());
        assertNull(backend.last("/member/member/updatePass"));
        afterTapGuard();
        ((EditText) forget.findViewById(R.id.et_ps2)).setText("abc123");
        forget.findViewById(R.id.btn_modify).performClick();
        // The reset body carries the mobile typed earlier, the SMS code and the now matching
        // password.
        String body = request("/member/member/updatePass").body;
        assertTrue(body, body.contains("\"mobile\":\"13800000001\"") && body.contains("\"password\":\"abc123\"") && body.contains("\"code\":\"1111\""));
        waitUntil(forget::isFinishing);
    }

    @Test
    public void pushAndImageSwitchesWriteTheSettings() {
        // The switch reads its start state from Config, so setting receive-push first makes it
        // start checked. Each toggle then writes straight back to Config.
        Config.getInstance().setReceivePush(true);
        NetPushActivity push = open("/user/activity/netPush", NetPushActivity.class);
        CompoundButton sw = push.findViewById(R.id.sw_net);
        assertTrue(sw.isChecked());
        sw.setChecked(false);
        assertFalse(Config.getInstance().getReceivePush());
        ((CompoundButton) push.findViewById(R.id.sw_wifi)).setChecked(true);
        assertTrue(Config.getInstance().getOnlyWiFiLoad());
    }

    /**
     * Holds the last ChangeSize event delivered to onChangeSize while this test object is
     * registered on the bus.
     */
    private final ChangeSize[] heard = new ChangeSize[1];

    /**
     * EventBus calls this only between the register and unregister in the font test.
     */
    @Subscribe
    public void onChangeSize(ChangeSize size) {
        heard[0] = size;
    }

    @Test
    public void theFontLevelIsKeptAndAnnounced() {
        FontWebActivity font = open("/user/activity/font/web", FontWebActivity.class);
        SeekBar bar = font.findViewById(R.id.seek_bar);
        // The bar opens at level 1.
        assertEquals(1, bar.getProgress());
        // Registering only around setLevel keeps the subscription from outliving the test. The
        // unregister sits in finally, so it runs even if setLevel throws.
        EventBus.getDefault().register(this);
        try {
            font.setLevel(4);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // setLevel stores the level under fc_font in the fc_web preferences and posts ChangeSize
        // with the same size. The event must arrive before unregister, or heard stays empty.
        assertEquals(4, new SPEditor(font, "fc_web").getInt("fc_font"));
        assertEquals(4, heard[0].size);
    }

    @Test
    public void theAccountShowsBoundAccountsAndUnbindsOne() {
        saveUser();
        AccountActivity account = open("/user/activity/account", AccountActivity.class);
        // The switch and labels fill in from getMemberInfo, and the bound mobile is shown masked:
        // 13800000000 becomes 138****0000.
        request("/member/Member/getMemberInfo");
        CompoundButton wx = account.findViewById(R.id.sw_wx);
        waitUntil(wx::isChecked);
        assertEquals("微信昵称", ((TextView) account.findViewById(R.id.wx_name)).getText().toString());
        assertEquals("138****0000", ((TextView) account.findViewById(R.id.tv_bind_phone)).getText().toString());
        // Turning the switch off unbinds the account, sending type 2 to cancelBindInfo.
        wx.setChecked(false);
        assertEquals("2", request("/Member/Login/cancelBindInfo").params.get("type"));
    }
}

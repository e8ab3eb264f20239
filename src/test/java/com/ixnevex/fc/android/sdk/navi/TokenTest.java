/*
 * The tests launch the main screen, with or without a saved member, then read what the backend
 * recorded and which dialog, toast or activity followed. A backend file name pairs a method and
 * path, with query parameters after "@", so each test picks its own answer to the token check or a
 * config request.
 */
package com.ixnevex.fc.android.sdk.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.ixnevex.fc.android.sdk.core.user.UserManager;
import com.ixnevex.fc.usercenter.ui.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;

/**
 * On resume the signed-in member's token is checked; an invalid one (code 501) signs out. Any request
 * that the server refuses with HTTP 501 or 403 asks for login again.
 */
public class TokenTest extends NaviTestBase {

    @Test
    public void anInvalidTokenSignsOut() throws Exception {
        // Only a check for the token "stale" gets the 501 answer.
        write("GET/member/login/checkToken@token=stale.json", "{\"code\":501,\"msg\":\"token invalid\"}");
        saveUser("stale", "m9");
        launchMain(new Intent());
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // The check also sends the member code, "m9" as stored by saveUser.
        assertEquals("m9", backend.last("member/login/checkToken").params.get("member_code"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Not cancelable, so the positive button is the only way out, and it clears the user.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets work queued by the click run before the user is read.
        idle(100);
        assertNull(UserManager.getInstance().getUser());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aValidTokenKeepsTheMember() {
        saveUser("fresh", "m9");
        launchMain(new Intent());
        waitUntil(() -> backend.last("member/login/checkToken") != null);
        // Gives the check's answer time to arrive, so a sign-out prompt would already be showing
        // if one were coming.
        idle(300);
        Dialog latest = ShadowDialog.getLatestDialog();
        // Only an AlertDialog that is showing would mean a sign-out prompt.
        assertFalse(latest instanceof AlertDialog && latest.isShowing());
        assertEquals("fresh", UserManager.getInstance().getUser().getToken());
    }

    @Test
    public void nobodySignedInIsNotChecked() {
        launchMain(new Intent());
        idle(300);
        assertNull(backend.last("member/login/checkToken"));
        assertTrue(UserManager.getInstance().getUser() == null);
    }

    @Test
    public void aRejectedTokenOnAnyRequestAsksForLogin() throws Exception {
        // the news tab asks for its config, which the server refuses (403)
        write("GET/api/Appconf/getConfig@file_name=app_config.json", "{\"site_id\": 7, \"content\": [{\"title\": \"News\","
                + " \"color\": \"#666666\", \"selectedColor\": \"#D81E06\", \"selectedType\": 0,"
                + " \"androidSrc\": \"com.pelnelix.ventures.tm_qing_news.ui.TMNewsMainFragment\"}]}");
        write("GET/fcinformation/AppConfig/getConf#403.json", "{\"code\": 403, \"msg\": \"token expired\"}");
        saveUser("fresh", "m9");
        launchMain(new Intent());
        waitUntil(() -> ShadowToast.showedToast("登录信息失效"));
        // The login screen is started from the application, so the application's shadow is asked,
        // not an activity's.
        assertEquals(LoginActivity.class.getName(), org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Lets the unqualified shadowOf(dialog) above resolve to the dialog's shadow, since this file
     * has no static import of Shadows.shadowOf.
     */
    private static org.robolectric.shadows.ShadowDialog shadowOf(Dialog d) {
        return org.robolectric.Shadows.shadowOf(d);
    }
}

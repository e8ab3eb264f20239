/*
 * Runs the message screens for a saved member with the SaaS domain and access key set.
 * MessageActivity lists pushed messages, marks them all read, opens each by its kind, then
 * switches to notices. MessageSettingActivity shows the badge style and the switch and saves each
 * change through setStyle. Each test waits for the list or request it depends on before clicking.
 */
package com.ixnevex.fc.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ixnevex.fc.usercenter.dialog.BadgeDialog;
import com.ixnevex.fc.usercenter.ui.AboutActivity;
import com.ixnevex.fc.usercenter.ui.MessageActivity;
import com.ixnevex.fc.usercenter.ui.MessageSettingActivity;
import com.ixnevex.fc.usercenter.ui.WebActivity;
import com.ixnevex.fc.usercenter.utils.SaasConfig;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Jobs: messages (pushed messages and notices, read on opening) and the message settings. */
public class MessageTest extends UcTestBase {

    @Before
    public void member() {
        saveUser();
        // The domain is the same local address that the opened web page below is expected on.
        SaasConfig.INSTANCE.setSaasDomain("http://127.0.0.1:8089");
        SaasConfig.INSTANCE.setAccessKey("test-key");
    }

    @Test
    public void messagesAreListedReadAndOpened() {
        MessageActivity messages = open("/user/activity/message", MessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // Opening the list sends readAll, marking every message read.
        request("/operate/api/message/readAll");
        // Measuring and laying out gives the list real bounds so the holders at positions 0 and 1
        // exist for clicking.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        // a message with native info opens its route, one with an address the web page
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(messages).getNextStartedActivity().getComponent().getClassName());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent web = shadowOf(messages).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8089/h5/act.html", web.getStringExtra("url"));

        TabLayout tabs = messages.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        // Tab 1 shows notices: one item, fetched with member_id 42 and then marked read through
        // readNoticeList.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("42", backend.last("/member/Membermessagepush/GetNoticeList").params.get("member_id"));
        request("/member/Membermessagepush/readNoticeList");

        messages.findViewById(R.id.tv_more).performClick();
        assertEquals(MessageSettingActivity.class.getName(), shadowOf(messages).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theBadgeStyleAndTheSwitchAreSaved() {
        MessageSettingActivity settings = open("/user/activity/messageSetting", MessageSettingActivity.class);
        request("/member/Msgcenter/getStyle");
        idle(100);
        // The getStyle answer gives the dot style with the switch on.
        assertEquals(settings.getString(R.string.u_badge_dot), ((TextView) settings.findViewById(R.id.tv_type)).getText().toString());
        CompoundButton sw = settings.findViewById(R.id.tv_switch);
        assertTrue(sw.isChecked());

        settings.findViewById(R.id.style).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BadgeDialog);
        dialog.findViewById(R.id.ll_num).performClick();
        // Choosing the number style sends key 1 with value 2, and the screen switches to TYPE_NUM
        // and its label.
        backend.Backend.Request set = request("/member/Msgcenter/setStyle");
        assertEquals("1", set.params.get("key"));
        assertEquals("2", set.params.get("value"));
        assertEquals(BadgeDialog.TYPE_NUM, settings.getBadgeType());
        assertEquals(settings.getString(R.string.u_badge_num), ((TextView) settings.findViewById(R.id.tv_type)).getText().toString());

        sw.setChecked(false);
        // Turning the switch off is saved as key 2 with value 0; the wait watches the value
        // because setStyle was already recorded by the style change.
        waitUntil(() -> "0".equals(backend.last("/member/Msgcenter/setStyle").params.get("value")));
        assertEquals("2", backend.last("/member/Msgcenter/setStyle").params.get("key"));
    }
}

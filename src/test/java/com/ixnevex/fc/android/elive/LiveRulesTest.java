/*
 * Checks the live room's rules against the backend's JSON files and the chat socket server set up
 * in LiveTestBase. The rules covered are these: a room whose details cannot be loaded closes,
 * guests are sent to sign in, and blank comments never reach the server. It also checks that chat
 * and image-text socket messages add, drop or delete comments and drive the floating goods card,
 * that the more panel lists the lives of the same plate, and that forward counts wait for the SaaS
 * config. Most tests open live 5 of plate 3 through openRoom and poll with waitUntil, since the
 * room never becomes fully idle.
 */
package com.ixnevex.fc.android.elive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.fc.android.elive.network.SaasApi;
import com.ixnevex.fc.android.elive.ui.LiveMoreFragment;
import com.ixnevex.fc.android.elive.ui.LiveRoomActivity;
import com.ixnevex.fc.android.elive.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;

/** The rules the live room rests on: sign-in gate, empty input, socket messages, forward count, failures. */
public class LiveRulesTest extends LiveTestBase {

    @Test
    public void aRoomThatCannotBeLoadedCloses() {
        // Removing the response file for the details request makes the room's first load fail.
        new File(data, "GET/fclive/live/details.json").delete();
        // The room is built directly from an intent carrying live_id 5, because openRoom would
        // wait for an overlay that a failed room never shows.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), LiveRoomActivity.class).putExtra("live_id", 5L);
        LiveRoomActivity room = Robolectric.buildActivity(LiveRoomActivity.class, intent).setup().get();
        // The test passes only once the activity has called finish, which waitUntil polls for by
        // running the main looper.
        waitUntil(room::isFinishing);
        assertEquals("服务异常，请检查网络", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void guestsAreSentToSignInAndEmptyCommentsAreNotSent() {
        // No user is saved before this point, so the room is opened as a guest.
        LiveRoomActivity room = openRoom();
        View view = main(room).getView();
        view.findViewById(R.id.imv_goods).performClick();
        Intent login = shadowOf(room).getNextStartedActivity();
        // The sign-in screen is reached by an implicit action made from the app's package name,
        // not by a class.
        assertEquals(room.getPackageName() + ".usercenter.login", login.getAction());
        idle(200);
        // request-style checks do not wait, so the looper is idled first; an empty panel container
        // shows the goods panel was withheld from the guest.
        assertNull(room.getSupportFragmentManager().findFragmentById(R.id.panel_container));

        // Signing in after the room is open still matters, because the send tap reads the user at
        // tap time; otherwise it would redirect to sign-in instead of rejecting the empty text.
        signIn("7", "Ann");
        view.findViewById(R.id.tv_send).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        idle(200);
        // No comment/add request may have been made for blank input.
        assertNull(request("/fclive/comment/add"));
    }

    @Test
    public void chatSocketDropsHiddenAndDeletedComments() throws Exception {
        signIn("7", "Ann");
        LiveRoomActivity room = openRoom();
        RecyclerView messages = main(room).getView().findViewById(R.id.msg_recycler_view);
        // The room's initial comment list from the backend has three items; the sockets are
        // awaited afterwards so no broadcast is sent before both groups have a member.
        waitUntil(() -> messages.getAdapter().getItemCount() == 3);
        waitForSockets();
        // say URL-encodes the JSON as the chat group carries it; a comment with status 0 is not
        // added, so the count stays 3.
        say("{\"commentId\":\"c9\",\"userName\":\"Bo\",\"content\":\"hidden\",\"status\":0}");
        say("{\"action\":\"del\",\"id\":\"c1\"}");
        // Deleting c1 brings the count from 3 to 2, which also proves the hidden comment was never
        // added.
        waitUntil(() -> messages.getAdapter().getItemCount() == 2);
        // status 1 is shown: 2 becomes 3.
        say("{\"commentId\":\"c10\",\"userName\":\"Bo\",\"content\":\"shown\",\"status\":1}");
        waitUntil(() -> messages.getAdapter().getItemCount() == 3);
    }

    @Test
    public void goodsSocketRecommendsAndNarrates() throws Exception {
        signIn("7", "Ann");
        LiveRoomActivity room = openRoom();
        waitForSockets();
        View card = main(room).getView().findViewById(R.id.floating_goods);
        String cup = "{\"id\":102,\"goodsName\":\"Tea Cup\",\"price\":\"8.00\"}";
        // Image-text messages are broadcast as plain JSON, unlike chat messages; start_narrate for
        // goods 102, which the room sells, shows the card with the narrating tag.
        chat.broadcast(IMG_TXT, "{\"action\":\"start_narrate\",\"id\":{\"id\":102}}");
        waitUntil(() -> "讲解中".equals(((TextView) card.findViewById(R.id.tv_goods_tag)).getText().toString())
                && card.getVisibility() == View.VISIBLE);
        assertEquals("Tea Cup", ((TextView) card.findViewById(R.id.tv_goods_name)).getText().toString());
        chat.broadcast(IMG_TXT, "{\"action\":\"end_narrate\",\"id\":{\"id\":102}}");
        waitUntil(() -> card.getVisibility() == View.GONE);
        // narration of goods the room does not sell shows nothing
        chat.broadcast(IMG_TXT, "{\"action\":\"start_narrate\",\"id\":{\"id\":999}}");
        // There is no change to wait for here, so a fixed idle gives the room time to react before
        // checking that it did not.
        idle(300);
        assertEquals(View.GONE, card.getVisibility());
        // The replace call yields {"id":102,"goodsName":"Tea
        // Cup","price":"8.00","setRecommend":1}, which is wrapped in liveGoods so the card shows
        // as the host's recommendation.
        chat.broadcast(IMG_TXT, "{\"action\":\"setRecommend\",\"liveGoods\":" + cup.replace("}", ",\"setRecommend\":1}") + "}");
        waitUntil(() -> card.getVisibility() == View.VISIBLE);
        assertEquals("主播推荐", ((TextView) card.findViewById(R.id.tv_goods_tips)).getText().toString());
    }

    @Test
    public void morePanelListsThePlatesOtherLivesAndShares() {
        signIn("7", "Ann");
        LiveRoomActivity room = openRoom();
        main(room).getView().findViewById(R.id.imv_more).performClick();
        waitUntil(() -> panel(room, LiveMoreFragment.class) != null);
        View panel = panel(room, LiveMoreFragment.class).getView();
        RecyclerView list = panel.findViewById(R.id.recycler_more);
        // the introduction and the one other live of plate 3
        waitUntil(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        // plate_id 3 comes from the plate that openRoom passes to navigate2Live.
        assertEquals("3", request("/fclive/live/plateLives").params.get("plate_id"));
        View other = list.getChildAt(1);
        assertEquals("等待开播", ((TextView) other.findViewById(R.id.type)).getText().toString());
        panel.findViewById(R.id.tv_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        other.findViewById(R.id.thumb).performClick();
        Intent next = shadowOf(room).getNextStartedActivity();
        // Tapping the other live's thumbnail opens a new room for live 6.
        assertEquals(6L, next.getLongExtra("live_id", 0));
    }

    @Test
    public void sharesAreCountedOnceTheSaasServerIsKnown() throws Exception {
        Field service = SaasApi.class.getDeclaredField("mService");
        service.setAccessible(true);
        // Clearing the private service through reflection puts SaasApi back in its
        // not-yet-initialized state for this test.
        service.set(SaasApi.INSTANCE, null);
        // not yet known: the app config gives its address and key, and then this share is counted
        Utils.addForward(org.robolectric.RuntimeEnvironment.getApplication(), 5);
        waitUntil(SaasApi.INSTANCE::isInitialize);
        // The config request that supplies the SaaS server is made with type 1.
        assertEquals("1", request("/fcpublic/app/config").params.get("type"));
        waitUntil(() -> request("/fcpublic/forward/add") != null);
        Utils.addForward(org.robolectric.RuntimeEnvironment.getApplication(), 5);
        // Once the service is known, the second forward goes out directly, making two forward/add
        // requests in all.
        waitUntil(() -> count("/fcpublic/forward/add") == 2);
        assertEquals("fslive", request("/fcpublic/forward/add").params.get("type"));
        assertEquals("5", request("/fcpublic/forward/add").params.get("id"));
    }
}

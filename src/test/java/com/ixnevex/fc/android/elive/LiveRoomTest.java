/*
 * Checks the live room screen that openRoom opens for a signed-in viewer: header, chat list,
 * welcome notice, online counts, heartbeat, likes, follow and gifts. Each test reads views from
 * the room's main fragment and waits on them, because data come both from HTTP requests and from
 * the room's socket. waitForSockets is called before any step whose result comes back as a socket
 * message. Requests are checked by path and parameters as the test server recorded them, and
 * sent() is searched for frames the client wrote.
 */
package com.ixnevex.fc.android.elive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.fc.android.elive.ui.LiveGiftFragment;
import com.ixnevex.fc.android.elive.ui.LiveRoomActivity;

import org.junit.Test;

/** The live room opened from a live item: chat, tickers, likes, online users, heartbeat, liver, gifts. */
public class LiveRoomTest extends LiveTestBase {

    @Test
    public void chatLoadsGreetsAndSendsComments() throws Exception {
        signIn("7", "Ann");
        LiveRoomActivity room = openRoom();
        View view = main(room).getView();
        // Host name and title come from the room's data.
        assertEquals("Host Lin", ((TextView) view.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Spring Fair", ((TextView) view.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView messages = view.findViewById(R.id.msg_recycler_view);
        // the room's greeting, then the last comments
        waitUntil(() -> messages.getAdapter().getItemCount() == 3);
        // The comment history is requested with order=up.
        assertEquals("up", request("/fclive/comment/list").params.get("order"));

        waitForSockets();
        TextView welcome = view.findViewById(R.id.welcome_view);
        // The welcome notice with the viewer's name appears only after the sockets are connected.
        waitUntil(() -> welcome.getVisibility() == View.VISIBLE);
        assertEquals("欢迎 Ann 进入直播间", welcome.getText().toString());

        view.findViewById(R.id.tv_input).performClick();
        ((EditText) view.findViewById(R.id.et_input)).setText("Nice tea");
        view.findViewById(R.id.tv_send).performClick();
        // stored by the server, then broadcast to the room, this viewer included
        waitUntil(() -> messages.getAdapter().getItemCount() == 4);
        assertEquals("Nice tea", request("/fclive/comment/add").params.get("content"));
        assertEquals("5", request("/fclive/comment/add").params.get("live_id"));
        // The input is cleared after a send.
        assertEquals("", ((EditText) view.findViewById(R.id.et_input)).getText().toString());
    }

    @Test
    public void likesOnlineUsersHeartbeatAndFollow() throws Exception {
        signIn("7", "Ann");
        LiveRoomActivity room = openRoom();
        View view = main(room).getView();
        TextView online = view.findViewById(R.id.tv_scan_num);
        // The online count reads 128, while the user list holds one viewer.
        waitUntil(() -> "128".equals(online.getText().toString()));
        assertEquals(1, ((RecyclerView) view.findViewById(R.id.user_rv)).getAdapter().getItemCount());
        // the heartbeat carries the request id and the contribution sent so far
        waitUntil(() -> request("/fclive/online/heart") != null);
        // The heartbeat carries request_id req-1 and gxd 30.
        assertEquals("req-1", request("/fclive/online/heart").params.get("request_id"));
        assertEquals("30", request("/fclive/online/heart").params.get("gxd"));

        TextView contribution = view.findViewById(R.id.tv_gx);
        // The contribution total is shown abbreviated with the 万 unit and two decimals, next to
        // the fan count 88.
        waitUntil(() -> "12.35万".equals(contribution.getText().toString()));
        assertEquals("88", ((TextView) view.findViewById(R.id.tv_fans_num)).getText().toString());

        waitForSockets();
        view.findViewById(R.id.imv_heart).performClick();
        TextView likes = view.findViewById(R.id.tv_like_num);
        // The like count goes from 10 to 11 once the tap is made.
        waitUntil(() -> "11".equals(likes.getText().toString()));
        // the taps are counted once the viewer stops tapping
        waitUntil(() -> request("/fclive/live/like") != null);
        // Taps are sent together as one request. A single tap gives like_num 1 for live 5.
        assertEquals("{\"id\":5,\"like_num\":1}", request("/fclive/live/like").body);

        view.findViewById(R.id.iv_follow).performClick();
        waitUntil(() -> view.findViewById(R.id.tv_followed).getVisibility() == View.VISIBLE);
        // Following sends liver/follow with matrix_id 12, and the followed label then shows.
        assertEquals("12", request("/fclive/liver/follow").params.get("matrix_id"));
    }

    @Test
    public void giftGoesToTheRoom() throws Exception {
        signIn("7", "Ann");
        LiveRoomActivity room = openRoom();
        waitForSockets();
        // The gift button opens LiveGiftFragment as a panel, whose gift list loads 2 gifts.
        main(room).getView().findViewById(R.id.imv_gift).performClick();
        waitUntil(() -> panel(room, LiveGiftFragment.class) != null);
        View panel = panel(room, LiveGiftFragment.class).getView();
        RecyclerView gifts = panel.findViewById(R.id.recycler_gift);
        waitUntil(() -> gifts.getAdapter() != null && gifts.getAdapter().getItemCount() == 2);
        // Sending with no gift chosen sends gift 1.
        panel.findViewById(R.id.tv_send_gift).performClick();
        ViewGroup row = main(room).getView().findViewById(R.id.gift_group_view);
        waitUntil(() -> row.getChildCount() == 1);
        // The gift is sent both over HTTP as gift_id 1 and as a socket frame of type sendGift
        // naming the sender. The room then shows one gift row.
        assertEquals("1", request("/fclive/gift/send").params.get("gift_id"));
        assertTrue(sent().stream().anyMatch(s -> s.contains("\"type\":\"sendGift\"") && s.contains("Ann")));
    }
}

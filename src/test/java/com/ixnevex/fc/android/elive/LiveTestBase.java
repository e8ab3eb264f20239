package com.ixnevex.fc.android.elive;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.ixnevex.fc.android.elive.ui.LiveMainFragment;
import com.ixnevex.fc.android.elive.ui.LiveRoomActivity;
import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.fc.android.sdk.core.user.UserManager;
import com.pelnelix.ventures.tm_qing_news.common.NavigateUtils;
import com.pelnelix.ventures.tm_qing_news.pojo.LiveModuleInfo;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.AppTestBase;
import backend.Backend;
import backend.ChatServer;

/**
 * The backend stand-in with the data of src/test/resources/elive/backend (plus each test's own files) and
 * the chat socket stand-in, whose address the data's socket.json gives (on the news config's saas_domain).
 */
public abstract class LiveTestBase extends AppTestBase {
    protected static final String CHAT = "live_5";
    protected static final String IMG_TXT = "imgtxt_5";

    protected ChatServer chat;

    protected LiveTestBase() {
        super("/elive/backend");
    }

    @Before
    public void startChat() throws Exception {
        // animations end at once: the room's hearts float for as long as it is open
        android.animation.ValueAnimator.class.getMethod("setDurationScale", float.class).invoke(null, 0f);
        chat = ChatServer.start(8090);
        // the room takes the chat address from socket.json; none is left from an earlier test
        ELiveConstant.WS_URL = "";
    }

    @After
    public void stopChat() {
        // the rooms are left open: taking one down idles the looper, which the hearts never let end
        if (chat != null) chat.stop();
    }

    protected static void signIn(String id, String name) {
        User user = new User();
        user.setId(id);
        user.setName(name);
        user.setToken("token-" + id);
        UserManager.getInstance().saveUser(user);
    }

    /** Opens live 5 of plate 3 as a live item of the news feed does, and waits for its overlay. */
    protected LiveRoomActivity openRoom() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LiveModuleInfo info = new Gson().fromJson("{\"id\":5,\"show_type\":1,\"name\":\"Spring Fair\"}", LiveModuleInfo.class);
        NavigateUtils.navigate2Live(from, info, 3);
        Intent intent = shadowOf(from).getNextStartedActivity();
        LiveRoomActivity room = Robolectric.buildActivity(LiveRoomActivity.class, intent).setup().get();
        waitUntil(() -> main(room) != null && main(room).getView() != null);
        return room;
    }

    protected static LiveMainFragment main(LiveRoomActivity room) {
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (f instanceof LiveMainFragment) return (LiveMainFragment) f;
        }
        return null;
    }

    /** The panel that the overlay opened over the room, if it is of that class. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T panel(LiveRoomActivity room, Class<T> cls) {
        Fragment f = room.getSupportFragmentManager().findFragmentById(R.id.panel_container);
        return cls.isInstance(f) && f.getView() != null ? (T) f : null;
    }

    /** Waits until the room's two sockets are bound to their groups. */
    protected void waitForSockets() {
        waitUntil(() -> chat.members(CHAT) == 1 && chat.members(IMG_TXT) == 1);
    }

    /** What the chat server broadcasts when a member sends this JSON to the room. */
    protected void say(String json) throws Exception {
        chat.broadcast(CHAT, URLEncoder.encode(json, "UTF-8"));
    }

    /** The decoded contents that the room sent to the chat group. */
    protected List<String> sent() throws Exception {
        List<String> out = new ArrayList<>();
        for (com.google.gson.JsonObject m : chat.received()) {
            if ("send".equals(m.get("type").getAsString())) {
                out.add(java.net.URLDecoder.decode(m.get("data").getAsString(), "UTF-8"));
            }
        }
        return out;
    }

    /** The last request to path, not waited for (the tests also check that one is not made). */
    @Override
    protected Backend.Request request(String path) {
        return backend.last(path);
    }

    protected int count(String path) {
        int n = 0;
        for (Backend.Request r : backend.requests()) if (r.path.equals(path)) n++;
        return n;
    }

    /** As AppTestBase's, but with no full idle at the end (the room's hearts animate for as long as it is open). */
    protected static void waitUntil(BooleanSupplier cond) {
        long end = System.nanoTime() + 30_000_000_000L;
        while (!cond.getAsBoolean()) {
            if (System.nanoTime() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // no idle(): the room's hearts animate for as long as it is open
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
}

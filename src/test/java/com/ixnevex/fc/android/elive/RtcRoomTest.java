/*
 * Drives the co-host (RTC) flow in the live room: askToJoin grants the media permissions, waits
 * for both sockets and taps the co-host button. enterRtcRoom then waits until the room has sent
 * startVoiceChat to the chat group and answers with acceptVoiceChat for viewer 7, which puts
 * RTCRoomFragment into rtc_container. The tests read the fragment's private engine and camera
 * listeners through reflection and call them as the RTC SDK would, feeding joins, subscriptions, a
 * kick-out message and camera capabilities. Answers addressed to another viewer id must leave the
 * wait untouched, so that only a busy answer or the 40 s timeout ends it.
 */
package com.ixnevex.fc.android.elive;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.ixnevex.fc.android.elive.rtc.view.TrackView;
import com.ixnevex.fc.android.elive.ui.LiveRoomActivity;
import com.ixnevex.fc.android.elive.ui.RTCRoomFragment;
import com.qiniu.droid.rtc.QNCameraEventListener;
import com.qiniu.droid.rtc.QNClientEventListener;
import com.qiniu.droid.rtc.QNCustomMessage;
import com.qiniu.droid.rtc.QNRemoteAudioTrack;
import com.qiniu.droid.rtc.QNRemoteVideoTrack;

import org.junit.Test;
import org.qnwebrtc.Size;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

/** The co-host (RTC) room: apply, the liver accepts, join and publish, the windows, kick-out. */
public class RtcRoomTest extends LiveTestBase {

    /**
     * getDeclaredField looks only at the runtime class itself, so the named field must be declared
     * there and not in a superclass.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** Grants the media permissions and taps the co-host button; returns the room's main view. */
    private View askToJoin(LiveRoomActivity room) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Both sockets must be bound before the tap, or the application message and the later
        // answers would miss their groups.
        waitForSockets();
        View main = main(room).getView();
        main.findViewById(R.id.tv_rtc_room).performClick();
        return main;
    }

    private RTCRoomFragment enterRtcRoom(LiveRoomActivity room) throws Exception {
        View main = askToJoin(room);
        // The tip confirms the request was made and the room is now waiting for the host.
        assertEquals("已申请连麦，等待主播接受", ((TextView) main.findViewById(R.id.tv_top_tips)).getText().toString());
        // sent() throws checked exceptions, which a BooleanSupplier cannot, so the failure is
        // rethrown as an AssertionError.
        waitUntil(() -> {
            try {
                return sent().stream().anyMatch(s -> s.contains("startVoiceChat"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // toId 7 matches the id signed in, so this acceptance is for this viewer.
        say("{\"type\":\"acceptVoiceChat\",\"toId\":7}");
        waitUntil(() -> rtc(room) != null);
        return rtc(room);
    }

    /**
     * Returns null until the fragment is in rtc_container and has a view, so waitUntil can poll
     * it.
     */
    private static RTCRoomFragment rtc(LiveRoomActivity room) {
        Fragment f = room.getSupportFragmentManager().findFragmentById(R.id.rtc_container);
        return f instanceof RTCRoomFragment && f.getView() != null ? (RTCRoomFragment) f : null;
    }

    @Test
    public void coHostJoinsPublishesAndIsKickedOut() throws Exception {
        signIn("7", "Ann");
        LiveRoomActivity room = openRoom();
        RTCRoomFragment rtc = enterRtcRoom(room);
        // The room token is requested for live 5 before joining.
        assertEquals("5", request("/fclive/rtc/roomToken").params.get("live_id"));
        View main = main(room).getView();
        // The co-host button turns into hang-up while in the RTC room.
        assertEquals("挂断", ((TextView) main.findViewById(R.id.tv_rtc_room)).getText().toString());
        TrackView full = rtc.getView().findViewById(R.id.user_track_view_full_screen);
        // joined with the room token, the viewer's own camera and microphone fill the big window
        waitUntil(() -> "7".equals(full.getUserId()));
        // The two tracks are the local camera and microphone.
        assertEquals(2, full.getTracks().size());

        QNClientEventListener listener = (QNClientEventListener) field(rtc, "mEngineEventListener");
        listener.onUserJoined("liver", "master");
        // Simulates the host joining and being subscribed with one microphone track and one camera
        // track.
        listener.onSubscribed("liver", Collections.singletonList(new QNRemoteAudioTrack("liver", "a1", "MICROPHONE")),
                Collections.singletonList(new QNRemoteVideoTrack("liver", "v1", "CAMERA")));
        TrackView small = rtc.getView().findViewById(R.id.track_window_a);
        // A remote user goes into the small window a while the local user keeps the big one.
        assertEquals("liver", small.getUserId());
        small.performClick();
        assertEquals("liver", full.getUserId());
        // Clicking the small window swaps the two users between the windows.
        assertEquals("7", small.getUserId());

        // The kick-out custom message removes the fragment and restores the button and the tip
        // shown below.
        listener.onMessageReceived(new QNCustomMessage("m1", "liver", RTCRoomFragment.CUSTOM_MESSAGE_KICKOUT));
        waitUntil(() -> rtc(room) == null);
        assertEquals("连麦", ((TextView) main.findViewById(R.id.tv_rtc_room)).getText().toString());
        assertEquals("您已被请出连麦", ((TextView) main.findViewById(R.id.tv_top_tips)).getText().toString());
    }

    @Test
    public void cameraGetsTheIndexOfTwentyFiveFps() throws Exception {
        signIn("7", "Ann");
        LiveRoomActivity room = openRoom();
        RTCRoomFragment rtc = enterRtcRoom(room);
        QNCameraEventListener camera = (QNCameraEventListener) field(rtc, "mCameraEventListener");
        int[] chosen = camera.onCameraOpened(Arrays.asList(new Size(640, 480), new Size(960, 720), new Size(1280, 720)),
                Arrays.asList(15, 20, 25, 30));
        // With sizes 640x480, 960x720, 1280x720 and frame rates 15, 20, 25, 30, the chosen indexes
        // are {2, 2}: 1280x720 and 25 fps.
        assertArrayEquals(new int[]{2, 2}, chosen);
        // With only 640x480 and 30 fps on offer, both indexes come back as -1.
        assertArrayEquals(new int[]{-1, -1}, camera.onCameraOpened(Collections.singletonList(new Size(640, 480)),
                Collections.singletonList(30)));
    }

    @Test
    public void busyOrOtherViewersAnswersLeaveNoRoom() throws Exception {
        signIn("7", "Ann");
        LiveRoomActivity room = openRoom();
        View main = askToJoin(room);
        TextView tips = main.findViewById(R.id.tv_top_tips);
        // an answer to another viewer is not this viewer's
        say("{\"type\":\"acceptVoiceChat\",\"toId\":8}");
        idle(300);
        // No room token is requested, which shows the answer to viewer 8 was ignored.
        assertNull(request("/fclive/rtc/roomToken"));
        // while waiting, another tap only says so
        main.findViewById(R.id.tv_rtc_room).performClick();
        // A second tap while waiting only updates the tip and sends no new request.
        assertEquals("正在申请连麦，请等待", tips.getText().toString());
        say("{\"type\":\"busyVoiceChat\",\"toId\":7}");
        waitUntil(() -> "主播正忙，请稍后再试".equals(tips.getText().toString()));
        // A busy answer for this viewer ends the wait without opening the RTC room, and the tip
        // stays visible.
        assertNull(rtc(room));
        assertTrue(tips.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aRefusalToAnotherViewerLeavesTheWaitToTimeOut() throws Exception {
        signIn("7", "Ann");
        LiveRoomActivity room = openRoom();
        View main = askToJoin(room);
        TextView tips = main.findViewById(R.id.tv_top_tips);
        // A refusal to viewer 8 must not end this viewer's wait.
        say("{\"type\":\"refuseVoiceChat\",\"toId\":8}");
        idle(300);
        // no answer to this viewer within 40 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(41));
        assertEquals("主播暂未接受连麦", tips.getText().toString());
        assertTrue(tips.getVisibility() == View.VISIBLE);
    }
}

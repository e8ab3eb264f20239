/*
 * Drives the comment input screen against the test backend: sending to the mic or video endpoint,
 * failure and empty-input handling, picking @ mentions from the contact picker and deleting them
 * whole, and closing the screen by a touch outside its content. Most tests log member 7 in, open
 * the input with openInput and read what was sent from the backend's recorded requests.
 */
package com.ixnevex.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixnevex.community.event.EventComment;
import com.ixnevex.community.ui.activity.EditInputActivity;
import com.ixnevex.community.ui.activity.RemindActivity;
import com.ixnevex.community.view.at_edit.KRichEdiText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/** The comment input with emoticons and @ mentions, and the contact picker. */
public class CommentComposerTest extends CommunityTestBase {

    /**
     * Filled by onComment only while this instance is registered with the EventBus; just the
     * sending test registers, and it unregisters in finally so the default bus does not keep this
     * instance for later tests.
     */
    private final List<EventComment> events = new ArrayList<>();

    @Subscribe
    public void onComment(EventComment event) {
        events.add(event);
    }

    /** The input as the post page opens it (relative_comment / a tapped comment). */
    private EditInputActivity openInput(String type, int id, int pid) {
        Intent intent = new Intent(context(), EditInputActivity.class);
        intent.putExtra("mic_id", id);
        intent.putExtra("pid", pid);
        intent.putExtra("type", type);
        EditInputActivity input = launch(EditInputActivity.class, intent);
        idle(200);
        return input;
    }

    private static JsonObject body(Backend.Request request) {
        return JsonParser.parseString(request.body).getAsJsonObject();
    }

    @Test
    public void aCommentIsSentAndOpenListsHearOfIt() {
        // The logged-in member's id is what the body carries as member_id.
        saveUser("7");
        EventBus.getDefault().register(this);
        try {
            EditInputActivity input = openInput("mic", 102, 0);
            KRichEdiText edit = input.findViewById(R.id.et_send);
            edit.setText("拍得真好");
            input.findViewById(R.id.send_comment_ib).performClick();
            // Waits until the backend has the addComment call, since the call goes out on another
            // thread.
            JsonObject sent = body(request("fccircle/mic/addComment"));
            assertEquals("7", sent.get("member_id").getAsString());
            assertEquals("拍得真好", sent.get("content").getAsString());
            assertEquals(102, sent.get("micinfo_id").getAsInt());
            assertEquals(0, sent.get("pid").getAsInt());
            waitUntil(() -> "评论成功，审核后展示".equals(toast()));
            // By the time the success toast shows, one EventComment has been posted and the input
            // is cleared.
            assertEquals(1, events.size());
            assertEquals("", edit.getText().toString());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void aFailedSendKeepsTheCommentAndSaysSo() {
        saveUser("7");
        // The stored answer for this POST is deleted before the screen opens, so the send gets no
        // normal reply; the typed text then stays in the input.
        new java.io.File(data, "POST/fccircle/mic/addComment.json").delete();
        EditInputActivity input = openInput("mic", 102, 0);
        KRichEdiText edit = input.findViewById(R.id.et_send);
        edit.setText("拍得真好");
        input.findViewById(R.id.send_comment_ib).performClick();
        request("fccircle/mic/addComment");
        waitUntil(() -> "操作失败，请稍后再试".equals(toast()));
        assertEquals("拍得真好", edit.getText().toString());
    }

    @Test
    public void aReplyToAVideoCommentGoesToTheVideo() {
        saveUser("7");
        // Type video with pid 701: the reply goes to the video endpoint with video_id 103, and the
        // mic endpoint is never called.
        EditInputActivity input = openInput("video", 103, 701);
        ((EditText) input.findViewById(R.id.et_send)).setText("同去");
        input.findViewById(R.id.send_comment_ib).performClick();
        JsonObject sent = body(request("fccircle/video/addComment"));
        assertEquals(103, sent.get("video_id").getAsInt());
        assertEquals(701, sent.get("pid").getAsInt());
        assertNull(backend.last("fccircle/mic/addComment"));
    }

    @Test
    public void anEmptyCommentIsNotSent() {
        saveUser("7");
        EditInputActivity input = openInput("mic", 102, 0);
        input.findViewById(R.id.send_comment_ib).performClick();
        // The empty check needs no backend, so its toast is there once the main looper idles; the
        // later idle gives any send time to show up before asserting that none was made.
        assertEquals("评论内容不能为空", toast());
        idle(200);
        assertNull(backend.last("fccircle/mic/addComment"));
    }

    @Test
    public void aMentionIsPickedFromTheContactsAndDeletedWhole() {
        saveUser("7");
        EditInputActivity input = openInput("mic", 102, 0);
        KRichEdiText edit = input.findViewById(R.id.et_send);
        // The cursor goes after the space at index 2, where the mention is inserted.
        edit.setText("看 ");
        edit.setSelection(2);
        input.findViewById(R.id.call_user).performClick();

        // the picker lists the member's contacts and searches by nickname
        RemindActivity picker = follow(input, RemindActivity.class);
        RecyclerView contacts = picker.findViewById(R.id.recycler_view);
        // The backend data holds two contacts. Searching 小刚 sends it as the nickname parameter and
        // leaves one row; an empty search brings both back.
        waitUntil(() -> contacts.getAdapter().getItemCount() == 2);
        EditText search = picker.findViewById(R.id.edit_search);
        search.setText("小刚");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> contacts.getAdapter().getItemCount() == 1);
        assertEquals("小刚", backend.last("fccircle/api/getReminds").params.get("nickname"));
        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> contacts.getAdapter().getItemCount() == 2);
        row(contacts, 0).performClick();
        assertTrue(picker.isFinishing());
        Intent picked = shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        // back in the input: the mention is one item; the same member twice is ignored
        shadowOf(input).receiveResult(shadowOf(input).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        assertEquals("看 @小明 ", edit.getText().toString());
        input.findViewById(R.id.call_user).performClick();
        shadowOf(input).receiveResult(shadowOf(input).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        assertEquals("看 @小明 ", edit.getText().toString());

        edit.getText().append("你好");
        input.findViewById(R.id.send_comment_ib).performClick();
        // A single entry, member 31, shows that the repeated pick added no second member.
        JsonArray reminds = body(request("fccircle/mic/addComment")).getAsJsonArray("remind_members");
        assertEquals(1, reminds.size());
        assertEquals(31, reminds.get(0).getAsJsonObject().get("member_id").getAsInt());
    }

    @Test
    public void deletingIntoAMentionRemovesItAndItsMember() {
        saveUser("7");
        EditInputActivity input = openInput("mic", 102, 0);
        KRichEdiText edit = input.findViewById(R.id.et_send);
        // A result is built by hand instead of going through the picker; the call_user click is
        // still needed so the input has a started activity to receive a result for.
        Intent picked = new Intent();
        com.ixnevex.community.pojo.RemindPojo remind = new com.ixnevex.community.pojo.RemindPojo();
        remind.memberId = 32;
        remind.member_nickname = "小刚";
        picked.putExtra("remind_data", remind);
        input.findViewById(R.id.call_user).performClick();
        shadowOf(input).receiveResult(shadowOf(input).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        edit.getText().append("早");
        assertEquals("@小刚 早", edit.getText().toString());
        // one backspace at the end of the mention takes the whole mention
        edit.getText().delete(3, 4);
        // In "@小刚 早", index 3 is the mention's trailing space, so deleting 3 to 4 hits the
        // mention; only 早 is left, and no member is sent in remind_members.
        assertEquals("早", edit.getText().toString());
        input.findViewById(R.id.send_comment_ib).performClick();
        assertEquals(0, body(request("fccircle/mic/addComment")).getAsJsonArray("remind_members").size());
    }

    @Test
    public void aTouchOutsideTheInputClosesIt() {
        EditInputActivity input = openInput("mic", 102, 0);
        // The decor view is laid out first so the touch is tested against real view bounds; (10,
        // 5) lies outside the content and finishes the screen.
        layout(input.getWindow().getDecorView());
        long now = SystemClock.uptimeMillis();
        input.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 5, 0));
        assertTrue(input.isFinishing());
    }

    @Test
    public void aTouchInsideKeepsIt() {
        EditInputActivity input = openInput("mic", 102, 0);
        layout(input.getWindow().getDecorView());
        // A point 20 px right of and below linear_content's top-left corner, in window
        // coordinates, counts as inside, so the screen stays open.
        int[] at = new int[2];
        input.findViewById(R.id.linear_content).getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        input.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + 20, at[1] + 20, 0));
        assertFalse(input.isFinishing());
    }
}

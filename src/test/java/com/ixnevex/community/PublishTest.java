/*
 * Robolectric tests of the two publish forms, the image-text post and the short video, from
 * opening the form to the JSON body each one posts. The image-text tests feed the picker results
 * back through the activity shadows, reorder the image adapter directly, and check which images
 * were uploaded with PUT and which URLs were kept as they were. The video tests build fake clips
 * whose duration, size and frame come from ShadowMediaMetadataRetriever, and enter the short video
 * form through the home fragment's activity result, either from the album or from the camera
 * screen. Some tests write into the shared recorded-video folder and clear it before and after,
 * because a missing video falls back to the newest file there.
 */
package com.ixnevex.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nex3z.flowlayout.FlowLayout;
import com.ixnevex.community.binder.adapter.CheckImageAdapter;
import com.ixnevex.community.pojo.GroupPojo;
import com.ixnevex.community.pojo.RemindPojo;
import com.ixnevex.community.pojo.TopicPojo;
import com.ixnevex.community.ui.activity.AllGroupActivity;
import com.ixnevex.community.ui.activity.AllTopicActivity;
import com.ixnevex.community.ui.activity.MicrographicsActivity;
import com.ixnevex.community.ui.activity.PushShortActivity;
import com.ixnevex.community.ui.activity.RemindActivity;
import com.ixnevex.community.ui.fragment.CommunityMainFragment;
import com.ixnevex.community.view.reichEditor.AitEditText;
import com.ixnevex.matisse.ui.MatisseActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/** Publishing an image-text post and a short video. */
public class PublishTest extends CommunityTestBase {

    /**
     * Each file holds its own name as content, so the two uploads never carry the same bytes and
     * neither file is empty.
     */
    private File localImage(String name) throws Exception {
        File f = tmp.newFile(name);
        Files.write(f.toPath(), name.getBytes());
        return f;
    }

    /** The picker's answer for the open request of that activity. */
    private static void answer(Activity activity, Intent data) {
        // getNextStartedActivityForResult removes the oldest pending request and answers it with
        // RESULT_OK; the tests inspect requests with peek first so that this call still finds
        // them.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
    }

    private MicrographicsActivity openMicrographics() {
        // as the create menu of a circle opens it: the circle and the topic picked before
        Intent intent = new Intent(context(), MicrographicsActivity.class);
        // The circle 41 and topic 11 go in as serializable extras, as if a circle's create menu
        // had opened the form.
        GroupPojo group = new GroupPojo();
        group.id = 41;
        group.name = "摄影圈";
        TopicPojo topic = new TopicPojo();
        topic.id = 11;
        topic.name = "城市生活";
        intent.putExtra("group", group);
        intent.putExtra("topic", topic);
        return launch(MicrographicsActivity.class, intent);
    }

    @Test
    public void anImageTextPostUploadsItsImagesAndIsSent() throws Exception {
        saveUser("7");
        // Granting the read-images permission up front lets the add tile open the picker directly,
        // with no permission prompt.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        MicrographicsActivity post = openMicrographics();
        assertEquals("摄影圈", ((TextView) post.findViewById(R.id.tv_circle)).getText().toString());
        FlowLayout topics = post.findViewById(R.id.flowLayout);
        // The preselected topic shows as one chip in the flow layout.
        assertEquals(1, topics.getChildCount());

        // the add tile opens the image picker
        RecyclerView images = post.findViewById(R.id.recycler_image);
        // With no images picked, the only row is the add tile.
        assertEquals(1, images.getAdapter().getItemCount());
        row(images, 0).findViewById(R.id.image_add).performClick();
        Intent picker = shadowOf(post).peekNextStartedActivityForResult().intent;
        assertEquals(MatisseActivity.class.getName(), picker.getComponent().getClassName());
        Intent picked = new Intent();
        // Two local files and one remote URL are picked; only the local ones need an upload, while
        // the remote one is kept as it is.
        picked.putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(Arrays.asList(
                localImage("one.jpg").getPath(), "http://127.0.0.1:8089/media/old.png", localImage("two.jpg").getPath())));
        answer(post, picked);
        CheckImageAdapter adapter = (CheckImageAdapter) images.getAdapter();
        // Three images plus the add tile gives four rows.
        assertEquals(4, adapter.getItemCount());
        // dragging the second image to the front
        adapter.onItemMove(1, 0);
        // Moving index 1 to index 0 puts the remote URL first, so the order becomes old.png,
        // one.jpg, two.jpg, and this order is the one posted.
        assertEquals("http://127.0.0.1:8089/media/old.png", adapter.getImageStrings().get(0));

        // another topic and another circle from their pickers
        post.findViewById(R.id.tv_topic).performClick();
        Intent topicPicker = shadowOf(post).peekNextStartedActivityForResult().intent;
        assertEquals(AllTopicActivity.class.getName(), topicPicker.getComponent().getClassName());
        // The topic list is opened in select mode, so it returns a topic rather than opening it.
        assertEquals("select", topicPicker.getStringExtra("type"));
        TopicPojo food = new TopicPojo();
        food.id = 12;
        food.name = "美食";
        answer(post, new Intent().putExtra("topic", food));
        // A picked topic is added next to the preset one, giving two chips, while a picked circle
        // replaces the shown circle.
        assertEquals(2, topics.getChildCount());
        post.findViewById(R.id.tv_circle).performClick();
        assertEquals(AllGroupActivity.class.getName(), shadowOf(post).peekNextStartedActivityForResult().intent.getComponent().getClassName());
        GroupPojo run = new GroupPojo();
        run.id = 42;
        run.name = "跑步圈";
        answer(post, new Intent().putExtra("group", run));
        assertEquals("跑步圈", ((TextView) post.findViewById(R.id.tv_circle)).getText().toString());

        // typing @ asks for a contact; the picked one becomes a mention
        AitEditText text = post.findViewById(R.id.et_comment);
        text.getText().append("日落");
        // The caret is moved to the end first, so the @ typed next is handled at the end of the
        // text.
        text.setSelection(text.length());
        text.getText().append("@");
        // The typed @ is taken out of the text and instead opens the contact picker.
        assertEquals("日落", text.getText().toString());
        assertEquals(RemindActivity.class.getName(), shadowOf(post).peekNextStartedActivityForResult().intent.getComponent().getClassName());
        RemindPojo ming = new RemindPojo();
        ming.memberId = 31;
        ming.member_nickname = "小明";
        answer(post, new Intent().putExtra("remind_data", ming));
        // The picked contact is inserted as @name followed by a space.
        assertEquals("日落@小明 ", text.getText().toString());

        post.findViewById(R.id.btn_push).performClick();
        JsonObject sent = JsonParser.parseString(request("fccircle/mic/postMic").body).getAsJsonObject();
        assertEquals("7", sent.get("member_id").getAsString());
        // The content is sent without the space that follows the mention, and the mention travels
        // separately as member 31 in remind_members.
        assertEquals("日落@小明", sent.get("content").getAsString());
        assertEquals(42, sent.get("group_id").getAsInt());
        // Topic ids are sent as a JSON array in the order they were picked: the preset 11 and then
        // 12.
        assertEquals("[11,12]", sent.get("topic_id").toString());
        assertEquals(31, sent.getAsJsonArray("remind_members").get(0).getAsJsonObject().get("member_id").getAsInt());
        String img = sent.get("img").getAsString();
        // The kept remote URL comes first, followed by the two uploaded images, and the whole list
        // is sent as one comma-separated string of three URLs.
        assertTrue(img, img.startsWith("http://127.0.0.1:8089/media/old.png,http://127.0.0.1:8089/media/"));
        assertEquals(3, img.split(",").length);
        // both local images went to the store
        assertEquals(2, backend.requests().stream().filter(r -> "PUT".equals(r.method)).count());
        waitUntil(() -> "发布成功，审核后展示".equals(toast()));
        assertTrue(post.isFinishing());
    }

    @Test
    public void nineImagesAreTheMostAndAPostNeedsText() throws Exception {
        saveUser("7");
        MicrographicsActivity post = openMicrographics();
        RecyclerView images = post.findViewById(R.id.recycler_image);
        CheckImageAdapter adapter = (CheckImageAdapter) images.getAdapter();
        // The nine URLs are added to the adapter's list directly, with no picker, and the list is
        // then redrawn with notifyDataSetChanged.
        for (int i = 0; i < 9; i++) {
            adapter.getImageStrings().add("http://127.0.0.1:8089/media/" + i + ".png");
        }
        adapter.notifyDataSetChanged();
        // nine images: no add tile, and a move onto the last one still works
        assertEquals(9, adapter.getItemCount());
        adapter.onItemMove(0, 8);
        // Moving index 0 to index 8, the last real image, places 0.png at the end.
        assertEquals("http://127.0.0.1:8089/media/0.png", adapter.getImageStrings().get(8));

        post.findViewById(R.id.btn_push).performClick();
        // With the text left empty, the push shows the must-not-be-empty toast, and after the idle
        // no postMic request has been sent.
        assertEquals("标题不能为空", toast());
        idle(200);
        assertNull(backend.last("fccircle/mic/postMic"));
    }

    @Test
    public void oneNewImageIsPostedAfterTheImagesAlreadyUploaded() throws Exception {
        saveUser("7");
        MicrographicsActivity post = openMicrographics();
        CheckImageAdapter adapter = (CheckImageAdapter) ((RecyclerView) post.findViewById(R.id.recycler_image)).getAdapter();
        // a kept image, and one new image picked twice
        String one = localImage("one.jpg").getPath();
        // The same local path appears twice after one kept remote URL, to test how a duplicate
        // pick is posted.
        adapter.getImageStrings().addAll(Arrays.asList("http://127.0.0.1:8089/media/old.png", one, one));
        adapter.notifyDataSetChanged();
        ((TextView) post.findViewById(R.id.et_comment)).setText("日落");
        post.findViewById(R.id.btn_push).performClick();
        String img = JsonParser.parseString(request("fccircle/mic/postMic").body).getAsJsonObject().get("img").getAsString();
        // Only the start of the list is checked: the kept URL first, then an uploaded URL.
        assertTrue(img, img.startsWith("http://127.0.0.1:8089/media/old.png,http://127.0.0.1:8089/media/"));
    }

    /** A video of that length (ms) as the picker gives it. */
    private String video(long duration) throws Exception {
        File f = tmp.newFile("clip" + duration + ".mp4");
        // The bytes are only there so the file exists; duration, width, height and frame all come
        // from the metadata shadow for this exact path.
        Files.write(f.toPath(), new byte[]{1, 2, 3});
        // Duration is in milliseconds, as the METADATA_KEY_DURATION value is, and is registered as
        // a string as a real retriever would return it.
        ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(duration));
        ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720");
        ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1280");
        // A 72x128 frame at time -1 is the one image the shadow has for this path, and it is the
        // source for the cover.
        ShadowMediaMetadataRetriever.addFrame(f.getPath(), -1, Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888));
        return f.getPath();
    }

    /** The home takes the video the picker returned and opens the short video form with it. */
    private PushShortActivity openPushShort(String path) {
        CommunityMainFragment home = openHome();
        // Request code 1003 with extra_result_video_uri is the album result the home turns into a
        // start of the short video form.
        home.onActivityResult(1003, Activity.RESULT_OK, new Intent().putExtra("extra_result_video_uri", path));
        return follow(home.getActivity(), PushShortActivity.class);
    }

    @Test
    public void aShortVideoUploadsVideoAndCoverAndIsSent() throws Exception {
        saveUser("7");
        // 200000 ms is 200 s, under the 300000 ms limit, so this clip is accepted.
        PushShortActivity push = openPushShort(video(200000));
        ((TextView) push.findViewById(R.id.et_comment)).setText("晨跑");
        push.findViewById(R.id.btn_push).performClick();
        JsonObject sent = JsonParser.parseString(request("fccircle/video/postVideo").body).getAsJsonObject();
        assertEquals("晨跑", sent.get("title").getAsString());
        // The duration is sent as the retriever's millisecond value, and the width is sent as the
        // string it returned.
        assertEquals(200000, sent.get("duration").getAsLong());
        assertEquals("720", sent.get("video_width").getAsString());
        // Both uploaded names must end in 7 before .mp4 or .png, which ties the video and its
        // cover to one upload.
        assertTrue(sent.get("video_src").getAsString().matches("http://127\\.0\\.0\\.1:8089/media/.*7\\.mp4"));
        assertTrue(sent.get("img").getAsString().matches("http://127\\.0\\.0\\.1:8089/media/.*7\\.png"));
        waitUntil(() -> "视频已提交".equals(toast()));
        assertTrue(push.isFinishing());
    }

    /** The video entries of the home's create menu (a member with an identity). */
    private android.app.Dialog videoSheet(CommunityMainFragment home) {
        // Waiting for the identity request and then idling lets the home know the member's
        // identity before the create menu is opened.
        request("fcmatrix/appmatrix/getIdentityMatrix");
        idle(200);
        home.getView().findViewById(R.id.image_camera).performClick();
        // The camera button opens a popup menu, and its create-video entry then shows the bottom
        // sheet with the video choices.
        android.widget.PopupWindow menu = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.tv_create_video).performClick();
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof com.ixnevex.community.view.SelectPhotoBottom);
        assertTrue(sheet.isShowing());
        return sheet;
    }

    @Test
    public void aVideoFromTheAlbumGoesToTheShortVideoForm() throws Exception {
        saveUser("8");
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        CommunityMainFragment home = openHome();
        android.app.Dialog sheet = videoSheet(home);
        sheet.findViewById(R.id.tv_pick_video).performClick();
        // Choosing the album closes the sheet before the picker is started.
        assertTrue(!sheet.isShowing());
        Intent picker = shadowOf(home.getActivity()).getNextStartedActivityForResult().intent;
        assertEquals(MatisseActivity.class.getName(), picker.getComponent().getClassName());
        // the picked video opens the form
        home.onActivityResult(1003, Activity.RESULT_OK, new Intent().putExtra("extra_result_video_uri", video(60000)));
        PushShortActivity push = follow(home.getActivity(), PushShortActivity.class);
        assertTrue(!push.isFinishing());
    }

    @Test
    public void aRecordedVideoGoesToTheShortVideoForm() throws Exception {
        saveUser("8");
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_VIDEO);
        CommunityMainFragment home = openHome();
        videoSheet(home).findViewById(R.id.tv_take).performClick();
        com.ixnevex.community.ui.activity.TakeVideoActivity camera =
                follow(home.getActivity(), com.ixnevex.community.ui.activity.TakeVideoActivity.class);
        // the camera app records at most five minutes
        Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        // The camera screen hands recording to the system camera through ACTION_VIDEO_CAPTURE.
        assertEquals(android.provider.MediaStore.ACTION_VIDEO_CAPTURE, capture.getAction());
        // EXTRA_DURATION_LIMIT is given in seconds, so 300 is the same five-minute limit that the
        // form enforces in milliseconds.
        assertEquals(300, capture.getIntExtra(android.provider.MediaStore.EXTRA_DURATION_LIMIT, 0));
        File recorded = tmp.newFile("recorded.mp4");
        Files.write(recorded.toPath(), new byte[]{9, 9, 9});
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(recorded)));
        // As soon as the capture result arrives, the camera screen finishes and sets its own
        // result.
        assertTrue(camera.isFinishing());
        Intent result = shadowOf(camera).getResultIntent();
        String kept = com.ixnevex.community.ui.activity.TakeVideoActivity.obtain(result);
        assertTrue(kept, kept.startsWith(com.ixnevex.community.utils.Config.VIDEO_STORAGE_DIR));
        // obtain reads the kept path from that result; the path lies in the recorded-video folder
        // and the file keeps all three recorded bytes.
        assertEquals(3, new File(kept).length());

        // Code 1004 is the recording result; the home starts the form with the kept path as the
        // filePath extra.
        home.onActivityResult(1004, Activity.RESULT_OK, result);
        Intent form = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(PushShortActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(kept, form.getStringExtra("filePath"));
    }

    @Test
    public void aVideoOverFiveMinutesIsRefused() throws Exception {
        saveUser("7");
        // 300001 ms is 1 ms over the 300000 ms limit, and opening the form already shows the
        // refusal toast.
        PushShortActivity push = openPushShort(video(300001));
        assertEquals("视频时长不能超过5分钟", toast());
        ((TextView) push.findViewById(R.id.et_comment)).setText("太长了");
        push.findViewById(R.id.btn_push).performClick();
        idle(300);
        // Pushing again repeats the refusal and uploads nothing: no PUT request and no postVideo
        // request.
        assertEquals("视频时长不能超过5分钟", toast());
        assertEquals(0, backend.requests().stream().filter(r -> "PUT".equals(r.method)).count());
        assertNull(backend.last("fccircle/video/postVideo"));
    }

    private static void clearRecorded() {
        // listFiles returns null when the folder does not exist yet, hence the check; only files
        // directly in the folder are deleted.
        File[] kept = new File(com.ixnevex.community.utils.Config.VIDEO_STORAGE_DIR).listFiles();
        if (kept != null) {
            for (File f : kept) f.delete();
        }
    }

    @Test
    public void aLostVideoFallsBackToTheNewestRecordedOne() throws Exception {
        saveUser("7");
        clearRecorded();
        File dir = new File(com.ixnevex.community.utils.Config.VIDEO_STORAGE_DIR);
        dir.mkdirs();
        File older = new File(dir, "1.mp4");
        File newest = new File(dir, "2.mp4");
        Files.write(older.toPath(), new byte[]{1});
        Files.write(newest.toPath(), new byte[]{2});
        // The two timestamps, 1000 and 2000, make newest the most recently modified file, and only
        // that file has metadata and a frame.
        older.setLastModified(1000);
        newest.setLastModified(2000);
        ShadowMediaMetadataRetriever.addMetadata(newest.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        ShadowMediaMetadataRetriever.addFrame(newest.getPath(), -1, Bitmap.createBitmap(9, 16, Bitmap.Config.ARGB_8888));
        // The picked path points to a file that was never created, so the form must fall back to
        // the folder.
        PushShortActivity push = openPushShort(new File(tmp.getRoot(), "gone.mp4").getPath());
        ((TextView) push.findViewById(R.id.et_comment)).setText("补发");
        push.findViewById(R.id.btn_push).performClick();
        JsonObject sent = JsonParser.parseString(request("fccircle/video/postVideo").body).getAsJsonObject();
        // The duration 1000 belongs only to 2.mp4, which proves the newest recording was used.
        assertEquals(1000, sent.get("duration").getAsLong());
        // Clearing again keeps these files out of any later test that reads the folder.
        clearRecorded();
    }

    @Test
    public void withoutAVideoTheFormCloses() throws Exception {
        saveUser("7");
        // With the folder emptied and the path missing, there is no video to fall back to, so the
        // form shows a toast and closes.
        clearRecorded();
        PushShortActivity push = openPushShort(new File(tmp.getRoot(), "gone.mp4").getPath());
        assertEquals("未获取到视频信息", toast());
        assertTrue(push.isFinishing());
    }
}

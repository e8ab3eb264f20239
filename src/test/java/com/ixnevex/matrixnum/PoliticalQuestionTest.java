/*
 * Tests the political question form of PostMediaActivity. It is opened with class_type qa_politic,
 * either through JumpUtils.politicalEvent or directly with a fixed account. Helpers build the ask
 * entry with two accounts, choose an account through SubscriptionActivity and hand its result back
 * to the form, and lay out the media grid so its cells can be clicked. Tests add pictures or a
 * video through the add cell's bottom sheet and the Matisse picker, submit, and read the JSON body
 * of the recorded addQa request. Others check the refusals for a short or blank title and a
 * missing account, the locked account, and removing a picture.
 */
package com.ixnevex.matrixnum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixnevex.matisse.ui.MatisseActivity;
import com.ixnevex.matrixnum.bean.MatrixInfo;
import com.ixnevex.matrixnum.bean.PoliticalConfig;
import com.ixnevex.matrixnum.ui.activity.PostMediaActivity;
import com.ixnevex.matrixnum.ui.activity.SubscriptionActivity;
import com.ixnevex.matrixnum.utils.JumpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

/** Political question: title of five characters or more, account to ask, anonymous, images or one video. */
public class PoliticalQuestionTest extends MatrixTestBase {

    /** The political page's "ask" entry with the accounts it offers. */
    private PostMediaActivity askFromThePoliticalPage() {
        // The entry offers two accounts, 31 then 32; the account list shows them in that order,
        // which chooseAccount's row index relies on.
        PoliticalConfig.ConfigValue ask = new PoliticalConfig.ConfigValue();
        ask.link_type = "ask";
        ask.matrixInfos = new ArrayList<>();
        MatrixInfo office = new MatrixInfo();
        office.matrix_id = 31;
        office.matrix_name = "城管局";
        ask.matrixInfos.add(office);
        MatrixInfo water = new MatrixInfo();
        water.matrix_id = 32;
        water.matrix_name = "水务局";
        ask.matrixInfos.add(water);
        // A plain activity serves as the source, and its shadow records the intent politicalEvent
        // starts.
        Activity politics = Robolectric.buildActivity(Activity.class).setup().get();
        JumpUtils.politicalEvent(politics, ask);
        Intent toPost = shadowOf(politics).getNextStartedActivity();
        // The entry must mark the compose page as a political question through class_type.
        assertEquals("qa_politic", toPost.getStringExtra("class_type"));
        return launchPost(toPost);
    }

    /**
     * Runs the account list as its own activity, then copies its result code and intent into the
     * form with receiveResult, as the system would return them.
     */
    private void chooseAccount(PostMediaActivity post, int row) {
        post.findViewById(R.id.tv_check_media).performClick();
        Intent list = shadowOf(post).getNextStartedActivity();
        assertEquals(SubscriptionActivity.class.getName(), list.getComponent().getClassName());
        SubscriptionActivity accounts = launch(SubscriptionActivity.class, list);
        RecyclerView rows = accounts.findViewById(R.id.recycler_view);
        // Unspecified measure specs plus a fixed layout give the list child views; without layout
        // getChildAt would return null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.getChildAt(row).performClick();
        shadowOf(post).receiveResult(list, shadowOf(accounts).getResultCode(), shadowOf(accounts).getResultIntent());
        idle();
    }

    /**
     * Lays the grid out again on each call, since adding or removing pictures changes its items
     * and an unlaid list has no children to click.
     */
    private static RecyclerView grid(Activity post) {
        RecyclerView grid = post.findViewById(R.id.recycler);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        return grid;
    }

    @Test
    public void anonymousQuestionWithPicturesGoesToTheChosenAccount() throws Exception {
        PostMediaActivity post = askFromThePoliticalPage();
        ((EditText) post.findViewById(R.id.qa_title)).setText("小区门口路灯不亮了");
        ((EditText) post.findViewById(R.id.edit_qa_comtent)).setText("已经一周没有修");
        ((Switch) post.findViewById(R.id.switchView)).setChecked(true);
        // Row 1 is the second offered account, id 32, which the sent matrix_id confirms.
        chooseAccount(post, 1);
        assertEquals("水务局", ((TextView) post.findViewById(R.id.tv_check_media)).getText().toString());

        // the add cell opens the bottom sheet; "从相册选择图片" opens the album
        grid(post).getChildAt(0).findViewById(R.id.image_add).performClick();
        // The add cell opens the sheet as a dialog, so the latest dialog is that sheet.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tv_pick_photo).performClick();
        idle();
        Intent picker = shadowOf(post).getNextStartedActivity();
        assertEquals(MatisseActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<>();
        paths.add(localFile("lamp1.jpg").getPath());
        paths.add(localFile("lamp2.jpg").getPath());
        shadowOf(post).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, paths));
        idle();
        // Two pictures plus the trailing add cell make 3 items.
        assertEquals(3, grid(post).getAdapter().getItemCount());

        post.findViewById(R.id.tv_post).performClick();
        // Submitting uploads the pictures before the question; finishing marks the end of both.
        waitUntil(post::isFinishing);
        // This request is read as a JSON body, not as form params like the apply request.
        JsonObject sent = JsonParser.parseString(backend.last("/fcmatrix/appqa/addQa").body).getAsJsonObject();
        assertEquals(32, sent.get("matrix_id").getAsInt());
        // The switch was turned on, so anonymous is sent as 1.
        assertEquals(1, sent.get("anonymous").getAsInt());
        assertEquals("5", sent.get("member_id").getAsString());
        assertEquals("小区门口路灯不亮了", sent.get("question").getAsString());
        // Both picked files are uploaded and listed in img as backend URLs.
        assertEquals(2, sent.getAsJsonArray("img").size());
        assertTrue(sent.getAsJsonArray("img").get(0).getAsString().startsWith("http://127.0.0.1:8089/"));
        assertEquals("提问成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oneVideoGoesWithItsCover() throws Exception {
        PostMediaActivity post = askFromThePoliticalPage();
        ((EditText) post.findViewById(R.id.qa_title)).setText("河道里有垃圾漂浮");
        // Row 0 is account 31; the switch stays off, so anonymous is sent as 0.
        chooseAccount(post, 0);
        File video = localFile("river.mp4");
        // Registering a frame for the video's path lets MediaMetadataRetriever return a bitmap
        // under Robolectric, so a cover can be made.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 0, Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888));
        grid(post).getChildAt(0).findViewById(R.id.image_add).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pick_video).performClick();
        idle();
        Intent picker = shadowOf(post).getNextStartedActivity();
        shadowOf(post).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(MatisseActivity.EXTRA_RESULT_VIDEO_URI, video.getPath()));
        idle();

        post.findViewById(R.id.tv_post).performClick();
        waitUntil(post::isFinishing);
        JsonObject sent = JsonParser.parseString(backend.last("/fcmatrix/appqa/addQa").body).getAsJsonObject();
        assertEquals(31, sent.get("matrix_id").getAsInt());
        assertEquals(0, sent.get("anonymous").getAsInt());
        // The video and its cover are each uploaded, giving an .mp4 and a .jpg URL on the backend.
        assertTrue(sent.get("video_info").getAsString().matches("http://127\\.0\\.0\\.1:8089/\\S+\\.mp4"));
        assertTrue(sent.get("video_img").getAsString().matches("http://127\\.0\\.0\\.1:8089/\\S+\\.jpg"));
    }

    @Test
    public void thePicturePickedTwiceIsStillAsked() throws Exception {
        PostMediaActivity post = askFromThePoliticalPage();
        ((EditText) post.findViewById(R.id.qa_title)).setText("小区门口路灯不亮了");
        chooseAccount(post, 0);
        String lamp = localFile("lamp.jpg").getPath();
        // The same file is picked twice, once from each add cell; after the first pick the add
        // cell sits at index 1.
        for (int cell = 0; cell < 2; cell++) {
            grid(post).getChildAt(cell).findViewById(R.id.image_add).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_pick_photo).performClick();
            idle();
            ArrayList<String> paths = new ArrayList<>();
            paths.add(lamp);
            shadowOf(post).receiveResult(shadowOf(post).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, paths));
            idle();
        }
        // A repeated path is kept, not merged: two pictures plus the add cell make 3.
        assertEquals(3, grid(post).getAdapter().getItemCount());

        post.findViewById(R.id.tv_post).performClick();
        waitUntil(post::isFinishing);
        JsonObject sent = JsonParser.parseString(backend.last("/fcmatrix/appqa/addQa").body).getAsJsonObject();
        assertTrue(sent.getAsJsonArray("img").get(0).getAsString().startsWith("http://127.0.0.1:8089/"));
    }

    @Test
    public void shortTitleIsRefused() {
        PostMediaActivity post = askFromThePoliticalPage();
        ((EditText) post.findViewById(R.id.qa_title)).setText("路灯坏了");
        // A four-character title is refused with the minimum-length toast.
        post.findViewById(R.id.tv_post).performClick();
        assertEquals("标题不能少于5个字", ShadowToast.getTextOfLatestToast());
        ((EditText) post.findViewById(R.id.qa_title)).setText("  ");
        // A title of spaces alone is treated as empty rather than short.
        post.findViewById(R.id.tv_post).performClick();
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        idle(300);
        // Neither refusal sends anything, even after the wait.
        assertNull(backend.last("/fcmatrix/appqa/addQa"));
    }

    @Test
    public void questionNeedsAnAccount() {
        PostMediaActivity post = askFromThePoliticalPage();
        ((EditText) post.findViewById(R.id.qa_title)).setText("小区门口路灯不亮了");
        // The title is valid, so the missing account is the only reason for the refusal.
        post.findViewById(R.id.tv_post).performClick();
        assertEquals("请选择提问对象", ShadowToast.getTextOfLatestToast());
        idle(300);
        assertNull(backend.last("/fcmatrix/appqa/addQa"));
    }

    @Test
    public void fixedAccountCannotBeChanged() {
        // With ban_change_matrix set, the account comes from the extras and the label shows its
        // name.
        Intent intent = postIntent("qa_politic")
                .putExtra("matrix_id", 40).putExtra("matrix_name", "交通局").putExtra("ban_change_matrix", true);
        PostMediaActivity post = launchPost(intent);
        assertEquals("交通局", ((TextView) post.findViewById(R.id.tv_check_media)).getText().toString());
        post.findViewById(R.id.tv_check_media).performClick();
        // Clicking the locked label opens no account list.
        assertNull(shadowOf(post).getNextStartedActivity());
    }

    @Test
    public void removedPictureLeavesTheGrid() throws Exception {
        PostMediaActivity post = askFromThePoliticalPage();
        grid(post).getChildAt(0).findViewById(R.id.image_add).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pick_photo).performClick();
        idle();
        Intent picker = shadowOf(post).getNextStartedActivity();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(localFile("a.jpg").getPath());
        shadowOf(post).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, paths));
        idle();
        // One picture plus the add cell.
        assertEquals(2, grid(post).getAdapter().getItemCount());
        // Cell 0 is the picture; its close button removes it, leaving only the add cell.
        grid(post).getChildAt(0).findViewById(R.id.image_close).performClick();
        idle();
        assertEquals(1, grid(post).getAdapter().getItemCount());
    }
}

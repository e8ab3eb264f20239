/*
 * Follows a video from the Matisse picker into PostMediaActivity's video page and on to the
 * addVideo request, and checks how the picker handles two documents with the same file name.
 * pickVideoFromTheMenu drives the picker through its system album entry and returns the launched
 * compose page. videoWithAFrame registers a frame for the file with ShadowMediaMetadataRetriever
 * so that a cover can be taken from it, and typeInDialog fills the input dialog that a field
 * opens. The posting test then checks that the video and its cover were uploaded to the local
 * server and that their URLs went into addVideo.
 */
package com.ixnevex.matrixnum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.ixnevex.matisse.Matisse;
import com.ixnevex.matisse.MimeType;
import com.ixnevex.matisse.ui.MatisseActivity;
import com.ixnevex.matrixnum.ui.activity.PostMediaActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;

/** Video post: the picked video comes to the compose page; cover frame, title, synopsis, submit. */
public class VideoPostTest extends MatrixTestBase {

    /** The news publish menu's way in: the picker hands the chosen video to PostMediaActivity. */
    private PostMediaActivity pickVideoFromTheMenu(File video) {
        // A plain set-up activity plays the menu, so the picker's start can be read from its
        // shadow.
        Activity menu = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, String> values = new HashMap<>();
        // setKeyValues passes class_type to the activity named in setTurnToClass, which is how the
        // compose page opens on its video page.
        values.put("class_type", "video_type");
        // Only videos, at most one, with request code 2000.
        Matisse.from(menu).choose(MimeType.ofVideo())
                .showSingleMediaType(true)
                .maxSelectable(1)
                .setTurnToClass("com.ixnevex.matrixnum.ui.activity.PostMediaActivity").setKeyValues(values)
                .forResult(2000);
        MatisseActivity picker = launch(MatisseActivity.class, shadowOf(menu).getNextStartedActivity());
        // the system album ("系统相册") returns the file
        findText(picker.getWindow().getDecorView(), "系统相册").performClick();
        // The album entry starts a document request; its result is delivered by hand with a file
        // Uri for the video.
        Intent documents = shadowOf(picker).getNextStartedActivity();
        shadowOf(picker).receiveResult(documents, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        // The picker forwards asynchronously, so the test waits until the next start exists before
        // popping it.
        waitUntil(() -> shadowOf(picker).peekNextStartedActivity() != null);
        Intent toPost = shadowOf(picker).getNextStartedActivity();
        assertEquals(PostMediaActivity.class.getName(), toPost.getComponent().getClassName());
        assertEquals("video_type", toPost.getStringExtra("class_type"));
        return launchPost(toPost);
    }

    @Test
    public void twoPickedDocumentsOfOneNameKeepEachItsContent() throws Exception {
        Activity menu = Robolectric.buildActivity(Activity.class).setup().get();
        // Up to two images may be picked, so both clip items are accepted.
        Matisse.from(menu).choose(MimeType.ofImage()).maxSelectable(2).forResult(1);
        MatisseActivity picker = launch(MatisseActivity.class, shadowOf(menu).getNextStartedActivity());
        findText(picker.getWindow().getDecorView(), "系统相册").performClick();
        Intent documents = shadowOf(picker).getNextStartedActivity();
        ClipData clip = null;
        // Two files named same.jpg in folders one and two, each holding its folder name as bytes,
        // so their copies can be told apart by content.
        for (String folder : new String[]{"one", "two"}) {
            File file = new File(picker.getCacheDir(), folder + "/same.jpg");
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), folder.getBytes());
            // content Uris from the app's FileProvider with the authority of package name plus
            // .MatrixFileProvider, as a document picker returns them.
            Uri uri = FileProvider.getUriForFile(picker, picker.getPackageName() + ".MatrixFileProvider", file);
            // The first Uri creates the ClipData with an empty label; the second is added as
            // another item.
            if (clip == null) clip = ClipData.newRawUri("", uri); else clip.addItem(new ClipData.Item(uri));
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(picker).receiveResult(documents, Activity.RESULT_OK, picked);
        waitUntil(picker::isFinishing);
        // Each returned path must read back its own content; if both had been copied to one name,
        // path 0 would read two.
        List<String> paths = shadowOf(picker).getResultIntent().getStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH);
        assertEquals("one", new String(Files.readAllBytes(new File(paths.get(0)).toPath())));
        assertEquals("two", new String(Files.readAllBytes(new File(paths.get(1)).toPath())));
    }

    /**
     * Depth-first search of the view tree for the first TextView whose text equals the given
     * string, returning null when no view matches; contentEquals compares against the CharSequence
     * without converting it.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private File videoWithAFrame(String name) throws Exception {
        File video = localFile(name);
        // Registers a 64 by 36 bitmap as the frame at time 0 for this path, which the shadow
        // retriever returns when a frame of that file is asked for.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 0, Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888));
        return video;
    }

    /**
     * Clicking the field opens a dialog; edit_input is filled and tv_sure confirms, after which
     * the field shows the text.
     */
    private static void typeInDialog(Activity post, int field, String text) {
        post.findViewById(field).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_input)).setText(text);
        dialog.findViewById(R.id.tv_sure).performClick();
    }

    @Test
    public void pickedVideoIsUploadedWithItsCoverAndPosted() throws Exception {
        PostMediaActivity post = pickVideoFromTheMenu(videoWithAFrame("walk.mp4"));
        typeInDialog(post, R.id.tv_video_title, "公园里的清晨");
        typeInDialog(post, R.id.tv_video_synopsis, "晨练的人们");
        assertEquals("公园里的清晨", ((TextView) post.findViewById(R.id.tv_video_title)).getText().toString());

        post.findViewById(R.id.btn_post).performClick();
        waitUntil(post::isFinishing);

        // The last addVideo request holds the form values along with the uploaded URLs.
        Backend.Request sent = backend.last("/fcmatrix/appvideo/addVideo");
        assertEquals("公园里的清晨", sent.params.get("video_title"));
        assertEquals("晨练的人们", sent.params.get("video_intro"));
        assertEquals("5", sent.params.get("member_id"));
        String video = sent.params.get("video_src");
        String cover = sent.params.get("video_img");
        // Both URLs point at the local server and keep the .mp4 and .jpg extensions; the message
        // argument shows the URL if the check fails.
        assertTrue(video, video.startsWith("http://127.0.0.1:8089/") && video.endsWith(".mp4"));
        assertTrue(cover, cover.startsWith("http://127.0.0.1:8089/") && cover.endsWith(".jpg"));
        // Stripping the host leaves the path each file went to, and a request to that path must
        // have been recorded.
        assertNotNull(backend.last(video.substring("http://127.0.0.1:8089".length())));
        assertNotNull(backend.last(cover.substring("http://127.0.0.1:8089".length())));
        assertEquals("视频已提交", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoWithoutTitleIsRefused() throws Exception {
        // Opened directly with the file path, without going through the picker.
        Intent intent = postIntent("video_type").putExtra("extra_result_video_uri", videoWithAFrame("clip.mp4").getPath());
        PostMediaActivity post = launchPost(intent);
        post.findViewById(R.id.btn_post).performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        // The pause gives any late request time to arrive; the page must stay open and addVideo
        // must never be called.
        idle(300);
        assertFalse(post.isFinishing());
        assertNull(backend.last("/fcmatrix/appvideo/addVideo"));
    }
}

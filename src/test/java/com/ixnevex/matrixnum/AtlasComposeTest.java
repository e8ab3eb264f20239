/*
 * Drives the photo-album form of PostMediaActivity: a cover plus up to nine rows. Each row takes a
 * picture from the captured picker and a description typed into a dialog. On submit, Gson parses
 * the JSON body of addArticle. pick answers the most recently started picker, so each tap that
 * opens the picker must be followed by exactly one pick. rows lays the list out on every call, so
 * rows added since the last call can be reached by index.
 */
package com.ixnevex.matrixnum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixnevex.matisse.ui.MatisseActivity;
import com.ixnevex.matrixnum.ui.activity.PostMediaActivity;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;

/** Photo album post: covers, up to nine rows of picture and description, swipe to delete, submit. */
public class AtlasComposeTest extends MatrixTestBase {

    private PostMediaActivity openAlbum() {
        return launchPost(postIntent("Atlas_type"));
    }

    private void pick(Activity post, String name) throws Exception {
        // Lets the click's work start the picker before its intent is read.
        idle();
        Intent picker = shadowOf(post).getNextStartedActivity();
        assertEquals(MatisseActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<>();
        paths.add(localFile(name).getPath());
        shadowOf(post).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, paths));
        idle();
    }

    private static RecyclerView rows(Activity post) {
        RecyclerView rows = post.findViewById(R.id.recycler);
        // Layout in a 1080 by 1920 box creates the child views; a row outside that box could not
        // be reached through getChildAt.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        return rows;
    }

    private void fillRow(Activity post, int index, String picture, String description) throws Exception {
        // index is used both as the adapter position and as the child index, which only match
        // while every row fits in the laid-out box.
        rows(post).getChildAt(index).findViewById(R.id.image_cover).performClick();
        pick(post, picture);
        rows(post).getChildAt(index).findViewById(R.id.edit_descrep).performClick();
        // The description is typed into the latest dialog, the one the description tap opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_content)).setText(description);
        dialog.findViewById(R.id.tv_sure).performClick();
        idle();
    }

    private static void swipeDelete(Activity post, int position) throws Exception {
        SwipeRecyclerView rows = post.findViewById(R.id.recycler);
        // The library keeps the menu listener in a private field, so reflection reaches it; the
        // field name must match the library's.
        Field f = SwipeRecyclerView.class.getDeclaredField("mOnItemMenuClickListener");
        f.setAccessible(true);
        ((OnItemMenuClickListener) f.get(rows)).onItemClick(null, position);
        // A null menu bridge is passed, so the listener is expected to use only the position.
        idle();
    }

    @Test
    public void albumRowsAndCoverAreUploadedAndPosted() throws Exception {
        PostMediaActivity post = openAlbum();
        ((EditText) post.findViewById(R.id.edit_title)).setText("城区公园四季风景");
        // The cover comes first, then row 0, which exists from the start; a second row is added
        // before index 1 is filled.
        post.findViewById(R.id.btn_add_cover).performClick();
        pick(post, "cover.jpg");
        fillRow(post, 0, "spring.jpg", "春天的樱花");
        post.findViewById(R.id.btn_add_image).performClick();
        idle();
        fillRow(post, 1, "autumn.jpg", "秋天的银杏");

        post.findViewById(R.id.tv_post).performClick();
        waitUntil(post::isFinishing);

        JsonObject sent = JsonParser.parseString(backend.last("/fcmatrix/appinfo/addArticle").body).getAsJsonObject();
        // Type 2 marks an album.
        assertEquals(2, sent.get("type").getAsInt());
        assertEquals("城区公园四季风景", sent.get("title").getAsString());
        assertEquals("5", sent.get("member_id").getAsString());
        // The cover is expected under a cover0_ name with digits and a trailing comma; the rows
        // are expected as item0_ and item1_, matching their row indexes.
        assertTrue(sent.get("img").getAsString().matches("http://127\\.0\\.0\\.1:8089/\\S+cover0_\\d+\\.jpg,"));
        JsonArray rows = sent.getAsJsonArray("img_arr");
        assertEquals(2, rows.size());
        assertEquals("春天的樱花", rows.get(0).getAsJsonObject().get("img_intro").getAsString());
        assertTrue(rows.get(0).getAsJsonObject().get("img_path").getAsString().matches("http://127\\.0\\.0\\.1:8089/\\S+item0_\\d+\\.jpg"));
        assertTrue(rows.get(1).getAsJsonObject().get("img_path").getAsString().matches("http://127\\.0\\.0\\.1:8089/\\S+item1_\\d+\\.jpg"));
        assertEquals("发布成功，等待审核", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void albumHoldsAtMostNineRows() {
        PostMediaActivity post = openAlbum();
        // Eight adds on top of the initial row make nine.
        for (int i = 0; i < 8; i++) {
            post.findViewById(R.id.btn_add_image).performClick();
        }
        RecyclerView rows = post.findViewById(R.id.recycler);
        assertEquals(9, rows.getAdapter().getItemCount());
        // A tenth add is refused with a toast and the count stays at nine.
        post.findViewById(R.id.btn_add_image).performClick();
        assertEquals("最多只能选取9张图片", ShadowToast.getTextOfLatestToast());
        assertEquals(9, rows.getAdapter().getItemCount());
    }

    @Test
    public void swipeDeleteKeepsTheLastRow() throws Exception {
        PostMediaActivity post = openAlbum();
        RecyclerView rows = post.findViewById(R.id.recycler);
        // Deleting the only row is refused, so one row always remains.
        swipeDelete(post, 0);
        assertEquals("图集必须包含一张图片内容", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows.getAdapter().getItemCount());

        // Two adds give three rows; deleting position 1 leaves two.
        post.findViewById(R.id.btn_add_image).performClick();
        post.findViewById(R.id.btn_add_image).performClick();
        swipeDelete(post, 1);
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    @Test
    public void titleCoverAndDescriptionAreChecked() throws Exception {
        PostMediaActivity post = openAlbum();
        ((EditText) post.findViewById(R.id.edit_title)).setText("五个字标题");
        // Five characters, one under the minimum of six.
        post.findViewById(R.id.tv_post).performClick();
        assertEquals("标题字数在6-60个字范围内", ShadowToast.getTextOfLatestToast());

        ((EditText) post.findViewById(R.id.edit_title)).setText("城区公园四季风景");
        // With a valid title the check moves on to the missing cover, and then to the empty
        // description; each failure stops the submit.
        post.findViewById(R.id.tv_post).performClick();
        assertEquals("封面图数量不正确", ShadowToast.getTextOfLatestToast());

        post.findViewById(R.id.btn_add_cover).performClick();
        pick(post, "cover.jpg");
        post.findViewById(R.id.tv_post).performClick();
        assertEquals("描述不能为空", ShadowToast.getTextOfLatestToast());
        idle(300);
        assertNull(backend.last("/fcmatrix/appinfo/addArticle"));
    }
}

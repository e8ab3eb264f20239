/*
 * Drives the article form of PostMediaActivity. A case fills in the title, the rich-text body and
 * the flags, goes through the tag picker and the album picker by capturing their intents and
 * feeding results back, then taps post and reads the request the backend recorded. Validation
 * cases check the toast and that no addArticle request was made. The edit case opens a saved
 * manuscript through JumpUtils and checks the updateInfo body. Any case that writes a body goes
 * through the editor helper first, before calling setHtml.
 */
package com.ixnevex.matrixnum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.matrixnum.bean.ManusItems;
import com.ixnevex.matrixnum.ui.activity.MatrixTagActivity;
import com.ixnevex.matrixnum.ui.activity.PostMediaActivity;
import com.ixnevex.matrixnum.utils.JumpUtils;
import com.ixnevex.matrixnum.view.richeditor.RichEditor;
import com.ixnevex.matisse.ui.MatisseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import backend.Backend;

/** Rich-text article: write, covers, tags, flags, image insert, save and submit. */
public class ArticleComposeTest extends MatrixTestBase {

    private PostMediaActivity openArticle() {
        // The article_type key selects the rich-text form; the album and link tests open the same
        // activity with other keys.
        return launchPost(postIntent("article_type"));
    }

    private static RichEditor editor(Activity post) {
        RichEditor editor = post.findViewById(R.id.editor_content);
        // the editor page has loaded (no browser runs its script here)
        shadowOf(editor).getWebViewClient().onPageFinished(editor, "file:///android_asset/matrix_editor/editor.html");
        return editor;
    }

    @Test
    public void articleWithCoverTagsAndFlagsIsSubmitted() throws Exception {
        PostMediaActivity post = openArticle();
        ((EditText) post.findViewById(R.id.edit_title)).setText("城区新建三座公园");
        // This exact HTML is expected back unchanged as the content parameter.
        editor(post).setHtml("<p>今年城区新建三座公园。</p>");
        ((CheckBox) post.findViewById(R.id.allow_comm)).setChecked(true);
        ((CheckBox) post.findViewById(R.id.original)).setChecked(true);

        // tags: the picker lists the article tags and returns the checked ones
        post.findViewById(R.id.include_layout).performClick();
        Intent tagIntent = shadowOf(post).getNextStartedActivity();
        assertEquals(MatrixTagActivity.class.getName(), tagIntent.getComponent().getClassName());
        // Type 1 asks the picker for article tags, the same value later submitted as the article's
        // type.
        assertEquals(1, tagIntent.getIntExtra("type", 0));
        MatrixTagActivity tags = launch(MatrixTagActivity.class, tagIntent);
        RecyclerView list = tags.findViewById(R.id.recyclerView);
        // The tag list fills from a request, hence the wait for its three entries.
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        // Measuring and laying out in a 1080 by 1920 box creates the child views, so getChildAt(0)
        // and getChildAt(1) are not null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        ((CheckBox) list.getChildAt(0).findViewById(R.id.checkbox)).setChecked(true);
        ((CheckBox) list.getChildAt(1).findViewById(R.id.checkbox)).setChecked(true);
        tags.findViewById(R.id.tv_sure).performClick();
        assertTrue(tags.isFinishing());
        // The shadow records the picker's finish and result but does not route them, so they are
        // delivered to post by hand.
        shadowOf(post).receiveResult(tagIntent, shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());
        idle();

        // one cover, picked from the album
        ((RadioButton) post.findViewById(R.id.radio_single_img)).setChecked(true);
        post.findViewById(R.id.image_cover_1).performClick();
        idle();
        // Tapping the cover slot in single-image mode must start the album picker.
        Intent picker = shadowOf(post).getNextStartedActivity();
        assertEquals(MatisseActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<>();
        paths.add(localFile("cover.jpg").getPath());
        // The picker result carries local file paths in its selection-path extra, here one file.
        shadowOf(post).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, paths));
        idle();

        post.findViewById(R.id.tv_post).performClick();
        // The page finishes only after it has uploaded and submitted, so the recorded request is
        // complete once this wait returns.
        waitUntil(post::isFinishing);

        Backend.Request sent = backend.last("/fcmatrix/appinfo/addArticle");
        assertEquals("5", sent.params.get("member_id"));
        assertEquals("城区新建三座公园", sent.params.get("title"));
        assertEquals("<p>今年城区新建三座公园。</p>", sent.params.get("content"));
        assertEquals("1", sent.params.get("type"));
        assertEquals("1", sent.params.get("is_comment"));
        assertEquals("1", sent.params.get("is_original"));
        assertEquals("0", sent.params.get("is_reprint"));
        // Tag ids are joined with a trailing comma: checking rows 0 and 1 gives "3,7,".
        assertEquals("3,7,", sent.params.get("tag_ids"));
        String cover = sent.params.get("img");
        // The cover is sent as its uploaded URL, also with a trailing comma; the first argument
        // prints the value if the check fails.
        assertTrue(cover, cover.startsWith("http://127.0.0.1:8089/") && cover.endsWith(".jpg,"));
        // Strips the base and the trailing comma to get the bare path, then requires a recorded
        // request at that path, which shows the file went up before the submit.
        assertNotNull("the cover reached the store", backend.last(cover.substring("http://127.0.0.1:8089".length(), cover.length() - 1)));
        assertEquals("发布成功，等待审核", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void titleOutsideFiveToTwentyCharactersIsRefused() {
        PostMediaActivity post = openArticle();
        editor(post).setHtml("<p>正文</p>");
        ((EditText) post.findViewById(R.id.edit_title)).setText("四个字的");
        // Four characters, one under the minimum of five.
        post.findViewById(R.id.tv_post).performClick();
        assertEquals("标题长度为5-20个字", ShadowToast.getTextOfLatestToast());

        ((EditText) post.findViewById(R.id.edit_title)).setText("这是一个超过二十个字的标题这是一个超过二十个字的标题");
        // Over twenty characters; only the absence of a request is checked for this one.
        post.findViewById(R.id.tv_post).performClick();
        // Lets queued work run before asserting that no request was made.
        idle(300);
        assertFalse(post.isFinishing());
        assertNull(backend.last("/fcmatrix/appinfo/addArticle"));
    }

    @Test
    public void emptyBodyIsRefused() {
        PostMediaActivity post = openArticle();
        ((EditText) post.findViewById(R.id.edit_title)).setText("城区新建三座公园");
        // Neither the editor helper nor setHtml is called here, so the body is empty at post time.
        post.findViewById(R.id.tv_post).performClick();
        assertEquals("文章内容不能为空", ShadowToast.getTextOfLatestToast());
        idle(300);
        assertNull(backend.last("/fcmatrix/appinfo/addArticle"));
    }

    @Test
    public void insertedPictureIsUploadedAndPlacedInTheText() throws Exception {
        PostMediaActivity post = openArticle();
        RichEditor editor = editor(post);
        post.findViewById(R.id.action_insert_image).performClick();
        idle();
        Intent picker = shadowOf(post).getNextStartedActivity();
        assertEquals(com.zhihu.matisse.ui.MatisseActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<>();
        paths.add(localFile("street.jpg").getPath());
        shadowOf(post).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(com.zhihu.matisse.ui.MatisseActivity.EXTRA_RESULT_SELECTION_PATH, paths));
        // Polls the editor's last script until the insert call names an uploaded URL, which shows
        // that the picture went up before it was placed.
        waitUntil(() -> String.valueOf(shadowOf(editor).getLastEvaluatedJavascript()).contains("RE.insertImage('http://127.0.0.1:8089/"));
        // The insert also passes a fixed alt text and a width of 320.
        assertTrue(shadowOf(editor).getLastEvaluatedJavascript().contains(".jpg', '插入图片', '320'"));
    }

    @Test
    public void savedManuscriptOpensForEditingAndIsUpdated() throws Exception {
        // Saved article 21: type 1, comments on, one cover, tag 9 and one keyword, served for
        // content_id 21.
        write("GET/fcmatrix/appinfo/getInfo@content_id=21.json", "{\"code\":200,\"data\":{\"information_id\":21,"
                + "\"information_title\":\"旧标题的一篇文章\",\"content\":\"<p>旧正文</p>\",\"type\":1,\"is_comment\":1,"
                + "\"img\":\"http://127.0.0.1:8089/media/a.jpg\",\"tag_list\":[{\"id\":9,\"name\":\"文旅\"}],\"keywords\":\"公园\"}}");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ManusItems item = new ManusItems();
        item.type = 1;
        item.content_id = 21;
        // Type and content id are the only fields the edit navigation gets here.
        JumpUtils.navigateEdit(from, item);
        PostMediaActivity post = launchPost(shadowOf(from).getNextStartedActivity());
        EditText title = post.findViewById(R.id.edit_title);
        waitUntil(() -> "旧标题的一篇文章".equals(title.getText().toString()));
        assertTrue(((CheckBox) post.findViewById(R.id.allow_comm)).isChecked());
        // A single cover URL in the saved img is expected to select single-image mode.
        assertTrue(((RadioButton) post.findViewById(R.id.radio_single_img)).isChecked());
        assertEquals("公园", ((TextView) post.findViewById(R.id.et_key)).getText().toString());

        title.setText("新标题的一篇文章");
        post.findViewById(R.id.tv_post).performClick();
        waitUntil(post::isFinishing);
        // The update is sent as a JSON body, not as parameters like addArticle, so its fields are
        // matched as text.
        String body = backend.last("/fcmatrix/appinfo/updateInfo").body;
        assertTrue(body, body.contains("\"information_id\":21") && body.contains("\"information_title\":\"新标题的一篇文章\""));
        // The unchanged tag and cover are re-joined with trailing commas: tag 9 becomes "9,".
        assertTrue(body, body.contains("\"tag_ids\":\"9,\"") && body.contains("\"img\":\"http://127.0.0.1:8089/media/a.jpg,\""));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }
}

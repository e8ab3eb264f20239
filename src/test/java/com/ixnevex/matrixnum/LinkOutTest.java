/*
 * Drives the outside-link form of PostMediaActivity, chosen by the link_out key. Title, link and
 * source go into an addArticle request of type 13. The other cases check the required fields, the
 * server's error message, and that a filled single cover slot does not reopen the picker.
 */
package com.ixnevex.matrixnum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.ixnevex.matisse.ui.MatisseActivity;
import com.ixnevex.matrixnum.ui.activity.PostMediaActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import backend.Backend;

/** Outside-link manuscript: title and link, tags and covers, submitted as a type-13 manuscript. */
public class LinkOutTest extends MatrixTestBase {

    @Test
    public void linkIsSubmitted() {
        PostMediaActivity post = launchPost(postIntent("link_out"));
        ((EditText) post.findViewById(R.id.media_title)).setText("市政府工作报告全文");
        ((EditText) post.findViewById(R.id.et_link)).setText("http://127.0.0.1:8089/report.html");
        ((EditText) post.findViewById(R.id.et_resource)).setText("市政府网站");
        post.findViewById(R.id.tv_post).performClick();
        waitUntil(post::isFinishing);

        Backend.Request sent = backend.last("/fcmatrix/appinfo/addArticle");
        assertEquals("市政府工作报告全文", sent.params.get("title"));
        assertEquals("http://127.0.0.1:8089/report.html", sent.params.get("url"));
        // Type 13 is the outside-link kind.
        assertEquals("13", sent.params.get("type"));
        assertEquals("市政府网站", sent.params.get("source"));
        // Comments are expected on although no checkbox was touched.
        assertEquals("1", sent.params.get("is_comment"));
        // With no cover picked, img is still sent, as an empty value.
        assertEquals("", sent.params.get("img"));
        assertEquals("发布成功，等待审核", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFullSingleCoverTappedAgainOpensNoPicker() throws Exception {
        PostMediaActivity post = launchPost(postIntent("link_out"));
        post.findViewById(R.id.radio_single_img).performClick();
        post.findViewById(R.id.image_cover_1).performClick();
        idle();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(localFile("cover.jpg").getPath());
        // The result is delivered against whatever intent the first tap started.
        shadowOf(post).receiveResult(shadowOf(post).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, paths));
        idle();
        post.findViewById(R.id.image_cover_1).performClick();
        idle();
        // A second tap on the filled slot must start nothing, so no further intent is recorded.
        assertNull(shadowOf(post).getNextStartedActivity());
    }

    @Test
    public void titleAndLinkAreRequired() {
        PostMediaActivity post = launchPost(postIntent("link_out"));
        // The title is checked before the link; each failure shows its own toast and stops the
        // submit.
        post.findViewById(R.id.tv_post).performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) post.findViewById(R.id.media_title)).setText("市政府工作报告全文");
        post.findViewById(R.id.tv_post).performClick();
        assertEquals("请输入链接地址", ShadowToast.getTextOfLatestToast());
        idle(300);
        assertNull(backend.last("/fcmatrix/appinfo/addArticle"));
    }

    @Test
    public void serverErrorIsShown() throws Exception {
        // Code 500 with msg rather than show_msg; the page must show msg and stay open.
        write("POST/fcmatrix/appinfo/addArticle.json", "{\"code\":500,\"msg\":\"标题含有敏感词\"}");
        PostMediaActivity post = launchPost(postIntent("link_out"));
        ((EditText) post.findViewById(R.id.media_title)).setText("市政府工作报告全文");
        ((EditText) post.findViewById(R.id.et_link)).setText("http://127.0.0.1:8089/report.html");
        post.findViewById(R.id.tv_post).performClick();
        waitUntil(() -> "标题含有敏感词".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, post.isFinishing());
    }
}

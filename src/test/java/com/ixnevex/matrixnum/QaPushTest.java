/*
 * Exercises two compose pages of PostMediaActivity opened for a given account. For the Q&A
 * question, the JSON body of the addQa request is checked after the page finishes. For the new
 * live, each missing field must give its own toast, and no addLive request may be sent.
 */
package com.ixnevex.matrixnum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixnevex.matrixnum.ui.activity.PostMediaActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Q&A question and new live of an account page (the intents PersonalMatrixNewActivity and StartClassUtils build). */
public class QaPushTest extends MatrixTestBase {

    @Test
    public void questionGoesToTheAccountOfThePage() {
        // ban_change_matrix together with matrix_id 18 and matrix_name fix the target account,
        // whose name the account label then shows.
        Intent intent = postIntent("QA_type")
                .putExtra("ban_change_matrix", true).putExtra("matrix_id", 18).putExtra("matrix_name", "文旅局");
        PostMediaActivity post = launchPost(intent);
        assertEquals("文旅局", ((TextView) post.findViewById(R.id.tv_check_media)).getText().toString());
        ((EditText) post.findViewById(R.id.qa_title)).setText("景区门票有优惠吗");
        post.findViewById(R.id.tv_post).performClick();
        // The activity finishing marks a successful submit; only then is the recorded body parsed.
        waitUntil(post::isFinishing);
        JsonObject sent = JsonParser.parseString(backend.last("/fcmatrix/appqa/addQa").body).getAsJsonObject();
        assertEquals(18, sent.get("matrix_id").getAsInt());
        assertEquals("景区门票有优惠吗", sent.get("question").getAsString());
        // With no image picked, img is still sent, as an empty array.
        assertEquals(0, sent.getAsJsonArray("img").size());
        assertEquals("提问成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newLiveNeedsTitleAndCover() {
        PostMediaActivity post = launchPost(postIntent("live_type").putExtra("matrix_id", 18));
        post.findViewById(R.id.btn_next).performClick();
        // The title is checked before the cover: with both missing, only the title toast shows.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) post.findViewById(R.id.live_title)).setText("文旅推介会直播");
        post.findViewById(R.id.btn_next).performClick();
        assertEquals("请选择直播封面", ShadowToast.getTextOfLatestToast());
        // The pause gives any late request time to arrive before asserting that none was sent.
        idle(300);
        assertNull(backend.last("/fcmatrix/applive/addLive"));
    }
}

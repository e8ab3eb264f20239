/*
 * Checks that PostMediaActivity chooses its compose fragment from the class_type extra, both when
 * opened by the user-centre album entry and when given intents built directly. Each check launches
 * the intent through launchPost and inspects composeFragment, together with the title and the
 * hub's post button where a page changes them.
 */
package com.ixnevex.matrixnum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixnevex.fc.usercenter.entity.NavigateUtils;
import com.ixnevex.matrixnum.ui.AddLiveFragment;
import com.ixnevex.matrixnum.ui.AtlasFragment;
import com.ixnevex.matrixnum.ui.HtmlEditorFragment;
import com.ixnevex.matrixnum.ui.LinkOutFragment;
import com.ixnevex.matrixnum.ui.MediaVideoFragment;
import com.ixnevex.matrixnum.ui.QAPushFragment;
import com.ixnevex.matrixnum.ui.QaPolitcFragment;
import com.ixnevex.matrixnum.ui.activity.PostMediaActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The publish hub: opened by the code's own entries, it picks its compose page by class_type. */
public class PublishHubTest extends MatrixTestBase {

    @Test
    public void userCentreAlbumEntryOpensTheAlbumPage() {
        // A plain set-up Activity acts as the caller, so the intent it starts can be read back
        // from its shadow.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigateUtils.navigatePic(from);

        // navigatePic only records the start; the intent is then checked and launched by hand.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(PostMediaActivity.class.getName(), started.getComponent().getClassName());
        PostMediaActivity post = launchPost(started);
        assertTrue(composeFragment(post) instanceof AtlasFragment);
        assertEquals("发布图集", ((TextView) post.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void eachClassTypeHasItsComposePage() {
        assertTrue(composeFragment(launchPost(postIntent("article_type"))) instanceof HtmlEditorFragment);
        assertTrue(composeFragment(launchPost(postIntent("qa_politic"))) instanceof QaPolitcFragment);
        assertTrue(composeFragment(launchPost(postIntent("link_out"))) instanceof LinkOutFragment);
        assertTrue(composeFragment(launchPost(postIntent("QA_type"))) instanceof QAPushFragment);
        // The live page is given a matrix_id of 12 along with its class type.
        Intent live = postIntent("live_type").putExtra("matrix_id", 12);
        assertTrue(composeFragment(launchPost(live)) instanceof AddLiveFragment);
    }

    @Test
    public void videoPageHidesTheHubPostButton() throws Exception {
        // The video page reads the file path from extra_result_video_uri; localFile supplies a
        // real file for it.
        Intent intent = postIntent("video_type")
                .putExtra("extra_result_video_uri", localFile("clip.mp4").getPath());
        PostMediaActivity post = launchPost(intent);
        assertTrue(composeFragment(post) instanceof MediaVideoFragment);
        // The video page has its own btn_post, as VideoPostTest uses, so the hub's tv_post is
        // hidden and the title changes.
        assertEquals(View.GONE, post.findViewById(R.id.tv_post).getVisibility());
        assertEquals("编辑信息", ((TextView) post.findViewById(R.id.title)).getText().toString());
    }
}

/*
 * Opens gallery articles through NavigateUtils.navigate2Pic and relaunches the started intent as a
 * real TMNewsPhotosActivity against the local test backend. The first test walks the photos and
 * their captions, sends a comment from the input field and opens the comments list. The second
 * opens a gallery the backend does not answer and checks that sharing shows no dialog.
 */
package com.pelnelix.ventures.tm_qing_news.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.common.NavigateUtils;
import com.pelnelix.ventures.tm_qing_news.ui.TMNewsPhotosActivity;
import com.pelnelix.ventures.tm_qing_news.ui.TMPhotosCommentsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/** A gallery article: its photos and captions, the related page, a comment and the comments. */
public class PhotosTest extends NewsHomeTestBase {

    @Test
    public void aGalleryShowsItsPhotosTakesACommentAndListsTheComments() {
        saveUser("42");
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NavigateUtils.navigate2Pic(from, 21, 1, "春天的图集");
        TMNewsPhotosActivity gallery = launch(TMNewsPhotosActivity.class, shadowOf(from).getNextStartedActivity());
        ViewPager pager = gallery.findViewById(R.id.view_pager);
        // two photos, then the related articles
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        TextView intro = gallery.findViewById(R.id.intro);
        // The caption is prefixed with position and photo count, so item 0 of 2 photos reads
        // (1/2); the related page is a third pager item but is not counted.
        assertEquals("(1/2) 第一张", intro.getText().toString());
        pager.setCurrentItem(1);
        waitUntil(() -> intro.getText().toString().equals("(2/2) 第二张"));
        // The comment count starts at 3 before anything is sent.
        assertEquals("3", ((TextView) gallery.findViewById(R.id.pinglun_num)).getText().toString());

        EditText input = gallery.findViewById(R.id.et_input);
        input.setText("好看");
        // The comment is sent by an Enter key-up on the input, not by a button, and the shown
        // count then rises by one to 4.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        TextView count = gallery.findViewById(R.id.pinglun_num);
        waitUntil(() -> count.getText().toString().equals("4"));
        Backend.Request sent = backend.last("/fcinformation/Comment/addComment");
        assertEquals("好看", sent.params.get("comment_content"));
        assertEquals("42", sent.params.get("member_id"));

        // Tapping the comment row starts the comments screen, which is relaunched here from that
        // intent and shows one comment.
        gallery.findViewById(R.id.rl_pinlun).performClick();
        Intent open = shadowOf(gallery).getNextStartedActivity();
        TMPhotosCommentsActivity comments = launch(TMPhotosCommentsActivity.class, open);
        RecyclerView list = comments.findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aGalleryThatDidNotLoadIsNotShared() {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // gallery 22 has no answer
        NavigateUtils.navigate2Pic(from, 22, 1, "没有的图集");
        TMNewsPhotosActivity gallery = launch(TMNewsPhotosActivity.class, shadowOf(from).getNextStartedActivity());
        // The wait ensures the info request was made, and idle(200) follows so that the missing
        // answer is handled before share is tapped.
        waitUntil(() -> backend.last("/fcinformation/Information/informationInfoFront") != null);
        idle(200);
        gallery.findViewById(R.id.share).performClick();
        // No dialog may exist at all after the share tap.
        assertNull(ShadowDialog.getLatestDialog());
    }
}

/*
 * Launches the video detail screen with the extras a list card puts on its intent. It then follows
 * the screen as the local back end answers the details request, the comments, the related videos
 * and the player. The tests poll with waitUntil on text, counts or player state, because these
 * arrive after launch. Actions that need a member are tried before and after the base class's
 * signIn. Autoplay is switched on before each test so the player starts without a tap.
 */
package com.pelbelio.news.mobile.live_xm.video.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.fc.android.sdk.core.config.Config;
import com.pelbelio.news.mobile.live_xm.R;
import com.pelbelio.news.mobile.live_xm.VideoTestBase;
import com.pelbelio.news.mobile.live_xm.player.FcPlayer;
import com.pelbelio.news.mobile.live_xm.pojo.VideoItem;

import org.junit.Before;
import org.junit.Test;

/** A video's detail, opened from a list card (extras detail, video_id, moduleName). */
public class VideoPlayActivityTest extends VideoTestBase {

    @Before
    public void autoplay() {
        // Config is a shared singleton, so this setting carries over between tests. Every test
        // here that waits for the playing state relies on it being on.
        Config.getInstance().setListVideoAutoPlay(true);
    }

    /**
     * Builds a card's intent by parsing a partial VideoItem from JSON with Gson, so fields missing
     * from the JSON keep their defaults. The int video_id extra is read back from the parsed item,
     * so it always matches the detail extra.
     */
    private Intent fromCard(String json) {
        VideoItem item = new com.google.gson.Gson().fromJson(json, VideoItem.class);
        Intent intent = new Intent();
        intent.putExtra("detail", item);
        intent.putExtra("moduleName", "视频");
        intent.putExtra("video_id", item.getVideo_id());
        return intent;
    }

    @Test
    public void theDetailShowsTheVideoItsCommentsAndRelatedVideos() {
        // The card says only "Harbour" and the back end answers "Harbour at dawn". Waiting for the
        // longer title proves the title comes from the details answer, not from the card.
        VideoPlayActivity activity = launch(VideoPlayActivity.class,
                fromCard("{\"video_id\":301,\"video_title\":\"Harbour\"}"));
        TextView title = activity.findViewById(R.id.title_tv);
        waitUntil(() -> "Harbour at dawn".equals(title.getText().toString()));
        assertEquals("301", request("/fcvideo/video/videoInfoFront").params.get("video_id"));
        // backend.last returns the most recent request on a path. Here the details request also
        // carries an area code of 0.
        assertEquals("0", backend.last("/fcvideo/video/videoInfoFront").params.get("area_code"));

        RecyclerView comments = activity.findViewById(R.id.cd_recycle_view);
        waitUntil(() -> comments.getAdapter().getItemCount() == 2);
        // The comment tab label carries the total count, 2, which matches the two rows in the
        // comment list.
        assertEquals("全部评论(2)", ((TextView) activity.findViewById(R.id.comment_tab_tv)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_about).getVisibility());
        assertEquals("Newsroom", ((TextView) activity.findViewById(R.id.tv_header)).getText().toString());

        // the player plays the video
        FcPlayer player = activity.findViewById(R.id.fc_player);
        waitUntil(() -> player.getCurrentState() == FcPlayer.CURRENT_STATE_PLAYING);

        // a related video loads in its place
        RecyclerView about = activity.findViewById(R.id.recyler_about);
        // AT_MOST lets the related list take its content height up to 2000 pixels. The layout then
        // binds position 0, so there is a holder to click.
        about.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        about.layout(0, 0, 1080, 2000);
        about.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The clicked related video replaces the current one on the same screen, which shows as
        // the new title.
        waitUntil(() -> "Harbour at night".equals(title.getText().toString()));
    }

    @Test
    public void aCommentNeedsASignedInMemberAndIsPosted() {
        VideoPlayActivity activity = launch(VideoPlayActivity.class,
                fromCard("{\"video_id\":301}"));
        RecyclerView comments = activity.findViewById(R.id.cd_recycle_view);
        waitUntil(() -> comments.getAdapter().getItemCount() == 2);
        EditText input = activity.findViewById(R.id.et_send);

        input.setText("Nice");
        // No member is signed in, so send starts the login action (package name plus
        // .usercenter.login). Nothing is posted, so last returns null for a path never requested.
        activity.findViewById(R.id.send_comment_ib).performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getPackageName() + ".usercenter.login", login.getAction());
        assertNull(backend.last("/fcvideo/Comment/addComment"));

        // The text is still in the box after the refused send, so after signIn a second click
        // posts it with member id 8.
        signIn("8");
        activity.findViewById(R.id.send_comment_ib).performClick();
        assertEquals("Nice", request("/fcvideo/Comment/addComment").params.get("content"));
        assertEquals("8", backend.last("/fcvideo/Comment/addComment").params.get("member_id"));
        // A successful post raises the tab's count from 2 to 3, and the input box is then emptied.
        waitUntil(() -> "全部评论(3)".equals(((TextView) activity.findViewById(R.id.comment_tab_tv)).getText().toString()));
        assertEquals("", input.getText().toString());
    }

    @Test
    public void aMembersOnlyVideoStopsAtTheEndOfItsPreview() {
        VideoPlayActivity activity = launch(VideoPlayActivity.class,
                fromCard("{\"video_id\":303}"));
        FcPlayer player = activity.findViewById(R.id.fc_player);
        waitUntil(() -> player.getCurrentState() == FcPlayer.CURRENT_STATE_PLAYING);
        View trySee = activity.findViewById(R.id.linear_try_see);
        View cover = activity.findViewById(R.id.frame_video_cover);
        // Video 303 is members-only, so the try-see bar and the VIP panel with its title show
        // while the preview plays.
        assertEquals(View.VISIBLE, trySee.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.constraint_vip).getVisibility());
        assertEquals("For members", ((TextView) activity.findViewById(R.id.tv_vip_title)).getText().toString());

        // one minute of preview, then the pay cover and a pause
        idle(1500);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        waitUntil(() -> cover.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, trySee.getVisibility());
        assertEquals(FcPlayer.CURRENT_STATE_PAUSE, player.getCurrentState());

        // opening the VIP centre asks for a sign-in first
        cover.findViewById(R.id.tvCoverVipHint2).performClick();
        assertEquals(activity.getPackageName() + ".usercenter.login", shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void aVideoThatIsGoneClosesTheScreen() {
        VideoPlayActivity activity = launch(VideoPlayActivity.class, fromCard("{\"video_id\":404}"));
        // The details answer for video 404 makes the activity finish. The test waits for that
        // through isFinishing.
        waitUntil(activity::isFinishing);
    }

    @Test
    public void aMemberLikesAndCollectsTheVideoSharesItAndOpensTheEmoticons() {
        signIn("8");
        VideoPlayActivity activity = launch(VideoPlayActivity.class,
                fromCard("{\"video_id\":301}"));
        TextView likes = activity.findViewById(R.id.praise_count_tv);
        // the first pull-to-refresh asks for the details a second time: let both answers land first
        waitUntil(() -> backend.requests().stream().filter(r -> r.path.endsWith("/videoInfoFront")).count() >= 2);
        idle(1000);
        // The like count 9 comes from the details answer. It is read only after both details
        // requests have landed, so a late answer cannot overwrite a later count.
        waitUntil(() -> "9".equals(likes.getText().toString()));

        android.widget.CheckBox like = activity.findViewById(R.id.praise_count_ib);
        // Liking posts addLike with video 301. The count then goes from 9 to 10, and the checkbox
        // is enabled again for a further tap.
        like.performClick();
        assertEquals("301", request("/fcvideo/Videolike/addLike").params.get("video_id"));
        waitUntil(() -> "10".equals(likes.getText().toString()));
        assertTrue(like.isEnabled());

        android.widget.CheckBox star = activity.findViewById(R.id.cb_star);
        // The star request carries member 8, and the box shows checked once the answer arrives.
        star.performClick();
        assertEquals("8", request("/fcvideo/Videostar/addStar").params.get("member_id"));
        waitUntil(star::isChecked);

        // Share opens a dialog rather than starting an activity, so the check uses Robolectric's
        // latest dialog.
        activity.findViewById(R.id.share_ib).performClick();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());

        android.view.ViewGroup faces = activity.findViewById(R.id.ckb_face_container);
        ((android.widget.CheckBox) activity.findViewById(R.id.cb_emoticons)).performClick();
        idle(100);
        assertTrue(faces.getChildCount() > 0);
        assertEquals(View.VISIBLE, faces.getChildAt(0).getVisibility());
    }
}

/*
 * Tests for the feeds in the home's column pages. Each test opens the home with openHome and takes
 * a column with column(), which selects the page, runs the main looper and waits until the list
 * has at least the given number of rows. The first column's test data has six posts in a fixed
 * order: a pinned text post, one image, a video, a live post, three images, and more than three.
 * Rows are read through row(), which lays out the list so its view holders exist. Taps are checked
 * through the intents they start. Columns 2 and 3 begin with a TitlePojo section title, followed
 * by a row holding the followed topics or the joined circles.
 */
package com.ixnevex.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.nex3z.flowlayout.FlowLayout;
import com.ixnevex.community.bean.PrePagePojo;
import com.ixnevex.community.pojo.TitlePojo;
import com.ixnevex.community.ui.activity.CommonActivity;
import com.ixnevex.community.ui.activity.CommunityDetailsActivity;
import com.ixnevex.community.ui.activity.PersonalActivity;
import com.ixnevex.community.ui.activity.VideoDetailsActivity;
import com.ixnevex.community.ui.fragment.CommunityMainFragment;
import com.ixnevex.community.ui.fragment.TopicDetailsFragment;
import com.ixnevex.community.view.CenterImageSpan;

import org.junit.Test;

import me.drakeet.multitype.MultiTypeAdapter;

/** The feed of the home's columns, the followed feed and the circle feed. */
public class FeedTest extends CommunityTestBase {

    @Test
    public void eachPostTakesTheStyleOfItsTypeAndImages() {
        // Every test here starts from a fully loaded home and its first column of six posts.
        CommunityMainFragment home = openHome();
        RecyclerView feed = column(home, 0, 6);

        // type 12 without images, pinned: the top icon in front of the title
        View pinned = row(feed, 0);
        TextView title = pinned.findViewById(R.id.tv_title);
        // Two leading spaces leave room in front of the title for the top icon.
        assertEquals("  社区公约", title.getText().toString());
        // A single image span covers the first character, which holds the top icon.
        assertEquals(1, ((Spanned) title.getText()).getSpans(0, 1, CenterImageSpan.class).length);
        // A null lookup means the layout chosen for a type-12 post without images has no image
        // view at all.
        assertNull(pinned.findViewById(R.id.image));
        // one image, with a mention in its title and two topic chips
        View oneImage = row(feed, 1);
        assertNotNull(oneImage.findViewById(R.id.image));
        // INVISIBLE rather than GONE, so the second image slot still takes space beside the single
        // image.
        assertEquals(View.INVISIBLE, oneImage.findViewById(R.id.image2).getVisibility());
        Spanned mention = (Spanned) ((TextView) oneImage.findViewById(R.id.tv_title)).getText();
        ForegroundColorSpan at = mention.getSpans(0, mention.length(), ForegroundColorSpan.class)[0];
        assertEquals("@小明", mention.subSequence(mention.getSpanStart(at), mention.getSpanEnd(at)).toString());
        FlowLayout chips = oneImage.findViewById(R.id.flowLayout);
        assertEquals(2, chips.getChildCount());
        // Child 1 is the second topic chip.
        assertEquals("#美食#", ((TextView) chips.getChildAt(1)).getText().toString());
        // the circle header: circle name, author and time
        assertEquals("摄影圈", ((TextView) oneImage.findViewById(R.id.text_from)).getText().toString());
        // a video, a live post, three images, more than three images
        assertNotNull(row(feed, 2).findViewById(R.id.image_video));
        assertNotNull(row(feed, 3).findViewById(R.id.image_short));
        assertEquals(View.VISIBLE, row(feed, 4).findViewById(R.id.image3).getVisibility());
        RecyclerView grid = row(feed, 5).findViewById(R.id.recycler_image9);
        // A post with more than three images uses a grid; this one holds five.
        assertEquals(5, grid.getAdapter().getItemCount());
        // counts under each post
        assertEquals("8", ((TextView) pinned.findViewById(R.id.text_collection)).getText().toString());
    }

    @Test
    public void postsTopicsAndAuthorsLeadToTheirPages() {
        CommunityMainFragment home = openHome();
        RecyclerView feed = column(home, 0, 6);

        // Row 1 is the one-image post, so its details open with mic_id 102.
        row(feed, 1).performClick();
        Intent details = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(CommunityDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(102, details.getIntExtra("mic_id", 0));

        // The video post uses the video_id extra rather than mic_id.
        row(feed, 2).performClick();
        Intent video = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(103, video.getIntExtra("video_id", 0));

        ((FlowLayout) row(feed, 1).findViewById(R.id.flowLayout)).getChildAt(1).performClick();
        Intent topic = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(CommonActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals(TopicDetailsFragment.class.getName(), topic.getStringExtra("fragment_name"));
        assertEquals(12, topic.getIntExtra("details_id", 0));

        // The author's icon opens the personal page by matrix_id.
        row(feed, 1).findViewById(R.id.iv_icon).performClick();
        Intent author = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(PersonalActivity.class.getName(), author.getComponent().getClassName());
        assertEquals(22, author.getIntExtra("matrix_id", 0));
    }

    @Test
    public void aTappedImageOpensTheBigImagesAtItsPlace() {
        CommunityMainFragment home = openHome();
        RecyclerView feed = column(home, 0, 6);
        // Row 4 holds three images; image2 is the second.
        row(feed, 4).findViewById(R.id.image2).performClick();
        com.ixnevex.community.photo_browse.ImageBrowseActivity browse =
                follow(home.getActivity(), com.ixnevex.community.photo_browse.ImageBrowseActivity.class);
        // The counter is 1-based, so it reads 2 of 3, while the pager index below is 0-based.
        assertEquals("2/3", ((TextView) browse.findViewById(R.id.tv_index)).getText().toString());
        assertEquals(1, ((ViewPager) browse.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void theFollowedColumnShowsTheFollowedTopicsThenTheirPosts() {
        CommunityMainFragment home = openHome();
        // At least three rows are expected: the section title, the topic row and at least one
        // post.
        RecyclerView followed = column(home, 2, 3);
        MultiTypeAdapter adapter = (MultiTypeAdapter) followed.getAdapter();
        assertTrue(adapter.getItems().get(0) instanceof TitlePojo);
        // Item 1 is a page wrapper whose getData list holds the five followed topics.
        assertEquals(5, ((PrePagePojo<?>) adapter.getItems().get(1)).getData.size());
        // five topics: two rows of chips
        RecyclerView chips = row(followed, 1).findViewById(R.id.recycler_join);
        assertEquals(5, chips.getAdapter().getItemCount());
        // Requests are stored with a leading slash, so the match uses endsWith on the path.
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.endsWith("fccircle/api/getLists")
                && "followed".equals(r.params.get("column"))));
        // With topics present, the empty-state tips stay hidden.
        assertEquals(View.GONE, ((androidx.fragment.app.FragmentPagerAdapter) ((ViewPager) home.getView().findViewById(R.id.viewPager)).getAdapter()).getItem(2).getView()
                .findViewById(R.id.linear_tips).getVisibility());
    }

    @Test
    public void withoutFollowedTopicsTheColumnSaysWhereToFindThem() throws Exception {
        // Empty answers for both the followed topics and their posts leave nothing for the column
        // to show.
        write("GET/fccircle/api/joinTopicList.json", "{\"code\": 200, \"data\": {\"total\": 0, \"data\": []}}");
        write("GET/fccircle/api/getLists@column=followed.json", "{\"code\": 200, \"data\": {\"total\": 0, \"data\": []}}");
        CommunityMainFragment home = openHome();
        // Only one row is awaited, since only the section title remains.
        RecyclerView followed = column(home, 2, 1);
        View page = ((androidx.fragment.app.FragmentPagerAdapter) ((ViewPager) home.getView().findViewById(R.id.viewPager)).getAdapter()).getItem(2).getView();
        // The tips appear only after both empty answers are handled, so the test waits for them.
        waitUntil(() -> page.findViewById(R.id.linear_tips).getVisibility() == View.VISIBLE);
        assertEquals("还没有关注的话题", ((TextView) page.findViewById(R.id.list_tips1)).getText().toString());
        // only the section title stays in the list
        assertEquals(1, followed.getAdapter().getItemCount());
        assertTrue(((MultiTypeAdapter) followed.getAdapter()).getItems().get(0) instanceof TitlePojo);
    }

    @Test
    public void theCircleColumnShowsTheJoinedCirclesThenTheirPosts() {
        CommunityMainFragment home = openHome();
        // The circle column also needs a title row, a card row and at least one post.
        RecyclerView groups = column(home, 3, 3);
        RecyclerView cards = row(groups, 1).findViewById(R.id.recycler_join);
        // The card row lists the member's two joined circles.
        assertEquals(2, cards.getAdapter().getItemCount());
        View card = row(cards, 0);
        assertEquals("摄影圈", ((TextView) card.findViewById(R.id.group_name)).getText().toString());
        assertEquals("6条更新", ((TextView) card.findViewById(R.id.update_nums)).getText().toString());
        card.performClick();
        Intent group = shadowOf(home.getActivity()).getNextStartedActivity();
        // Tapping a card opens that circle by its id, 41.
        assertEquals(41, group.getIntExtra("details_id", 0));
        // the section title leads to all circles
        row(groups, 0).performClick();
        assertEquals("com.ixnevex.community.ui.activity.AllGroupActivity",
                shadowOf(home.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }
}

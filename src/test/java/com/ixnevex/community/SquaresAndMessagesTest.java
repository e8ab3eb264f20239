/*
 * Drives the community module's topic square, circle list and message centre under Robolectric,
 * checking what the rows show and which requests and intents taps produce. Each test saves member
 * 7 with saveUser when the flow needs a signed-in user. It then opens the screen from the home
 * fragment or launches it directly. Pager pages are read through the page helper, which switches
 * the ViewPager tab and waits for the expected row count. Picker tests launch with the extra
 * type=select and read the result intent, not a started activity. Request checks read what backend
 * recorded for a path.
 */
package com.ixnevex.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixnevex.community.pojo.GroupPojo;
import com.ixnevex.community.pojo.TopicPojo;
import com.ixnevex.community.ui.activity.AllGroupActivity;
import com.ixnevex.community.ui.activity.AllTopicActivity;
import com.ixnevex.community.ui.activity.EditInputActivity;
import com.ixnevex.community.ui.activity.MessageActivity;
import com.ixnevex.community.ui.fragment.CommunityMainFragment;

import org.junit.Test;

/** The topic square and picker, the circle list and picker, the message centre. */
public class SquaresAndMessagesTest extends CommunityTestBase {

    /** The list of the pager page, once it has loaded. */
    private static RecyclerView page(FragmentActivity activity, int index, int rows) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // The second argument, false, switches tabs without smooth scrolling, and the idle that
        // follows gives the fragment time to build its view before it is read.
        pager.setCurrentItem(index, false);
        idle(50);
        // The cast assumes the pager's adapter is a FragmentPagerAdapter; any other adapter type
        // fails here with a ClassCastException.
        Fragment page = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        // The wait is for the exact row count, not just a non-empty list, so a page with more or
        // fewer rows than the caller expects never satisfies it.
        waitUntil(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    /**
     * Reads the text of the view with that id inside one row; an id that is missing or not a
     * TextView fails in the cast or with a NullPointerException.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theTopicSquareOpensFromTheFollowedColumnAndFollows() {
        saveUser("7");
        CommunityMainFragment home = openHome();
        // Column 2, which holds 3 rows, is the followed column, and its first row opens the topic
        // square.
        row(column(home, 2, 3), 0).performClick();
        AllTopicActivity square = follow(home.getActivity(), AllTopicActivity.class);
        RecyclerView hot = page(square, 0, 2);
        View featured = row(hot, 0);
        assertEquals("#城市生活#", text(featured, R.id.title_tv));
        // Index 2 of getCompoundDrawables is the right-hand drawable, so the featured topic
        // carries an icon after its title.
        assertNotNull(((TextView) featured.findViewById(R.id.title_tv)).getCompoundDrawables()[2]);
        assertEquals("1.3万次浏览", text(featured, R.id.tv_scan_num));
        assertEquals("已关注", text(featured, R.id.tv_attent));
        assertEquals("+ 关注", text(row(hot, 1), R.id.tv_attent));

        // The first tap on the unfollowed second row sends joinTopic for topic 12. Once the label
        // shows followed, a second tap sends quitTopic and the label turns back, so one view
        // toggles both ways.
        row(hot, 1).findViewById(R.id.tv_attent).performClick();
        assertEquals("12", request("fccircle/api/joinTopic").params.get("id"));
        waitUntil(() -> "已关注".equals(text(row(hot, 1), R.id.tv_attent)));
        row(hot, 1).findViewById(R.id.tv_attent).performClick();
        assertEquals("12", request("fccircle/api/quitTopic").params.get("id"));
        waitUntil(() -> "+ 关注".equals(text(row(hot, 1), R.id.tv_attent)));

        // the newest topics on the other tab; a topic opens its page
        RecyclerView newest = page(square, 1, 1);
        row(newest, 0).performClick();
        // getNextStartedActivity takes the queued intent, here the one started by the row tap;
        // topic 13 is the only row of the newest tab.
        assertEquals(13, shadowOf(square).getNextStartedActivity().getIntExtra("details_id", 0));
    }

    @Test
    public void asAPickerTheSquareReturnsTheTappedTopic() {
        // The extra type=select makes the square a picker that returns the tapped topic instead of
        // opening it.
        Intent intent = new Intent(context(), AllTopicActivity.class).putExtra("type", "select");
        AllTopicActivity picker = launch(AllTopicActivity.class, intent);
        row(page(picker, 0, 2), 1).performClick();
        // The tap finishes the picker with RESULT_OK and the TopicPojo under the key topic; row 1
        // is topic 12.
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(12, ((TopicPojo) shadowOf(picker).getResultIntent().getSerializableExtra("topic")).id);
    }

    @Test
    public void theCircleListShowsEachStateAndJoinsOrQuits() {
        saveUser("7");
        AllGroupActivity circles = launch(AllGroupActivity.class, new Intent(context(), AllGroupActivity.class));
        RecyclerView all = page(circles, 0, 3);
        // The three rows cover the three join states in order: not joined, joined and under
        // review.
        assertEquals("+ 加入", text(row(all, 0), R.id.tv_join));
        assertEquals("已加入", text(row(all, 1), R.id.tv_join));
        assertEquals("审核中", text(row(all, 2), R.id.tv_join));
        assertEquals("120人加入", text(row(all, 0), R.id.tv_join_person));

        // a circle under review takes no tap
        row(all, 2).findViewById(R.id.tv_join).performClick();
        // The idle gives any request time to go out, so a null from backend.last shows the
        // under-review row sent no joinGroup.
        idle(200);
        assertNull(backend.last("fccircle/api/joinGroup"));
        // joining a reviewed circle waits for the review; quitting a joined one
        row(all, 0).findViewById(R.id.tv_join).performClick();
        assertEquals("41", request("fccircle/api/joinGroup").params.get("id"));
        // After joinGroup for circle 41, the row goes to under review rather than joined, so a
        // join waits for approval.
        waitUntil(() -> "审核中".equals(text(row(all, 0), R.id.tv_join)));
        row(all, 1).findViewById(R.id.tv_join).performClick();
        // Quitting joined circle 42 sends quitGroup and turns its row back to the join label.
        assertEquals("42", request("fccircle/api/quitGroup").params.get("id"));
        waitUntil(() -> "+ 加入".equals(text(row(all, 1), R.id.tv_join)));

        row(all, 0).performClick();
        assertEquals(41, shadowOf(circles).getNextStartedActivity().getIntExtra("details_id", 0));
    }

    @Test
    public void asAPickerTheCircleListOpensOnTheJoinedOnes() {
        Intent intent = new Intent(context(), AllGroupActivity.class).putExtra("type", "select");
        AllGroupActivity picker = launch(AllGroupActivity.class, intent);
        // As a picker, the pager already sits on index 1, the joined circles, before any tab
        // switch.
        assertEquals(1, ((ViewPager) picker.findViewById(R.id.viewPager)).getCurrentItem());
        RecyclerView joined = page(picker, 1, 1);
        row(joined, 0).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(42, ((GroupPojo) shadowOf(picker).getResultIntent().getSerializableExtra("group")).id);
        // The list request carries plate_type=joined, so the server is asked for joined circles
        // only.
        assertEquals("joined", backend.last("fccircle/api/getGroups").params.get("plate_type"));
    }

    @Test
    public void theMessageCentreShowsMentionsCommentsAndLikes() {
        saveUser("7");
        CommunityMainFragment home = openHome();
        home.getView().findViewById(R.id.image_message).performClick();
        MessageActivity messages = follow(home.getActivity(), MessageActivity.class);

        // Page 0 holds the mentions: one row with a thumbnail and no reply link.
        View mention = row(page(messages, 0, 1), 0);
        assertEquals("小红", text(mention, R.id.text_from));
        assertEquals(View.VISIBLE, mention.findViewById(R.id.image_thumb).getVisibility());
        assertEquals(View.GONE, mention.findViewById(R.id.tv_reply).getVisibility());

        // comments can be answered: a reply to the comment, on its post
        RecyclerView comments = page(messages, 1, 2);
        // Only the first comment row offers a reply; the second hides the link.
        assertEquals(View.GONE, row(comments, 1).findViewById(R.id.tv_reply).getVisibility());
        row(comments, 0).findViewById(R.id.tv_reply).performClick();
        Intent reply = shadowOf(messages).getNextStartedActivity();
        assertEquals(EditInputActivity.class.getName(), reply.getComponent().getClassName());
        // The reply intent carries mic_id 102, pid 802 and type mic. The video comment input uses
        // the same keys, with pid 0 for a comment that answers no other.
        assertEquals(102, reply.getIntExtra("mic_id", 0));
        assertEquals(802, reply.getIntExtra("pid", 0));
        assertEquals("mic", reply.getStringExtra("type"));

        View like = row(page(messages, 2, 1), 0);
        assertEquals("赞了你的帖子", text(like, R.id.tv_content));
        assertEquals(View.GONE, like.findViewById(R.id.tv_reply).getVisibility());
        // getMessages is sent with member_id 7, the user saved at the start.
        assertEquals("7", backend.last("fccircle/api/getMessages").params.get("member_id"));
    }
}

/*
 * Follows the hot-comment path from a channel page to an article. Plate 7's page holds a single
 * flipping module. A tap on that module starts HotCommentListActivity. The captured intent is then
 * launched as that activity, so its extras reach the list as a real start would pass them. The
 * list loads page 1 of the hot comments, and a tap on a comment opens its article.
 */
package com.pelnelix.ventures.tm_qing_news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelix.ventures.devkit.ServerConfig;
import com.pelnelix.ventures.tm_qing_news.common.AppConfiger;
import com.pelnelix.ventures.tm_qing_news.common.NavigateUtils;
import com.pelnelix.ventures.tm_qing_news.ui.HotCommentListActivity;
import com.pelnelix.ventures.tm_qing_news.ui.TMNewsPageFragment;

import org.junit.Test;

/** Hot comments: the flipping module of a channel opens today's hot comments, whose articles open on tap. */
public class HotCommentsTest extends NewsTestBase {

    @Test
    public void theHotCommentModuleFlipsAndOpensTheHotCommentList() {
        FragmentActivity activity = launch(FragmentActivity.class, new Intent());
        AppConfiger.getInstance().saveConfig(activity, ServerConfig.getAppConfig().blockingFirst().config);
        activity.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, TMNewsPageFragment.newInstance(7, "热评", "main")).commitNow();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // A count of one means the module is the page's only entry, so position 0 is the module's
        // row.
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);

        View module = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("今日热评", ((TextView) module.findViewById(R.id.title)).getText().toString());
        ViewFlipper flipper = module.findViewById(R.id.flipper);
        // The flipper holds one child per comment, two here, and the first child shows the first
        // comment's text.
        assertEquals(2, flipper.getChildCount());
        assertEquals("说得好", ((TextView) flipper.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());

        module.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(HotCommentListActivity.class.getName(), intent.getComponent().getClassName());
        // The list screen receives the module's title through the title extra.
        assertEquals("今日热评", intent.getStringExtra("title"));

        HotCommentListActivity hot = launch(HotCommentListActivity.class, intent);
        RecyclerView comments = hot.findViewById(R.id.recycler_view);
        waitUntil(() -> comments.getAdapter().getItemCount() == 2 && comments.findViewHolderForAdapterPosition(0) != null);
        // The list asks the server for page 1 of the hot comments when it opens.
        assertEquals("1", backend.last("fcinformation/commentApi/hot").params.get("page"));
        View first = comments.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("说得好", ((TextView) first.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("12", ((TextView) first.findViewById(R.id.tv_like_num)).getText().toString());
        // The comment row holds a nested list of its own, bound here with one entry.
        assertEquals(1, ((RecyclerView) first.findViewById(R.id.sub_rv)).getAdapter().getItemCount());

        first.performClick();
        // The started intent is read from the list activity's shadow, because that activity is the
        // one that started it.
        Intent article = shadowOf(hot).getNextStartedActivity();
        assertEquals(NavigateUtils.H5_ACTIVITY, article.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8089/h5/3001.html", article.getStringExtra("LOAD_URL"));
    }
}

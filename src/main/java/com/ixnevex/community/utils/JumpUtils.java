/*
 * Builds explicit intents for the community's screens and starts them from the given context. A
 * feed item picks its detail activity by type. Topic and group details share CommonActivity and
 * differ only in the fragment class name and id extras. A banner opens MatrixH5Activity with its
 * link. A null item, an unknown type or a banner without a link returns without starting anything.
 */
package com.ixnevex.community.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixnevex.community.pojo.BannerPojo;
import com.ixnevex.community.pojo.MainPojo;
import com.ixnevex.community.ui.activity.AllGroupActivity;
import com.ixnevex.community.ui.activity.AllTopicActivity;
import com.ixnevex.community.ui.activity.CommonActivity;
import com.ixnevex.community.ui.activity.CommunityDetailsActivity;
import com.ixnevex.community.ui.activity.VideoDetailsActivity;
import com.ixnevex.community.ui.fragment.GroupDetailsFragment;
import com.ixnevex.community.ui.fragment.TopicDetailsFragment;
import com.ixnevex.community.ui.web.MatrixH5Activity;

/**
 * Where the community's items lead.
 */
public class JumpUtils {

    /**
     * A feed item: a video (type 4) opens the video detail, an image-text post (type 12) the post
     * detail.
     */
    public static void navigageDetails(Context context, MainPojo pojo) {
        if (pojo == null) {
            return;
        }
        Intent intent;
        // Each target takes its own extra key, video_id or mic_id. Any other type, such as 5,
        // returns before anything is started.
        if (pojo.type == 4) {
            intent = new Intent(context, VideoDetailsActivity.class);
            intent.putExtra("video_id", pojo.id);
        } else if (pojo.type == 12) {
            intent = new Intent(context, CommunityDetailsActivity.class);
            intent.putExtra("mic_id", pojo.id);
        } else {
            return;
        }
        // No FLAG_ACTIVITY_NEW_TASK is added, so the context should be an activity.
        context.startActivity(intent);
    }

    public static void navigateTopic(Context context, int topicId) {
        Intent intent = new Intent(context, CommonActivity.class);
        // CommonActivity receives the fragment to show as a class name, with the id under
        // DETAILS_ID. navigateGroup differs only in the fragment class.
        intent.putExtra(CommonActivity.DETAILS_FRAGMENT_NAME, TopicDetailsFragment.class.getName());
        intent.putExtra(CommonActivity.DETAILS_ID, topicId);
        context.startActivity(intent);
    }

    public static void navigateGroup(Context context, int groupId) {
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra(CommonActivity.DETAILS_FRAGMENT_NAME, GroupDetailsFragment.class.getName());
        intent.putExtra(CommonActivity.DETAILS_ID, groupId);
        context.startActivity(intent);
    }

    public static void navigateAllTopic(Context context) {
        context.startActivity(new Intent(context, AllTopicActivity.class));
    }

    public static void navigateAllGroup(Context context) {
        context.startActivity(new Intent(context, AllGroupActivity.class));
    }

    /**
     * A banner with a link opens it in the H5 page; one without does nothing.
     */
    public static void navigateBanner(Context context, BannerPojo banner) {
        if (banner == null || TextUtils.isEmpty(banner.linkUrl)) {
            return;
        }
        Intent intent = new Intent(context, MatrixH5Activity.class);
        // These upper-case keys differ from the load_url argument that MatrixH5Fragment reads from
        // its own bundle.
        intent.putExtra("TITLE", banner.title);
        intent.putExtra("LOAD_URL", banner.linkUrl);
        intent.putExtra("THUMBNAIL", banner.bannerImg);
        context.startActivity(intent);
    }
}

package com.ixnevex.community.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ixnevex.android.easysocial.pojo.WebPageObject;
import com.ixnevex.community.R;
import com.ixnevex.fc.android.sdk.core.share.ShareX;

/**
 * Shares a post's H5 page; a completed share counts as a forward of the video or post.
 */
public class ShareH5Utils {

    /**
     * type is "video" or "mic"; id is the video or post id.
     */
    public static void share(Context context, String desc, String title, String url, String thumb, String type, int id) {
        if (TextUtils.isEmpty(url)) {
            UITools.toastShowLong(context, context.getResources().getString(R.string.fc_community_no_allowed_share));
            return;
        }
        WebPageObject pageObject = WebPageObject.obtain(title, url, thumb, TextUtils.isEmpty(desc) ? title : desc);
        ShareX.with(context)
                .onSucceed(scene -> {
                    FCUtils fcUtils = new FCUtils(context);
                    if ("video".equals(type)) {
                        fcUtils.forwardVideo(id, context);
                    } else {
                        fcUtils.forwardMic(id, context);
                    }
                })
                .shareWebPage(pageObject);
    }
}

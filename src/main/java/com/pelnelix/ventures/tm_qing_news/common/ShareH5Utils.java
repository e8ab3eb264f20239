package com.pelnelix.ventures.tm_qing_news.common;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.ixnevex.android.easysocial.pojo.WebPageObject;
import com.ixnevex.fc.android.sdk.core.share.ShareX;

import org.greenrobot.eventbus.EventBus;

/**
 * Shares a web page through the share panel. The hotline form reports the result as a
 * ShareListenerEvent (1 shared, 0 not) for the shared item.
 */
public class ShareH5Utils {

    public static void share(Fragment fragment, String title, String url, String pic, String desc) {
        if (fragment.getContext() != null) {
            share(fragment.getContext(), title, url, pic, desc);
        }
    }

    public static void share(Context context, String title, String url, String pic, String desc) {
        ShareX.with(context).shareWebPage(WebPageObject.obtain(title, url, pic, desc));
    }

    public static void share(Context context, int id, String title, String url, String pic, String desc) {
        ShareX.with(context)
                .onSucceed(scene -> EventBus.getDefault().post(new ShareListenerEvent(1, id)))
                .onCancel(scene -> EventBus.getDefault().post(new ShareListenerEvent(0, id)))
                .onError((scene, message) -> EventBus.getDefault().post(new ShareListenerEvent(0, id)))
                .shareWebPage(WebPageObject.obtain(title, url, pic, desc));
    }
}

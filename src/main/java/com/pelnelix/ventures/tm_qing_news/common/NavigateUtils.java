/*
 * Turns a news item or a config entry into an Intent, or a reflective call, and starts it.
 * navigate picks the target by testing the item's fields in a fixed order and hands off to one
 * navigate2 method. Intents are built by class name and passed to start, which adds NEW_TASK for
 * contexts that are not an Activity and turns a launch failure into the fail toast. Reflective
 * calls to the video, live and matrix helpers end in that same toast when the class or method
 * cannot be found or the call throws.
 */
package com.pelnelix.ventures.tm_qing_news.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.pojo.AdvertisResp;
import com.pelnelix.ventures.tm_qing_news.pojo.Information;
import com.pelnelix.ventures.tm_qing_news.pojo.LiveModuleInfo;
import com.pelnelix.ventures.tm_qing_news.pojo.Star;

import java.lang.reflect.Method;

/**
 * Opens what a news item leads to: the article page, a gallery, a video, a live room, a service,
 * an outside link or an ad. Screens of other modules are reached by class name, so a module
 * missing from the build only shows the "jump failed" toast.
 */
public class NavigateUtils {

    /**
     * setClassName with the caller's context resolves these names inside this app's package, so
     * each screen has to be registered in this app.
     */
    public static final String H5_ACTIVITY = "com.pelnelix.ventures.tm_qing_news.web.H5Activity";
    public static final String PHOTOS_ACTIVITY = "com.pelnelix.ventures.tm_qing_news.ui.TMNewsPhotosActivity";
    public static final String COMMON_ACTIVITY = "com.pelnelix.ventures.tm_discover.ui.CommonActivity";
    public static final String TIKTOK_ACTIVITY = "com.pelbelio.news.mobile.live_xm.dkplayer.TikTokActivity";
    public static final String LIVE_H5_ACTIVITY = "com.pelbelio.news.mobile.live_xm.LiveH5Activity";
    public static final String LIVE_ROOM_ACTIVITY = "com.ixnevex.fc.android.elive.ui.LiveRoomActivity";
    /**
     * Helper classes found with Class.forName; their static methods are invoked with null as the
     * receiver.
     */
    private static final String VIDEO_UTIL = "com.pelbelio.news.mobile.live_xm.util.StartVideoDetailUtil";
    private static final String MATRIX_UTIL = "com.ixnevex.matrixnum.utils.StartClassUtils";

    // module_type 的取值
    public static final String MODULE_DOCUMENT = "document";
    public static final String MODULE_TOPIC = "topic";
    public static final String MODULE_VIDEO = "video";
    public static final String MODULE_LIVING = "living";
    public static final String MODULE_IMAGE = "image";
    /**
     * Items of this module type, and items with a url but no h5url, open as outside pages.
     */
    public static final String MODULE_LINK = "link";

    /**
     * The label a list shows in front of an item of that kind.
     */
    public enum Type {
        IMAGE(R.mipmap.tm_qing_news_tuji, "图集"),
        VIDEO(R.mipmap.tm_qing_news_shipin, "视频"),
        AUDIO(R.mipmap.tm_qing_news_voice_icon, "音频"),
        THEME(R.mipmap.tm_qing_news_zhuanti, "专题");

        public final int resId;
        public final String name;

        Type(int resId, String name) {
            this.resId = resId;
            this.name = name;
        }
    }

    /**
     * The label of the item, or null for a plain article.
     */
    public static Type getNavigateType(Context context, Information item) {
        if (item == null) {
            return null;
        }
        // Video is tested first, so a video item that also has an audio url is labelled VIDEO, not
        // AUDIO.
        if (isVideo(item)) {
            return Type.VIDEO;
        }
        if (MODULE_IMAGE.equals(item.moduleType)) {
            return Type.IMAGE;
        }
        if (MODULE_TOPIC.equals(item.moduleType)) {
            return Type.THEME;
        }
        // Audio labels only items no earlier rule matched, e.g. a document item with a
        // contentAudioUrl.
        if (!TextUtils.isEmpty(item.contentAudioUrl)) {
            return Type.AUDIO;
        }
        return null;
    }

    /**
     * Where a tap on a list item goes: an ad opens the ad, a service its page, a video the video
     * screen, a live item the live room, a gallery the gallery, an outside link the web page as
     * external, and anything else the article page.
     */
    public static void navigate(Context context, Information item) {
        if (context == null || item == null) {
            return;
        }
        // Ads take priority over every other field; an ad item with no ad entries does nothing,
        // and only its first entry is opened.
        if (item.isAdv == 1) {
            if (item.advertisResps != null && !item.advertisResps.isEmpty()) {
                navigate2Ad(context, item.advertisResps.get(0));
            }
            return;
        }
        // A service item opens its service page whatever its moduleType says.
        if (item.serviceInfo != null) {
            navigateForService(context, item.serviceInfo.serviceName, item.serviceInfo.url, item.serviceInfo.serviceImg);
            return;
        }
        if (isVideo(item)) {
            // Uses the video's own id when it is set and non-zero, else the article id: videoId 0
            // with informationId 42 opens video 42.
            navigate2Video(context, item.videoInfo != null && item.videoInfo.videoId != 0 ? item.videoInfo.videoId : item.informationId);
            return;
        }
        // Matched by module type or by the module name fslive; a null moduleInfo ends in the fail
        // toast inside navigate2Live.
        if (MODULE_LIVING.equals(item.moduleType) || "fslive".equals(item.moduleName)) {
            navigate2Live(context, item.moduleInfo, item.plateId);
            return;
        }
        if (MODULE_IMAGE.equals(item.moduleType)) {
            // A type of 0 is treated as 1 (article); the article page below applies the same rule.
            navigate2Pic(context, item.informationId, item.type == 0 ? 1 : item.type, item.informationTitle);
            return;
        }
        // Without the url test, an item with a url but no h5url would reach navigate2H5 and get
        // the params-error toast.
        if (MODULE_LINK.equals(item.moduleType) || (TextUtils.isEmpty(item.h5url) && !TextUtils.isEmpty(item.url))) {
            navigate2Link(context, item.url);
            return;
        }
        // Fallback for documents, topics and anything unmatched; an empty h5url here shows the
        // params-error toast.
        navigate2H5(context, item.informationTitle, item.intro, item.h5url, item.thumbnail, item.informationId, item.type == 0 ? 1 : item.type);
    }

    /**
     * Shared by the label and the tap paths, so both agree on which items are videos.
     */
    private static boolean isVideo(Information item) {
        return MODULE_VIDEO.equals(item.moduleType) || "fcvideo".equals(item.moduleName);
    }

    /**
     * The article page: H5Activity with the page address ("LOAD_URL") and the Star that the page
     * keeps for favourites ("paramStr": information_id, pic_type, h5url).
     */
    public static void navigate2H5(Context context, String title, String desc, String h5url, String thumbnail, int informationId) {
        // Public form that always sends pic type 1.
        navigate2H5(context, title, desc, h5url, thumbnail, informationId, 1);
    }

    private static void navigate2H5(Context context, String title, String desc, String h5url, String thumbnail, int informationId, int picType) {
        // Checked before the Star is built, so no article page opens without an address.
        if (TextUtils.isEmpty(h5url)) {
            ToastUtils.showToast(context, context.getString(R.string.tm_qing_news_params_error));
            return;
        }
        // Only these three fields are set; every other Star field keeps its default when
        // serialized into paramStr.
        Star star = new Star();
        star.informationId = informationId;
        star.picType = picType;
        star.h5url = h5url;
        Intent intent = new Intent().setClassName(context, H5_ACTIVITY);
        intent.putExtra("LOAD_URL", h5url);
        intent.putExtra("paramStr", JsonUtils.toJson(star));
        intent.putExtra("title", title);
        intent.putExtra("desc", desc);
        intent.putExtra("thumbnail", thumbnail);
        start(context, intent);
    }

    /**
     * An outside page: H5Activity marked EXTERNAL, so it gets no member parameters.
     */
    public static void navigate2Link(Context context, String url) {
        // Empty urls are dropped silently, unlike navigate2H5, which shows a toast.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent().setClassName(context, H5_ACTIVITY);
        intent.putExtra("LOAD_URL", url);
        intent.putExtra("EXTERNAL", true);
        start(context, intent);
    }

    /**
     * A configured H5 page (hotline menus): title bar and share button as the config says.
     */
    public static void ez2H5New(Context context, String name, String url, String thumbnail, boolean showHeader, boolean showShare) {
        // An empty url opens nothing and shows no toast.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent().setClassName(context, H5_ACTIVITY);
        intent.putExtra("LOAD_URL", url);
        intent.putExtra("title", name);
        intent.putExtra("thumbnail", thumbnail);
        intent.putExtra("show_header", showHeader);
        intent.putExtra("show_share", showShare);
        start(context, intent);
    }

    /**
     * A gallery: TMNewsPhotosActivity with the article id, its type (1 article, 2 theme) and
     * title.
     */
    public static void navigate2Pic(Context context, int informationId, int type, String title) {
        Intent intent = new Intent().setClassName(context, PHOTOS_ACTIVITY);
        intent.putExtra("information_id", informationId);
        intent.putExtra("information_type", type);
        intent.putExtra("information_title", title);
        start(context, intent);
    }

    /**
     * 跳转到视频详情 (video module, by reflection).
     */
    public static void navigate2Video(Context context, int videoId) {
        try {
            // Looks up the static startVideoActivity(Context, int) and calls it with a null
            // receiver; a missing class or method, or an exception thrown inside the target, is
            // caught here and shows the fail toast.
            Class<?> clz = Class.forName(VIDEO_UTIL);
            Method method = clz.getMethod("startVideoActivity", Context.class, int.class);
            method.invoke(null, context, videoId);
        } catch (Exception e) {
            e.printStackTrace();
            turnFail(context);
        }
    }

    /**
     * Short-video player on the plate's videos, starting at videoId.
     */
    public static void navigateTikTok(Context context, int videoId, int plateId) {
        // Starts at page 1 of the plate's videos.
        navigateTikTok(context, videoId, plateId, 1);
    }

    public static void navigateTikTok(Context context, int videoId, int plateId, int page) {
        Intent intent = new Intent().setClassName(context, TIKTOK_ACTIVITY);
        intent.putExtra("indexId", videoId);
        intent.putExtra("platId", plateId);
        intent.putExtra("page", page);
        start(context, intent);
    }

    /**
     * A live item: the native live room when show_type is 1, its page otherwise.
     */
    public static void navigate2Live(Context context, LiveModuleInfo info, int plateId) {
        if (info == null) {
            turnFail(context);
            return;
        }
        // Only show_type 1 opens the native room; every other value, 0 included, opens the live
        // page.
        if (info.showType == 1) {
            try {
                Class<?> clz = Class.forName(LIVE_ROOM_ACTIVITY);
                // getMethod needs the exact parameter types Context, long, long, long; any
                // mismatch throws and ends in the toast, and the last argument is always 0.
                Method method = clz.getMethod("start", Context.class, long.class, long.class, long.class);
                method.invoke(null, context, (long) info.id, (long) plateId, 0L);
            } catch (Exception e) {
                e.printStackTrace();
                turnFail(context);
            }
        } else {
            Intent intent = new Intent().setClassName(context, LIVE_H5_ACTIVITY);
            // The live page loads the share url as its address.
            intent.putExtra("h5_url", info.share_url);
            intent.putExtra("live_id", (long) info.id);
            intent.putExtra("live_title", info.name);
            start(context, intent);
        }
    }

    /**
     * An ad opens its link as an outside page.
     */
    public static void navigate2Ad(Context context, AdvertisResp ad) {
        // Ads without a url are ignored, with no toast.
        if (ad == null || TextUtils.isEmpty(ad.getUrl())) {
            return;
        }
        navigate2Link(context, ad.getUrl());
    }

    /**
     * A service given by its page address.
     */
    public static void navigateForService(Context context, String name, String url, String thumbnail) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent().setClassName(context, H5_ACTIVITY);
        intent.putExtra("LOAD_URL", url);
        intent.putExtra("title", name);
        intent.putExtra("thumbnail", thumbnail);
        start(context, intent);
    }

    /**
     * A native screen named by the config: an Activity class directly (json_parameter = params),
     * any other class (a fragment) inside the common host screen.
     */
    public static void navigate2Native(Context context, String androidSrc, String params, String name, boolean isEZHomeEdit) {
        if (TextUtils.isEmpty(androidSrc)) {
            return;
        }
        Intent intent;
        // A name containing Activity anywhere is launched directly, e.g. a.b.NewsActivity; any
        // other name, e.g. a.b.NewsFragment, is hosted in COMMON_ACTIVITY, which gets the same
        // params in a Bundle.
        if (androidSrc.contains("Activity")) {
            intent = new Intent().setClassName(context, androidSrc);
            intent.putExtra("json_parameter", params);
        } else {
            intent = new Intent().setClassName(context, COMMON_ACTIVITY);
            Bundle bundle = new Bundle();
            bundle.putString("android_src", androidSrc);
            bundle.putString("json_parameter", params);
            bundle.putString("service_name", name);
            intent.putExtras(bundle);
        }
        start(context, intent);
    }

    public static void openBrowser(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The system picks the app for the url; when no app can open it, start shows the fail
        // toast.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        start(context, intent);
    }

    /**
     * Audio items show the play state beside their labels; others hide it.
     */
    public static void setAudioListState(TextView audioState, ImageView imageAudio, LinearLayout linearLabel, Information item) {
        // audioState and imageAudio must be non-null; linearLabel may be null and is never hidden
        // here, only shown.
        if (item == null || TextUtils.isEmpty(item.contentAudioUrl)) {
            audioState.setVisibility(View.GONE);
            imageAudio.setVisibility(View.GONE);
            return;
        }
        audioState.setVisibility(View.VISIBLE);
        imageAudio.setVisibility(View.VISIBLE);
        // isPlaying picks both the text and the icon, so the two always flip together.
        audioState.setText(item.isPlaying ? R.string.tm_qing_news_hot_audio_stop : R.string.tm_qing_news_hot_audio_start);
        imageAudio.setImageResource(item.isPlaying ? R.mipmap.tm_qing_news_items_playing_icon : R.mipmap.tm_qing_news_items_play_default_icon);
        if (linearLabel != null) {
            linearLabel.setVisibility(View.VISIBLE);
        }
    }

    // ---- media account (matrix) screens, by reflection ----

    public static void navigateManuscript(Context context) {
        // Each wrapper names one static method of the matrix helper with its exact parameter
        // types; the arguments that follow are passed to it in order.
        invokeMatrix(context, "startManuscript", new Class[]{Context.class}, context);
    }

    public static void navigatePic(Context context) {
        invokeMatrix(context, "startAtlas", new Class[]{Context.class, String.class}, context, "Atlas_type");
    }

    public static void navigatePersonMatrix(Context context, int id) {
        invokeMatrix(context, "startPersonMatrix", new Class[]{Context.class, int.class}, context, id);
    }

    public static void navigateAsset(Context context) {
        invokeMatrix(context, "startAssetActivity", new Class[]{Context.class}, context);
    }

    public static void navigateAsset(Context context, String route) {
        invokeMatrix(context, "startAssetActivity", new Class[]{Context.class, String.class}, context, route);
    }

    public static void navigateShort(Context context) {
        invokeMatrix(context, "startShortActivity", new Class[]{Context.class}, context);
    }

    public static void navigateLive(Context context, String liveId, int position) {
        invokeMatrix(context, "startLiveActivity", new Class[]{Context.class, String.class, int.class}, context, liveId, position);
    }

    public static void navigateMedia(Context context, String navUrl) {
        invokeMatrix(context, "startMediaActivity", new Class[]{Context.class, String.class}, context, navUrl);
    }

    /**
     * types must match the declared parameters exactly, e.g. int.class for navigatePersonMatrix
     * and not Integer.class, or getMethod fails and the toast shows.
     */
    private static void invokeMatrix(Context context, String name, Class<?>[] types, Object... args) {
        try {
            Class<?> c = Class.forName(MATRIX_UTIL);
            Method m = c.getMethod(name, types);
            // Only static methods work here, since the receiver is null.
            m.invoke(null, args);
        } catch (Exception e) {
            e.printStackTrace();
            turnFail(context);
        }
    }

    private static void start(Context context, Intent intent) {
        // Starting an activity from an application or service context needs NEW_TASK; an Activity
        // keeps the new screen in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            // A failure such as an unregistered class name ends in the toast instead of a crash.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            turnFail(context);
        }
    }

    private static void turnFail(Context context) {
        ToastUtils.showToast(context, context.getString(R.string.tm_qing_news_turn_fail));
    }
}

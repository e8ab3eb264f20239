package com.pelbelio.news.mobile.live_xm.video.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.ixnevex.android.easysocial.pojo.WebPageObject;
import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.fc.android.sdk.core.share.ShareX;
import com.pelbelio.news.mobile.live_xm.R;
import com.pelbelio.news.mobile.live_xm.audio.ui.AudioDetailsActivity;
import com.pelbelio.news.mobile.live_xm.audio.ui.AudioPlayActivity;
import com.pelbelio.news.mobile.live_xm.common.AppConfiger;
import com.pelbelio.news.mobile.live_xm.pojo.Live2Details;
import com.pelbelio.news.mobile.live_xm.pojo.VideoItem;
import com.pelbelio.news.mobile.live_xm.pojo.VideoPlateResult;
import com.pelbelio.news.mobile.live_xm.video.pojo.VideoTitle;
import com.pelbelio.news.mobile.live_xm.video.ui.VideoAblumPlayActivity;
import com.pelbelio.news.mobile.live_xm.video.ui.VideoPlayActivity;
import com.pelbelio.news.mobile.live_xm.video.viewbinder.AudioCardViewBinder;
import com.pelbelio.news.mobile.live_xm.video.viewbinder.LiveViewBinder;
import com.pelbelio.news.mobile.live_xm.video.viewbinder.VideoCardViewBinder;
import com.pelbelio.news.mobile.live_xm.video.viewbinder.VideoPlateViewBinder;
import com.pelbelio.news.mobile.live_xm.video.viewbinder.VideoSmallViewBinder;
import com.pelbelio.news.mobile.live_xm.video.viewbinder.VideoTitleViewBinder;
import com.pelnelix.ventures.devkit.ServerConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The video module's shared pieces: the site config it loads, sharing, the show/play events of
 * videos, the VIP tag, and the binders of the video lists.
 */
public class VideoUtils {
    private static final String TAG = "VideoTrack";

    /**
     * Makes the config loaded before available to the screen that starts.
     */
    public static void initModule(Context context) {
        if (context != null) {
            AppConfiger.getInstance().getConfig(context);
        }
    }

    /**
     * Loads the site's app config and keeps it (AppConfiger); the callback (may be null) runs on
     * the main thread.
     */
    public static Disposable initConfig(Context context, ConfigCallBack callBack) {
        Context app = context == null ? null : context.getApplicationContext();
        return ServerConfig.getAppConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(appConfig -> {
                    if (appConfig.config == null) {
                        if (callBack != null) callBack.onFailder();
                        return;
                    }
                    AppConfiger.getInstance().setConfig(app, appConfig.config);
                    if (callBack != null) callBack.onSuccess(appConfig.config);
                }, throwable -> {
                    throwable.printStackTrace();
                    if (callBack != null) callBack.onFailder();
                });
    }

    /**
     * Shares the video's page (share_url).
     */
    public static void hookShare(Context context, VideoItem item, String moduleName) {
        if (item == null) {
            return;
        }
        String thumb = !TextUtils.isEmpty(item.getVideo_img()) ? item.getVideo_img() : item.getThumbnail();
        String intro = !TextUtils.isEmpty(item.getVideo_intro()) ? item.getVideo_intro() : item.getVideo_title();
        ShareX.with(context)
                .onSucceed(scene -> Log.i(TAG, "shared " + moduleName + " " + item.getVideo_id() + " to " + scene))
                .shareWebPage(WebPageObject.obtain(item.getVideo_title(), item.getShare_url(), thumb, intro));
    }

    /**
     * Opens an entry of a list: an audio's detail (type 2), an album (type 3: showStyle 2 a video
     * album, else an audio album) or a video's detail.
     */
    public static void openDetail(Context context, VideoItem item) {
        Intent intent = new Intent();
        if (item.getType() == 2) {
            intent.setClass(context, AudioDetailsActivity.class);
            intent.putExtra("detail", item);
            intent.putExtra("moduleName", "音频");
            intent.putExtra("video_id", item.getVideo_id());
        } else if (item.getType() == 3) {
            intent.setClass(context, item.showStyle == 2 ? VideoAblumPlayActivity.class : AudioPlayActivity.class);
            intent.putExtra("theme_id", item.getThemeId());
        } else {
            intent.setClass(context, VideoPlayActivity.class);
            intent.putExtra("detail", item);
            intent.putExtra("moduleName", "视频");
            intent.putExtra("video_id", item.getVideo_id());
        }
        context.startActivity(intent);
    }

    public static void trackShow(int id, String moduleName) {
        Log.d(TAG, "show " + moduleName + " " + id);
    }

    public static void trackShowDetails(int id, String moduleName, String uuid) {
        Log.d(TAG, "details " + moduleName + " " + id + " " + uuid);
    }

    public static void disDetails(int id, String moduleName, String uuid) {
        Log.d(TAG, "leave details " + moduleName + " " + id + " " + uuid);
    }

    public static void playVideo(int id, String moduleName, String uuid) {
        Log.d(TAG, "play " + moduleName + " " + id + " " + uuid);
    }

    public static void stopVideo(int id, String moduleName, String uuid) {
        Log.d(TAG, "stop " + moduleName + " " + id + " " + uuid);
    }

    public static void addComment(int id, String moduleName) {
        Log.d(TAG, "comment " + moduleName + " " + id);
    }

    /**
     * The VIP tag shows on paid entries (pay_type 2, 3 and 4).
     */
    public static void setVipIcon(ImageView imageView, int payType) {
        if (imageView == null) {
            return;
        }
        if (payType == 2 || payType == 3 || payType == 4) {
            imageView.setImageResource(R.mipmap.biz_live_xm_album_vip_icon_right);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * The width-to-height ratio of an advert image given as "w:h" (or "w*h", "w/h"); 16:9 when it
     * is missing or not a ratio.
     */
    public static float getWidthHeight(String defineNum) {
        float ratio = 16f / 9f;
        if (TextUtils.isEmpty(defineNum)) {
            return ratio;
        }
        String[] parts = defineNum.trim().split("[:*/xX]");
        try {
            if (parts.length == 2) {
                float w = Float.parseFloat(parts[0].trim());
                float h = Float.parseFloat(parts[1].trim());
                if (w > 0 && h > 0) {
                    ratio = w / h;
                }
            } else if (parts.length == 1 && Float.parseFloat(parts[0]) > 0) {
                ratio = Float.parseFloat(parts[0]);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return ratio;
    }

    /**
     * The title row above a plate.
     */
    public static void registerTitle(MultiTypeAdapter adapter) {
        adapter.register(VideoTitle.class, new VideoTitleViewBinder());
    }

    /**
     * Plates shown whole: banner, horizontal strip, big pictures.
     */
    public static void registerPlate(MultiTypeAdapter adapter) {
        adapter.register(VideoPlateResult.VideoPlate.class, new VideoPlateViewBinder());
    }

    /**
     * Entries: audio (type 2) as an audio card, list and card styles with the inline player, the
     * other styles as picture cards.
     */
    public static void registerItem(MultiTypeAdapter adapter, AudioCardViewBinder.AudioCardListener listener) {
        adapter.register(VideoItem.class)
                .to(new AudioCardViewBinder(listener), new VideoCardViewBinder(), new VideoSmallViewBinder())
                .withLinker((position, item) -> {
                    if (item.getType() == 2) {
                        return 0;
                    }
                    if ("card".equals(item.style) || "list".equals(item.style)) {
                        return 1;
                    }
                    return 2;
                });
    }

    /**
     * Live broadcasts (search results).
     */
    public static void registerLive(MultiTypeAdapter adapter) {
        adapter.register(Live2Details.class, new LiveViewBinder());
    }

    /**
     * No user, or a user id of 0 or not a number, counts as not logged in.
     */
    public static boolean isNoUser(User user) {
        if (user == null) return true;
        try {
            return Integer.parseInt(user.getId()) == 0;
        } catch (NumberFormatException e) {
            return true;
        }
    }
}

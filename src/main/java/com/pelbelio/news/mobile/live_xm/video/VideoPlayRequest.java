/*
 * Sends like and collect requests for a video and, once the server answers, updates the CheckBox,
 * its icon, the item's fields and an optional count view on the main thread. Likes go to one of
 * two endpoint pairs and share praise, which re-enables the box and rolls it back on any failure.
 * Collecting works on the VideoItem passed in rather than on the constructor's item. Checked icons
 * are tinted with the theme color, and unchecked ones are tinted white only for the short-video
 * module name.
 */
package com.pelbelio.news.mobile.live_xm.video;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixnevex.fc.android.sdk.core.user.User;
import com.pelbelio.news.mobile.base.util.ToastUtil;
import com.pelbelio.news.mobile.live_xm.R;
import com.pelbelio.news.mobile.live_xm.network.Api;
import com.pelbelio.news.mobile.live_xm.pojo.BaseResult;
import com.pelbelio.news.mobile.live_xm.pojo.VideoItem;
import com.pelbelio.news.mobile.live_xm.util.CommonUtils;
import com.pelbelio.news.mobile.live_xm.util.ServerConfig;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Like and collect of a video by the signed-in member (a sign-in is asked for first). The button
 * and the count change when the server agrees; the button is enabled again either way.
 * moduleName "短视频" (the short-video pages) draws their white icons.
 */
public class VideoPlayRequest {
    private static final String SHORT_VIDEO = "短视频";
    /**
     * Used for the sign-in check, the drawables and the theme color.
     */
    private final Context context;
    /**
     * May be null; likes then only restore the CheckBox.
     */
    private final VideoItem item;

    public VideoPlayRequest(Context context, VideoItem item) {
        this.context = context;
        this.item = item;
    }

    /**
     * Collects the video, or takes it out of the collection when starred (it is now).
     */
    public void starVideo(boolean starred, CheckBox checkBox, VideoItem videoItem, String moduleName) {
        // Without a signed-in member or an item, returns without touching the CheckBox.
        User user = CommonUtils.toLogin(context);
        if (user == null || videoItem == null) {
            return;
        }
        // starred is the state before the click: true removes the star and false adds it.
        Observable<BaseResult> request = starred
                ? Api.getInstance().service.deleteStar(user.getId(), videoItem.getVideo_id())
                : Api.getInstance().service.addStar(user.getId(), videoItem.getVideo_id());
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A refused request shows the server's message and leaves the box and star_id
                    // unchanged.
                    if (result.code != 200) {
                        ToastUtil.showToast(result.msg);
                        return;
                    }
                    // star_id becomes 1 after collecting and 0 after removing, and the box and
                    // icon flip to match.
                    videoItem.setStar_id(starred ? 0 : 1);
                    checkBox.setChecked(!starred);
                    checkBox.setBackground(starIcon(!starred, moduleName));
                    ToastUtil.showToast(result.msg);
                }, Throwable::printStackTrace);
    }

    /**
     * Likes the video (praise true) or takes the like back.
     */
    public void videoPraiseRequest(boolean praise, CheckBox checkBox, TextView countView, String moduleName) {
        // The request is only built here, and a null item gives null; praise checks the sign-in
        // and the item before subscribing to it.
        praise(praise, checkBox, countView, moduleName, item == null ? null :
                praise ? Api.getInstance().service.addLike(ServerConfig.getUserId(context), item.getVideo_id())
                        : Api.getInstance().service.deleteLike(ServerConfig.getUserId(context), item.getVideo_id()));
    }

    /**
     * The same for a media account's short video.
     */
    public void videoShortPraise(boolean praise, CheckBox checkBox, TextView countView, String moduleName) {
        praise(praise, checkBox, countView, moduleName, item == null ? null :
                praise ? Api.getInstance().service.addShortLike(ServerConfig.getUserId(context), item.getVideo_id())
                        : Api.getInstance().service.deleteShortLike(ServerConfig.getUserId(context), item.getVideo_id()));
    }

    private void praise(boolean praise, CheckBox checkBox, TextView countView, String moduleName, Observable<BaseResult> request) {
        // Puts the box back to its state before the click (!praise) and enables it, since no
        // request will answer.
        if (CommonUtils.toLogin(context) == null || item == null) {
            checkBox.setChecked(!praise);
            checkBox.setEnabled(true);
            return;
        }
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Re-enabled before the code check, so every answer, accepted or not, frees
                    // the button.
                    checkBox.setEnabled(true);
                    if (result.code != 200) {
                        checkBox.setChecked(!praise);
                        ToastUtil.showToast(result.msg);
                        return;
                    }
                    item.setLike_id(praise ? 1 : 0);
                    // Both counters move by one and never go below 0: e.g. 5 becomes 6 on a like,
                    // and 0 stays 0 on an unlike. The count view shows thumbsUpNumFront.
                    item.thumbsUpNumFront = Math.max(0, item.thumbsUpNumFront + (praise ? 1 : -1));
                    item.setThumbs_up_num(Math.max(0, item.getThumbs_up_num() + (praise ? 1 : -1)));
                    checkBox.setChecked(praise);
                    checkBox.setBackground(praiseIcon(praise, moduleName));
                    if (countView != null) {
                        countView.setText(String.valueOf(item.thumbsUpNumFront));
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    checkBox.setEnabled(true);
                    checkBox.setChecked(!praise);
                });
    }

    /**
     * A liked state picks the module's selected icon, tinted with the theme color. An unliked
     * short video gets the white-tinted default, and any other module gets its untinted icon.
     * mutate keeps the color filter off other users of the same drawable resource.
     */
    private Drawable praiseIcon(boolean liked, String moduleName) {
        boolean shortVideo = SHORT_VIDEO.equals(moduleName);
        Drawable drawable = ContextCompat.getDrawable(context, liked
                ? (shortVideo ? R.mipmap.live_xm_audio_like : R.mipmap.ic_live_play_praise_selected)
                : (shortVideo ? R.mipmap.video_dy_like_default : R.mipmap.ic_live_play_right_praise)).mutate();
        if (liked) {
            drawable.setColorFilter(ServerConfig.getThemeColor(context), PorterDuff.Mode.SRC_ATOP);
        } else if (shortVideo) {
            drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }
        return drawable;
    }

    /**
     * Same tint rules as praiseIcon, but one pair of drawables serves every module.
     */
    private Drawable starIcon(boolean starred, String moduleName) {
        Drawable drawable = ContextCompat.getDrawable(context, starred
                ? R.mipmap.image_video_collect_checked : R.mipmap.image_biz_live_xm_collect_normal).mutate();
        if (starred) {
            drawable.setColorFilter(ServerConfig.getThemeColor(context), PorterDuff.Mode.SRC_ATOP);
        } else if (SHORT_VIDEO.equals(moduleName)) {
            drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }
        return drawable;
    }
}

/*
 * Serves as the base holder for list rows with an inline NewsItemPlayer, whose layout must contain
 * R.id.news_player. The constructor creates a reusable cover image and option builder, sizes the
 * player, and wires full-screen entry and exit to an orientation helper that is off while inline.
 * bindView is then called per item to reattach the cover and build play options tagged with TAG
 * and the adapter position.
 */
package com.pelnelix.ventures.tm_qing_news.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.common.UIUtils;
import com.pelnelix.ventures.tm_qing_news.pojo.Information;
import com.pelnelix.ventures.tm_qing_news.widget.NewsItemPlayer;

public abstract class BaseVideoViewHolder extends RecyclerView.ViewHolder {

    /**
     * Passed as the play tag in bindView, shared by every holder of this class.
     */
    public static final String TAG;
    private NewsItemPlayer newsPlayer;
    private OrientationUtils mOrientationUtils;
    private ImageView mPlayerCover;
    private GSYVideoOptionBuilder gsyVideoOptionBuilder;

    static {
        TAG = BaseVideoViewHolder.class.getName();
    }

    public BaseVideoViewHolder(@NonNull View itemView) {
        super(itemView);
        // The cover is created once per holder and reused on every bind as the player's thumbnail.
        mPlayerCover = new ImageView(itemView.getContext());
        mPlayerCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        newsPlayer = (NewsItemPlayer) itemView.findViewById(R.id.news_player);
        if (mOrientationUtils == null) {
            mOrientationUtils = new OrientationUtils(CommonUtil.scanForActivity(itemView.getContext()), newsPlayer);
            // The orientation helper starts disabled, so rotating the device does nothing until
            // the user goes full screen.
            mOrientationUtils.setRotateWithSystem(false);
            mOrientationUtils.setEnable(false);
        }


        WindowManager wm = (WindowManager) itemView.getContext().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int dip2px = UIUtils.dip2px(itemView.getContext(), 27);
        ViewGroup.LayoutParams layoutParams = newsPlayer.getLayoutParams();
        // The height keeps about a 1.77 width-to-height ratio after a 27dp margin. Example: at
        // width 1080 with 27dp giving 81px, (1080-81)/1.77 is about 564px.
        layoutParams.height = (int) ((width-dip2px)/1.77);
        newsPlayer.setLayoutParams(layoutParams);


        newsPlayer.getFullscreenButton().setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            // Rotation is enabled only while full screen; onQuitFullscreen turns it off again.
            mOrientationUtils.setEnable(true);
            newsPlayer.startWindowFullscreen(itemView.getContext(), false, true);
            newsPlayer.showBackIcon();
        });

        newsPlayer.setVideoAllCallBack(new GSYSampleCallBack() {

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                // On leaving full screen, the player returns to portrait and the back icon is
                // restored.
                mOrientationUtils.backToProtVideo();
                mOrientationUtils.setEnable(false);
                newsPlayer.showBackIcon();
                super.onQuitFullscreen(url, objects);
            }
        });
    }

    public void bindView(Information item) {
        if (item != null) {
            newsPlayer.setParams(item);
            // A view can have only one parent, so the reused cover is detached from its previous
            // player before it is passed in as the thumbnail again.
            if (mPlayerCover.getParent() != null) {
                ((ViewGroup) mPlayerCover.getParent()).removeView(mPlayerCover);
            }
            Glide.with(mPlayerCover).load(item.informationImg).into(mPlayerCover);
            // An item without videoInfo gets an empty URL.
            String videoSrc = "";
            if (item.videoInfo != null) {
                videoSrc = item.videoInfo.videoSrc;
            }
            // The play position is the current adapter position, so it must be bound after the
            // holder is placed, and the controls hide after 3000 ms.
            gsyVideoOptionBuilder.setThumbImageView(mPlayerCover).setIsTouchWiget(false)
                    .setIsTouchWigetFull(false).setCacheWithPlay(false).setPlayTag(TAG).setShowFullAnimation(false)
                    .setUrl(videoSrc)
                    .setPlayPosition(getAdapterPosition())
                    .setDismissControlTime(3000)
                    .build(newsPlayer);
        }
    }
}

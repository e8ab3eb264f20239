/*
 * Binds a horizontal list of video items, each shown as an inline SimplePlayer sized from the
 * window width and a width-to-height ratio. The caller fills the list with setList, sets the jump
 * mode and plate id, and may change the ratio with updateWidthHeightRatio before binding happens.
 * Each ViewHolder builds its cover image, reapplies GSYVideoOptionBuilder settings on every bind,
 * and routes taps on the player or its cover to one navigation call chosen by the jump mode. The
 * shared GSYVideoManager singleton is set to mute both at bind time and when a video becomes
 * prepared.
 */
package com.pelnelix.ventures.tm_qing_news.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.devkit.pojo.AppConfig;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.common.AppConfiger;
import com.pelnelix.ventures.tm_qing_news.common.CommonUtils;
import com.pelnelix.ventures.tm_qing_news.common.NavigateUtils;
import com.pelnelix.ventures.tm_qing_news.common.UIUtils;
import com.pelnelix.ventures.tm_qing_news.pojo.Information;
import com.pelnelix.ventures.tm_qing_news.widget.SimplePlayer;

import java.util.ArrayList;
import java.util.List;

import me.bravanex.android.devkit.utils.SizeUtils;

public class PlayerHorizontalItemAdapter extends RecyclerView.Adapter<PlayerHorizontalItemAdapter.ViewHolder> {

    /**
     * Passed to the builder as the play tag, so GSYVideoManager can tell that this list owns the
     * current playback.
     */
    public static final String TAG = PlayerHorizontalItemAdapter.class.getName();

    private final List<Information> mInformationList = new ArrayList<>();
    private int mMode;
    /**
     * Read only on click in mode 1, where it is forwarded together with the video id.
     */
    private int plateId; //稿件栏目id
    /**
     * Width divided by height for every player in the list; 1 gives a square player.
     */
    private float mWidthHeightRatio = 1f;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tm_qing_news_horizontal_player_item, parent, false);
        return new ViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Information info = mInformationList.get(position);
        holder.bind(info, mWidthHeightRatio);
    }

    @Override
    public int getItemCount() {
        return mInformationList.size();
    }

    public void setPlateId(int plateId) {
        this.plateId = plateId;
    }

    /**
     * A null or empty list leaves the adapter empty. No change notification is sent here, so the
     * caller must refresh the RecyclerView itself.
     */
    public void setList(List<Information> list) {
        mInformationList.clear();
        if (list != null && !list.isEmpty()) {
            mInformationList.addAll(list);
        }
    }

    public void setJumpMode(int mode) {
        this.mMode = mode;
    }

    /**
     * A ratio of 0 is replaced by 1, so the height division in bind never divides by zero through
     * this setter.
     */
    public void updateWidthHeightRatio(float ratio) {
        this.mWidthHeightRatio = ratio;
        if (ratio == 0f) {
            this.mWidthHeightRatio = 1f;
        }
    }

    /**
     * True when this adapter is empty or its list differs from list element by element, in order
     * (by equals).
     */
    public boolean needUpdate(List<Information> list) {
        return mInformationList.size() <= 0
                || !mInformationList.equals(list);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private Information mInformation;
        /**
         * These three pixel values are fixed when the holder is created and feed the player width
         * formula in bind.
         */
        private final int mHolderGap = SizeUtils.dp2px(itemView.getContext(), 10);
        private final int mParentMarginH = SizeUtils.dp2px(itemView.getContext(), 13);
        private final int mParentW = UIUtils.getWindowWidth(itemView.getContext());
        private CardView cardView;

        private final ImageView mPlayerCover;
        private final SimplePlayer mPlayer;
        private final GSYVideoOptionBuilder gsyVideoOptionBuilder;
        /**
         * Ratio last applied to this holder. It starts at 0, so the first bind always sizes the
         * player.
         */
        private float mItemWidthHeightRatio;
        private ImageView imvVip;
        private final AppConfig.Config config;

        ViewHolder(@NonNull final View itemView) {
            super(itemView);
            final Context context = itemView.getContext();
            cardView = itemView.findViewById(R.id.card_view);
            // Created in code rather than inflated; it is loaded with the cover image and handed
            // to the builder as the player's thumbnail view.
            mPlayerCover = new ImageView(itemView.getContext());
            mPlayer = itemView.findViewById(R.id.horizontal_player);
            gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
            imvVip = itemView.findViewById(R.id.imv_vip);
            config = AppConfiger.getInstance().getConfig(itemView.getContext());

            // Single touches on the player and clicks on the cover both lead to the same
            // navigation.
            mPlayer.setOnSingleTouchListener(() -> onCLick(context));

            mPlayerCover.setOnClickListener(view -> {
                AutoTrackerAgent.onViewClick(view);
                onCLick(view.getContext());
            });
        }

        /**
         * Mode 1 calls the navigation method that also takes plateId, and any other mode calls
         * navigate2Video. An item without videoInfo does nothing in either mode.
         */
        private void onCLick(Context context) {
            if (mMode == 1) {
                if (mInformation.videoInfo != null) {
                    NavigateUtils.navigateTikTok(context, mInformation.videoInfo.videoId, plateId);
                }

            } else {
                if (mInformation.videoInfo != null) {
                    NavigateUtils.navigate2Video(context, mInformation.videoInfo.videoId);
                }
            }
        }

        void bind(Information item, float heightRatio) {
            mInformation = item;
            // Layout params are rewritten only when the ratio changes. Example: window 1080px at
            // 3x density gives a 30px gap and a 39px margin, so the width is (1080-30-39)*3/5 =
            // 606, and a ratio of 16/9 gives a height of (int)(606/1.777...) = 340.
            if (heightRatio != mItemWidthHeightRatio) {
                ViewGroup.LayoutParams params = mPlayer.getLayoutParams();
                params.width = ((mParentW - mHolderGap - mParentMarginH) * 3) / 5;
                int targetHeight = (int) (params.width * 1f / heightRatio);
                params.height = targetHeight;
                mPlayer.setLayoutParams(params);
            }

            mItemWidthHeightRatio = heightRatio;
            // Only the first entry of a comma-separated thumbnail is used: "a.jpg,b.jpg" gives
            // "a.jpg". When the thumbnail is empty, cover stays null.
            String cover = null;
            if (!TextUtils.isEmpty(item.thumbnail)) {
                String[] thumbnails = item.thumbnail.split(",");
                if (thumbnails.length > 0) {
                    cover = thumbnails[0];
                }
            }
            String url = null;
            if (item.videoInfo != null) {
                url = item.videoInfo.videoSrc;

            }

            mPlayer.setCoverImg(cover);
            mPlayer.setTitle(item.informationTitle);

            // A View can have only one parent, so the cover is detached from the player it was
            // last placed in before the builder is given it again.
            if (mPlayerCover.getParent() != null) {
                ViewGroup viewGroup = (ViewGroup) (mPlayerCover.getParent());
                viewGroup.removeView(mPlayerCover);
            }
            // Corners are 6dp only when the app config's picType equals "yj"; otherwise they are
            // square, including when no config is available.
            if (config != null && "yj".equals(config.picType)) {
                cardView.setRadius(SizeUtils.dp2px(itemView.getContext(), 6));
            } else {
                cardView.setRadius(0);
            }
            Glide.with(mPlayerCover).load(cover).apply(mPlayer.mOptions).into(mPlayerCover);

            // The same builder instance is reconfigured on each bind and applied to this holder's
            // player. The adapter position and tag identify the item to the player manager.
            gsyVideoOptionBuilder
                    .setThumbImageView(mPlayerCover)
                    .setIsTouchWiget(false)
                    .setIsTouchWigetFull(false)
                    .setCacheWithPlay(false)
                    .setShowFullAnimation(false)
                    .setUrl(url)
                    .setPlayPosition(getAdapterPosition())
                    .setPlayTag(TAG)
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            // Mute is a flag on the shared GSYVideoManager, so it is set again
                            // once preparation finishes to cover any change made elsewhere after
                            // bind.
                            GSYVideoManager.instance().setNeedMute(true);
                        }
                    })
                    .setDismissControlTime(3000)
                    .build(mPlayer);
            GSYVideoManager.instance().setNeedMute(true);

            CommonUtils.setVipIcon(imvVip, item.payType);

        }

    }
}

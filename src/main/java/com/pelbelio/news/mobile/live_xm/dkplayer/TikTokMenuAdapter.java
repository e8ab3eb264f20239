/*
 * Renders the configurable side menu of one short-video row: one entry per TextConfig, each drawn
 * as like, share, collect or, for any other type, comment, with counts and states taken from a
 * single VideoItem. TikTokAdapter creates one per bind with the theme colour and sets the comment
 * callback. Like and collect taps send requests through VideoPlayRequest, share taps go to
 * VideoUtils.hookShare and other row taps call the callback; none of these run until setItemClick
 * has set a listener.
 */
package com.pelbelio.news.mobile.live_xm.dkplayer;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelio.news.mobile.live_xm.R;
import com.pelbelio.news.mobile.live_xm.pojo.VideoItem;
import com.pelbelio.news.mobile.live_xm.video.VideoPlayRequest;
import com.pelbelio.news.mobile.live_xm.video.utils.VideoUtils;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.devkit.pojo.AppConfig;

import java.util.List;

public class TikTokMenuAdapter extends RecyclerView.Adapter<TikTokMenuAdapter.MenuViewHolder> {
    /**
     * Entries in display order; getItemCount returns its size.
     */
    private List<AppConfig.Config.VideoConfig.TextConfig> textConfigs;
    /**
     * Single item shared by every entry; showing another item needs a new adapter.
     */
    private VideoItem item;
    private int themeColor;

    private OnCommentListener itemClick;

    public interface OnCommentListener {
        void commItemClick();
    }

    public void setItemClick(OnCommentListener itemClick) {
        this.itemClick = itemClick;
    }

    public TikTokMenuAdapter(List<AppConfig.Config.VideoConfig.TextConfig> textConfigs, VideoItem item, int themeColor) {
        this.textConfigs = textConfigs;
        this.item = item;
        this.themeColor = themeColor;
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MenuViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_biz_live_xm_tiktok_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {
        AppConfig.Config.VideoConfig.TextConfig textConfig = textConfigs.get(position);
        // Stored on the holder so the click listeners, set once in its constructor, act on the
        // entry bound now.
        holder.config = textConfig;
        if (TextUtils.equals(textConfig.type, "like")) {
            // Like entry: the checkbox shows the liked icon tinted with themeColor when like_id is
            // non-zero, else the white default icon, and the count is thumbsUpNumFront.
            if (item.getLike_id() != 0) {
                //点赞了
                var likeDrawable = holder.checkbox.getResources().getDrawable(R.mipmap.live_xm_audio_like);
                likeDrawable.setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
                holder.checkbox.setBackground(likeDrawable);
            } else {
                //未点赞
                var likeDrawable = holder.checkbox.getResources().getDrawable(R.mipmap.video_dy_like_default);
                likeDrawable.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
                holder.checkbox.setBackground(likeDrawable);
            }

            int like_num = item.thumbsUpNumFront;
            holder.textNum.setText("" + like_num);
            holder.imageMenu.setVisibility(View.GONE);
            holder.checkbox.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(textConfig.type, "share")) {
            holder.imageMenu.setImageResource(R.mipmap.video_dy_share);
            holder.textNum.setText(String.valueOf(item.forwardNumFront));
            holder.imageMenu.setVisibility(View.VISIBLE);
            holder.checkbox.setVisibility(View.GONE);
        } else if (TextUtils.equals(textConfig.type, "collect")) {
            // Collect entry hides its count and uses the checkbox for the starred state, judged by
            // a non-zero star_id.
            holder.textNum.setVisibility(View.GONE);

            if (item.getStar_id() != 0) {
                //收藏
                var collectDrawable = holder.checkbox.getResources().getDrawable(R.mipmap.image_video_collect_checked);
                collectDrawable.setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
                holder.checkbox.setBackground(collectDrawable);
            } else {
                //未收藏的
                var collectDrawable = holder.checkbox.getResources().getDrawable(R.mipmap.image_biz_live_xm_collect_normal);
                collectDrawable.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
                holder.checkbox.setBackground(collectDrawable);
            }
            holder.imageMenu.setVisibility(View.GONE);
            holder.checkbox.setVisibility(View.VISIBLE);
        } else {
            // Any type other than like, share or collect is drawn as the comment entry with
            // comment_num.
            holder.imageMenu.setImageResource(R.mipmap.video_dy_comment);
            holder.textNum.setText("" + item.getComment_num());
            holder.imageMenu.setVisibility(View.VISIBLE);
            holder.checkbox.setVisibility(View.GONE);

        }

        // Runs last, so showText overrides the count visibility set by each branch above,
        // including collect's.
        if (textConfig.showText) {
            holder.textNum.setVisibility(View.VISIBLE);
        } else {
            holder.textNum.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return textConfigs.size();
    }

    class MenuViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageMenu;
        private TextView textNum;
        private CheckBox checkbox;
        private AppConfig.Config.VideoConfig.TextConfig config;

        public MenuViewHolder(View view) {
            super(view);
            imageMenu = view.findViewById(R.id.image_menu);
            textNum = view.findViewById(R.id.text_num);
            checkbox = view.findViewById(R.id.checkbox);

            // Checkbox taps: a like entry sends a praise request that asks to like when like_id is
            // 0; any other checkbox entry is treated as collect and passes the current starred
            // state.
            checkbox.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                if (itemClick != null) {
                    if (TextUtils.equals(config.type, "like")) {
                        new VideoPlayRequest(view.getContext(), item).videoPraiseRequest(item.getLike_id() == 0, checkbox, textNum, "短视频");
                    } else {
                        new VideoPlayRequest(v.getContext(), item).starVideo(item.getStar_id() != 0, checkbox, item, "短视频");
                    }

                }
            });

            // Row taps share on "share" entries and otherwise call commItemClick, which
            // TikTokAdapter turns into CommItemClick for its row.
            view.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                if (itemClick != null) {
                    if (TextUtils.equals(config.type, "share")) {
                        VideoUtils.hookShare(view.getContext(), item, "视频");
                    } else {
                        itemClick.commItemClick();
                    }

                }
            });
        }
    }
}

/*
 * Binds video items into rows with a looping player, title, author mention, time, avatar and like,
 * comment, share and follow controls. A full bind sets the player URL and the static text. A bind
 * with a payload only refreshes counts, like state and follow visibility through the holder's
 * bind. Comment, comment-box, like and follow taps go out through the DyCommentItemClick set on
 * the adapter, while avatar and share taps open a profile screen or share directly. The theme
 * colour and app config are read once per holder when it is created.
 */
package com.ixnevex.community.binder.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.community.R;
import com.ixnevex.community.bean.VideoData;
import com.ixnevex.community.ui.activity.PersonalActivity;
import com.ixnevex.community.utils.AppConfiger;
import com.ixnevex.community.utils.ShareH5Utils;
import com.ixnevex.community.view.FcDyPlayer;
import com.ixnevex.fc.android.sdk.core.config.Config;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.devkit.pojo.AppConfig;

import java.util.Collections;
import java.util.List;

public class DyVideoAdapter extends RecyclerView.Adapter<DyVideoAdapter.DyVideoViewHolder> {
    public static final String TAG = DyVideoAdapter.class.getName();

    /**
     * The caller's list reference is kept as is; getItemCount reads its current size.
     */
    private List<VideoData> videoDataList;
    /**
     * Circle-crops the author avatar on every full bind.
     */
    private RequestOptions options;

    public DyVideoAdapter(List<VideoData> videoDataList) {
        this.videoDataList = videoDataList;
        options = new RequestOptions().circleCrop();
    }

    /**
     * Read at click time, so it may be set or replaced after holders exist; with none set, the
     * four forwarding clicks do nothing.
     */
    private DyCommentItemClick commentItemClick;

    public void setCommentItemClick(DyCommentItemClick commentItemClick) {

        this.commentItemClick = commentItemClick;
    }

    @NonNull
    @Override
    public DyVideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fc_community_item_dy_video, parent, false);
        return new DyVideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DyVideoViewHolder holder, int position) {
        // Delegates with an empty payload list so the full bind path runs.
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(@NonNull DyVideoViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Only the first payload is used, and it must be a VideoData or the cast throws. This path
        // refreshes counts, the like icon and the follow button without calling setUrl, so the
        // player keeps the source from the last full bind.
        if (payloads.size() > 0) {
            holder.bind((VideoData) payloads.get(0));
        } else {
            VideoData item = videoDataList.get(position);
            holder.bind(item);
            holder.dy_player.setUrl(item.videoSrc, item.img);
            // The "@name" line needs a non-empty matrixName and a loaded config with isShowMention
            // set; otherwise it is hidden.
            if (!TextUtils.isEmpty(item.matrixName) && holder.config != null && holder.config.isShowMention) {
                holder.text_author.setText("@" + item.matrixName);
                holder.text_author.setVisibility(View.VISIBLE);
            }else {
                holder.text_author.setVisibility(View.GONE);
            }
            holder.tv_create_time.setText(item.stateTime);
            holder.text_title.setText(item.title);
            Glide.with(holder.itemView.getContext()).load(item.matrixLogo).apply(options).into(holder.image_head);
        }
    }

    @Override
    public int getItemCount() {
        return videoDataList.size();
    }

    class DyVideoViewHolder extends RecyclerView.ViewHolder {

        private FcDyPlayer dy_player;
        private TextView text_title;
        private TextView text_author;
        private TextView text_like;
        private TextView tv_comment;
        private TextView text_comment;

        private TextView text_share;
        private TextView tv_create_time;
        private ImageView image_head;
        private ImageView image_attent;
        private CheckBox checkBox;
        private VideoData item;
        private int themeColor;
        private AppConfig.Config config;

        public DyVideoViewHolder(View itemView) {
            super(itemView);
            dy_player = itemView.findViewById(R.id.fc_dy_player);
            tv_comment = itemView.findViewById(R.id.tv_comment);
            text_title = itemView.findViewById(R.id.text_title);
            text_author = itemView.findViewById(R.id.text_author);
            tv_create_time = itemView.findViewById(R.id.tv_create_time);
            text_like = itemView.findViewById(R.id.text_like);
            text_comment = itemView.findViewById(R.id.text_comment);
            text_share = itemView.findViewById(R.id.text_share);
            image_head = itemView.findViewById(R.id.image_head);
            image_attent = itemView.findViewById(R.id.image_attent);
            checkBox = itemView.findViewById(R.id.checkbox);
            // Turns off the player's touch widgets in normal and full-screen mode, tags it with
            // this class's name and makes playback loop.
            dy_player.setIsTouchWiget(false);
            dy_player.setIsTouchWigetFull(false);
            dy_player.setTag(TAG);
            dy_player.setLooping(true);
            // Both values are read once here, so later changes reach only holders created
            // afterwards.
            themeColor = Config.getInstance().getThemeColor();
            config = AppConfiger.getInstance().getConfig(itemView.getContext());
            image_attent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AutoTrackerAgent.onViewClick(view);
                    if (commentItemClick != null) {
                        commentItemClick.MatrixAttent(image_attent);
                    }
                }
            });

            //点击了头像
            image_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackerAgent.onViewClick(v);
                    Context context = itemView.getContext();
                    Intent intent = new Intent(context, PersonalActivity.class);
                    // item is whichever VideoData was last passed to bind, by either path, so the
                    // ids sent here track the latest update.
                    intent.putExtra("matrix_id", item.matrixId);
                    context.startActivity(intent);
                }
            });

            //点击了分享
            text_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackerAgent.onViewClick(v);
                    ShareH5Utils.share(v.getContext(), item.intro, item.title, item.h5Url, item.img, "video", item.id);
                }
            });

            //点击了评论
            text_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackerAgent.onViewClick(v);
                    if (commentItemClick != null) {
                        commentItemClick.CommItemClick();
                    }
                }
            });

            //点击了评论框
            tv_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackerAgent.onViewClick(v);
                    if (commentItemClick != null) {
                        commentItemClick.ItemTxtClick();
                    }
                }
            });

            //点击了喜欢
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackerAgent.onViewClick(v);
                    if (commentItemClick != null) {
                        // Passes the liked state as it was before the tap, then disables the box
                        // so further taps are ignored until something re-enables it; bind never
                        // changes the enabled state.
                        commentItemClick.onClickListener(item.liked == 1, checkBox, text_like);
                        checkBox.setEnabled(false);
                    }
                }
            });
        }

        /**
         * Used by both bind paths: it stores the item for the click handlers and refreshes the
         * three counters, the like drawable and the follow button.
         */
        public void bind(VideoData item) {
            this.item = item;
            text_share.setText(item.forwardNum + "");
            text_comment.setText(item.commentNum + "");
            text_like.setText(item.likeNum + "");
            Drawable colorDrawable;
            if (item.liked == 1) {
                colorDrawable = checkBox.getResources().getDrawable(R.mipmap.fc_community_video_dy_like_pre);
                // A liked item (liked == 1) uses the pressed icon tinted with the theme colour,
                // where SRC_ATOP keeps the icon's shape; any other value gets the untinted default
                // icon.
                colorDrawable.setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
            } else {
                colorDrawable = checkBox.getResources().getDrawable(R.mipmap.fc_community_video_dy_like_default);
            }
            checkBox.setBackground(colorDrawable);

            // followed equal to 1 hides the follow button; any other value shows it.
            if (item.followed == 1) {
                image_attent.setVisibility(View.GONE);
            } else {
                image_attent.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Receiver for the row actions this adapter forwards; all four methods are called from click
     * handlers in DyVideoViewHolder.
     */
    public interface DyCommentItemClick {

        void CommItemClick();

        void ItemTxtClick();

        void onClickListener(boolean liked, CheckBox checkBox, TextView text_like);

        void MatrixAttent(ImageView image_attent);


    }

}

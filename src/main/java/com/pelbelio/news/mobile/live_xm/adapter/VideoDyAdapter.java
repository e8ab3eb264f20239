/*
 * Binds a list of VideoItem records to rows that each hold a looping FcDyPlayer with like,
 * collect, comment, share, follow and avatar controls. Callers fill the list through addList,
 * which either replaces it or appends a page, or swap a single entry with replaceItem. A bind with
 * no payload sets up the whole row and its tap listeners. A bind with a payload refreshes only the
 * share count, the goods panel and the comment count. Most taps are passed to the
 * DyCommentItemClick given at construction, along with the position captured at bind time. Each
 * holder reads the theme color and app config once when it is created, and that config decides
 * which counters it shows.
 */
package com.pelbelio.news.mobile.live_xm.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.pelbelio.news.mobile.base.util.ToastUtil;
import com.pelbelio.news.mobile.live_xm.R;
import com.pelbelio.news.mobile.live_xm.common.AppConfiger;
import com.pelbelio.news.mobile.live_xm.player.FcDyPlayer;
import com.pelbelio.news.mobile.live_xm.pojo.VideoItem;
import com.pelbelio.news.mobile.live_xm.util.AppInfoUtils;
import com.pelbelio.news.mobile.live_xm.util.CommonUtils;
import com.pelbelio.news.mobile.live_xm.video.VideoPlayRequest;
import com.pelbelio.news.mobile.live_xm.video.utils.VideoUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.ixnevex.fc.android.sdk.core.config.Config;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.devkit.pojo.AppConfig;
import com.pelnelix.ventures.devkit.view.goods.FloatingGoods;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VideoDyAdapter extends RecyclerView.Adapter<VideoDyAdapter.DYinViewHolder> {
    /**
     * Set as the tag on every row's player view in the holder constructor.
     */
    public static final String TAG = "com.pelbelio.news.mobile.live_xm.adapter.VideoDyAdapter";
    /**
     * Owned by the adapter. Its contents change only through addList and replaceItem, and
     * getVideoItem returns null for any index outside it.
     */
    private final List<VideoItem> videoItemList = new ArrayList<>();
    private DyCommentItemClick click;
    private RequestOptions options;
    /**
     * When this is zero and an item's own matrix id is also zero, the row uses the plain layout:
     * no follow button, no tap on the avatar and no topic link, and only the front like count is
     * shown.
     */
    private int matrixId;

    /**
     * Every callback receives the position captured when the row was last fully bound, not a
     * position looked up at tap time.
     */
    public interface DyCommentItemClick {
        void CommItemClick(int position);

        void ItemTxtClick(int position);

        //点赞
        void onClickListener(int position, boolean ishight, CheckBox imageView, TextView like_num);

        //关注或者取关
        void MatrixAttent(int position, ImageView image_attent);
    }

    public VideoDyAdapter(DyCommentItemClick click, int matrixId) {
        this.click = click;
        this.matrixId = matrixId;
        // Circle crop is applied to every avatar load, whether it is the matrix logo or one of the
        // fallback images.
        options = new RequestOptions().circleCrop();
    }

    /**
     * 得到数据源
     *
     * @param changePosition
     * @return
     */
    public VideoItem getVideoItem(int changePosition) {
        // Bounds check instead of an exception. With 3 items, index 3 or -1 returns null.
        if (changePosition >= 0 && changePosition < videoItemList.size()) {
            return videoItemList.get(changePosition);
        }
        return null;
    }

    /**
     * 更新单一的数据
     *
     * @param index
     * @param videoItem
     */
    public void replaceItem(int index, VideoItem videoItem) {
        // An out-of-range index is ignored. No notify call is made here, so the row keeps its old
        // content until the caller notifies the adapter.
        if (index >= 0 && index < videoItemList.size()) {
            videoItemList.remove(index);
            videoItemList.add(index, videoItem);
        }
    }


    @Override
    public DYinViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DYinViewHolder holder = new DYinViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.video_dy_layout_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(DYinViewHolder holder, int position) {
        // Sends the plain bind through the payload overload with an empty list, which takes the
        // full-bind branch.
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(final DYinViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Partial refresh. The first payload is cast to VideoItem, and only the share count, goods
        // and comment count are updated from it. The player URL, icons and listeners stay as they
        // were, and the list entry is not replaced.
        if (payloads.size() > 0) {
            VideoItem videoItem = (VideoItem) payloads.get(0);
            holder.bind(videoItem);
            //商品显示
            holder.showGoods(videoItem);
            //评论数
            holder.text_comment.setText(videoItem.getComment_num() + "");
        } else {
            // Full bind. Every listener below captures this item and this position.
            final VideoItem video = videoItemList.get(position);
            if (null != video) {
                holder.bind(video);
                //商品
                holder.showGoods(video);
                //设置播放地址和封面
                holder.dy_player.setUrl(video.getVideo_src(), video.getVideo_img());
                // The @mention line needs a non-empty creator name and a config with isShowMention
                // set. If the config is null, the line is hidden.
                if (!TextUtils.isEmpty(video.getCreate_user()) && holder.config != null && holder.config.isShowMention) {
                    holder.text_author.setText("@" + video.getCreate_user());
                    holder.text_author.setVisibility(View.VISIBLE);
                } else {
                    holder.text_author.setVisibility(View.GONE);
                }

                //点赞
                Drawable drawableLeft = null;
                // A non-zero like_id means the item is already liked. The liked icon is tinted
                // with the theme color, and the default icon is tinted white, both through
                // SRC_ATOP.
                if (video.getLike_id() != 0) {
                    drawableLeft = holder.checkBox.getResources().getDrawable(R.mipmap.live_xm_audio_like);
                    drawableLeft.setColorFilter(holder.themeColor, PorterDuff.Mode.SRC_ATOP);
                } else {
                    drawableLeft = holder.checkBox.getResources().getDrawable(R.mipmap.video_dy_like_default);
                    drawableLeft.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
                }
                holder.checkBox.setBackground(drawableLeft);

                //收藏
                Drawable collect = null;
                // The same rule applies to star_id for the collect icon: non-zero gets the theme
                // color, zero gets white.
                if (video.getStar_id() != 0) {
                    collect = holder.imageCollect.getResources().getDrawable(R.mipmap.image_video_collect_checked);
                    collect.setColorFilter(holder.themeColor, PorterDuff.Mode.SRC_ATOP);
                } else {
                    collect = holder.imageCollect.getResources().getDrawable(R.mipmap.image_biz_live_xm_collect_normal);
                    collect.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
                }
                holder.imageCollect.setBackground(collect);
                //评论
                holder.text_comment.setText(video.getComment_num() + "");
                // A reused holder drops the taps it had for the item it showed before.
                holder.text_title.setOnClickListener(null);
                holder.image_head.setOnClickListener(null);
                // When both ids are zero, the row is treated as unverified.
                if (matrixId == 0 && video.getMatrix_id() == 0) {
                    //没有认证
                    holder.image_attent.setVisibility(View.GONE);
                    holder.text_title.setText(video.getVideo_title());
                    //虚拟点赞数
                    int like_num = video.thumbsUpNumFront;
                    holder.text_like.setText(like_num + "");
                } else {
                    //点赞虚拟数+真实数
                    int like_num = video.getDefault_thumbs_up_num() + video.getThumbs_up_num();
                    holder.text_like.setText(like_num + "");
                    //关注
                    if (video.getIdentify() == 1 || video.getIs_follow() == 1 || video.getMatrix_id() == 0) {
                        holder.image_attent.setVisibility(View.GONE);
                    } else {
                        holder.image_attent.setVisibility(View.VISIBLE);
                        holder.image_attent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AutoTrackerAgent.onViewClick(v);
                                // The button is passed along so the receiver can change it once
                                // the follow result comes back.
                                click.MatrixAttent(position, holder.image_attent);
                            }
                        });
                        //点击进入个人
                        holder.image_head.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AutoTrackerAgent.onViewClick(v);
                                // Opens the matrix profile through reflection. Any failure, such
                                // as a missing class or method or an exception inside the call, is
                                // caught and shows a toast. On success, all GSY players are
                                // released so the feed stops playing behind the new screen.
                                try {
                                    Class<?> startClassUtils = Class.forName("com.ixnevex.matrixnum.utils.StartClassUtils");
                                    Method startPersonMatrix = startClassUtils.getMethod("startPersonMatrix", Context.class, int.class);
                                    startPersonMatrix.invoke(startPersonMatrix, holder.itemView.getContext(), video.getMatrix_id());
                                    GSYVideoManager.releaseAllVideos();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ToastUtil.showToast(holder.itemView.getContext().getResources().getString(R.string.biz_lieve_xm_turn_faild));
                                }
                            }
                        });
                    }
                    //设置话题
                    if (!TextUtils.isEmpty(video.getTopic_name())) {
                        holder.text_title.setText(CommonUtils.getSpannableString(holder.itemView.getContext(), video.getVideo_title(), video.getTopic_name()));
                        holder.text_title.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AutoTrackerAgent.onViewClick(v);
                                try {
                                    Class<?> startClassUtils = Class.forName("com.ixnevex.matrixnum.utils.StartClassUtils");
                                    Method startTopicActivity = startClassUtils.getMethod("startTopicActivity", Context.class, String.class, int.class, String.class);
                                    startTopicActivity.invoke(startTopicActivity, holder.itemView.getContext(), "topic", video.getTopic_id(), video.getTopic_name());
                                    GSYVideoManager.releaseAllVideos();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ToastUtil.showToast(holder.itemView.getContext().getResources().getString(R.string.biz_lieve_xm_turn_faild));
                                }
                            }
                        });
                    } else {
                        holder.text_title.setText(video.getVideo_title());
                    }
                }


                //头像
                if (!TextUtils.isEmpty(video.getMatrix_logo())) {
                    Glide.with(holder.itemView.getContext()).load(video.getMatrix_logo()).apply(options).into(holder.image_head);
                } else {
                    AppConfig.Config config = AppConfiger.getInstance().getConfig(holder.itemView.getContext());
                    RequestBuilder<Drawable> requestBuilder = null;
                    if (config != null && !TextUtils.isEmpty(config.siteLogoDetail)) {
                        requestBuilder = Glide.with(holder.image_head).load(config.siteLogoDetail);
                    } else if (config != null && !TextUtils.isEmpty(config.siteLogo)) {
                        requestBuilder = Glide.with(holder.image_head).load(config.siteLogo);
                    } else {
                        requestBuilder = Glide.with(holder.image_head).load(AppInfoUtils.getAppBitmap(holder.itemView.getContext()));
                    }
                    requestBuilder.apply(options).into(holder.image_head);
                }
                //分享
                holder.text_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AutoTrackerAgent.onViewClick(v);
                        VideoUtils.hookShare(v.getContext(), video, "视频");
                    }
                });

                //评论
                holder.text_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AutoTrackerAgent.onViewClick(v);
                        click.CommItemClick(position);
                    }
                });

                //点击评论
                holder.tv_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AutoTrackerAgent.onViewClick(v);
                        click.ItemTxtClick(position);
                    }
                });

                //点击点赞
                holder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AutoTrackerAgent.onViewClick(v);
                        // The second argument is true when the item is not yet liked, which is the
                        // state the tap asks for. The checkbox is then disabled so a second tap
                        // cannot repeat the call, and this adapter never enables it again.
                        click.onClickListener(position, video.getLike_id() == 0, holder.checkBox, holder.text_like);
                        holder.checkBox.setEnabled(false);
                    }
                });

                //收藏
                holder.imageCollect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AutoTrackerAgent.onViewClick(v);
                        // starVideo receives true when the item is already starred. The collect
                        // box is disabled after the tap in the same way as the like box.
                        VideoPlayRequest starRequest = new VideoPlayRequest(v.getContext(), video);
                        starRequest.starVideo(video.getStar_id() != 0, holder.imageCollect, video, "短视频");
                        holder.imageCollect.setEnabled(false);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return videoItemList.size();
    }

    /**
     * Always replaces the whole list and redraws every row.
     */
    public void addList(List<VideoItem> list) {
        videoItemList.clear();
        videoItemList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * @param list
     * @param page;如果=1,则为刷新,否则为加载更多
     */
    public void addList(List<VideoItem> list, int page) {
        // Page 1 replaces the list. Any other page appends: with 10 rows already present and 5 new
        // ones, this notifies an insert of 5 rows starting at 10.
        if (page == 1) {
            videoItemList.clear();
            videoItemList.addAll(list);
            notifyDataSetChanged();
        } else {
            int positionStart = videoItemList.size();
            videoItemList.addAll(list);
            int itemCount = list.size();
            notifyItemRangeInserted(positionStart, itemCount);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Only one row type exists, so any holder can be reused at any position.
        return 1;
    }

    static class DYinViewHolder extends RecyclerView.ViewHolder {
        private FcDyPlayer dy_player;

        private TextView tv_comment;
        private TextView text_author;
        private TextView text_title;
        private TextView text_like;
        private TextView text_comment;
        private TextView text_share;
        private ImageView image_head;
        private ImageView image_attent;
        private CheckBox checkBox;
        private CheckBox imageCollect;
        private FloatingGoods mFloatingGoods;
        private int themeColor;
        private AppConfig.Config config;

        public DYinViewHolder(@NonNull View itemView) {
            super(itemView);
            dy_player = itemView.findViewById(R.id.fc_dy_player);
            tv_comment = itemView.findViewById(R.id.tv_comment);
            text_title = itemView.findViewById(R.id.text_title);
            text_author = itemView.findViewById(R.id.text_author);
            text_like = itemView.findViewById(R.id.text_like);
            text_comment = itemView.findViewById(R.id.text_comment);
            text_share = itemView.findViewById(R.id.text_share);
            image_head = itemView.findViewById(R.id.image_head);
            image_attent = itemView.findViewById(R.id.image_attent);
            checkBox = itemView.findViewById(R.id.checkbox);
            mFloatingGoods = itemView.findViewById(R.id.goods_view);
            imageCollect = itemView.findViewById(R.id.image_collect);
            // Turns off the player's touch gestures both inline and in fullscreen, and makes each
            // video loop.
            dy_player.setIsTouchWiget(false);
            dy_player.setIsTouchWigetFull(false);
            dy_player.setTag(TAG);
            dy_player.setLooping(true);

            // The theme color and config are read once per holder, so the comment and like
            // counters keep the visibility chosen here for the holder's whole life. If the config
            // is null, the layout's own visibility is left in place.
            themeColor = Config.getInstance().getThemeColor();
            config = AppConfiger.getInstance().getConfig(itemView.getContext());
            if (config != null) {
                if (config.isEnableCommentNum) {
                    text_comment.setVisibility(View.VISIBLE);
                } else {
                    text_comment.setVisibility(View.GONE);
                }
                if (config.isEnableLikeNum) {
                    text_like.setVisibility(View.VISIBLE);
                    checkBox.setVisibility(View.VISIBLE);
                } else {
                    text_like.setVisibility(View.GONE);
                    checkBox.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Writes only the share count, taken from forwardNumFront.
         */
        public void bind(VideoItem bean) {
            text_share.setText(String.valueOf(bean.forwardNumFront));
        }

        /**
         * 展示或隐藏商品
         */
        public void showGoods(VideoItem videoItem) {
            // The goods panel is hidden when there is no item or no goodInfo, and filled from
            // goodInfo otherwise.
            if (videoItem == null || videoItem.goodInfo == null) {
                mFloatingGoods.hide();
            } else {
                mFloatingGoods.setGoods(videoItem.goodInfo.name,
                        videoItem.goodInfo.price,
                        videoItem.goodInfo.img,
                        videoItem.goodInfo.externalUrl);
            }

        }
    }
}

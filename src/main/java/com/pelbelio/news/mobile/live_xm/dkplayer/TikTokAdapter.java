/*
 * Feeds a vertical short-video RecyclerView. It holds the VideoItem list, and each bind fills one
 * row with title, author, avatar, counts, like and star icons and an optional menu, and queues the
 * video for preloading. Taps on comments, follow and like go back through the DyCommentItemClick
 * passed in, while share, star and topic or matrix jumps are handled here. The row holder reads
 * the app config once, when it is created, and decides whether the fixed counter column or a
 * TikTokMenuAdapter list is shown. Lists come in through addList, and single rows can be rebound
 * with a VideoItem payload.
 */
package com.pelbelio.news.mobile.live_xm.dkplayer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.pelbelio.news.mobile.base.util.ToastUtil;
import com.pelbelio.news.mobile.live_xm.R;
import com.pelbelio.news.mobile.live_xm.common.AppConfiger;
import com.pelbelio.news.mobile.live_xm.dkplayer.cache.PreloadManager;
import com.pelbelio.news.mobile.live_xm.pojo.GoodInfo;
import com.pelbelio.news.mobile.live_xm.pojo.VideoItem;
import com.pelbelio.news.mobile.live_xm.util.AppInfoUtils;
import com.pelbelio.news.mobile.live_xm.util.CommonUtils;
import com.pelbelio.news.mobile.live_xm.video.VideoPlayRequest;
import com.pelbelio.news.mobile.live_xm.video.utils.VideoUtils;
import com.ixnevex.fc.android.sdk.core.config.Config;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.devkit.pojo.AppConfig;
import com.pelnelix.ventures.devkit.view.goods.FloatingGoods;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TikTokAdapter extends RecyclerView.Adapter<TikTokAdapter.DYinViewHolder> {
    /**
     * Backing list for the rows; in this class only addList and replaceItem change it, and row
     * positions index straight into it.
     */
    private final List<VideoItem> videoItemList = new ArrayList<>();
    /**
     * Circle-crop options built once in the constructor and used by every avatar load in
     * onBindViewHolder.
     */
    private RequestOptions options;
    //点击事件回调
    private DyCommentItemClick click;
    public static final String TAG = TikTokAdapter.class.getName();

    //矩阵的id
    private int matrixId;

    public TikTokAdapter(DyCommentItemClick click, int matrixId) {
        super();
        this.click = click;
        this.matrixId = matrixId;
        options = new RequestOptions().circleCrop();
    }

    /**
     * Returns null instead of throwing for an index outside the list, for example -1 or size().
     */
    public VideoItem getVideoItem(int position) {
        if (position < 0 || position >= videoItemList.size()) return null;
        return videoItemList.get(position);
    }

    /**
     * Swaps the item in place without notifying the adapter, so the row keeps showing the old item
     * until the caller notifies or rebinds it; out-of-range positions are ignored.
     */
    public void replaceItem(int position, VideoItem item) {
        if (position < 0 || position >= videoItemList.size()) return;
        videoItemList.remove(position);
        videoItemList.add(position, item);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so one constant view type is returned.
        return 1;
    }

    @NonNull
    @Override
    public DYinViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_tiktok_layout_item, parent, false);
        return new DYinViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DYinViewHolder holder, int position) {
        // Routes full binds through the payload overload with an empty list, so one method fills
        // both cases.
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(@NonNull DYinViewHolder holder, int position, @NonNull List<Object> payloads) {
        holder.mPosition = position;
        VideoItem videoItem;
        // A partial rebind carries the fresh VideoItem as its first payload, and that item is
        // shown instead of the list entry at position, which is left unchanged.
        if (payloads.size() > 0) {
            videoItem = (VideoItem) payloads.get(0);
        } else {
            videoItem = videoItemList.get(position);
        }
        // mParam and mPosition record what this row last bound; the goods card and the preload
        // task below use the same item.
        holder.mParam = videoItem;

        //显示商品信息
        holder.showGoods(videoItem);

        //加入预加载任务
        PreloadManager.getInstance(holder.itemView.getContext()).addPreloadTask(videoItem.getVideo_src(), position);

        //发布者的名字
        if (!TextUtils.isEmpty(videoItem.getCreate_user()) && (holder.config != null && holder.config.isShowMention)) {
            // The author tag shows only when the name is non-empty and the config read at holder
            // creation enables mentions; otherwise it is hidden, so a recycled row does not keep
            // an old name.
            holder.text_author.setText("@" + videoItem.getCreate_user());
            holder.text_author.setVisibility(View.VISIBLE);
        } else {
            holder.text_author.setVisibility(View.GONE);
        }

        // A reused holder drops the taps it had for the item it showed before.
        holder.text_title.setOnClickListener(null);
        holder.image_head.setOnClickListener(null);
        // Plain mode: both this adapter's matrixId and the item's matrix_id are 0, so the follow
        // button is hidden and likes come from thumbsUpNumFront.
        if (matrixId == 0 && videoItem.getMatrix_id() == 0) {
            holder.image_attent.setVisibility(View.GONE);
            holder.text_title.setText(videoItem.getVideo_title());
            //设置点赞
            int thumbsUpNumFront = videoItem.thumbsUpNumFront;
            holder.text_like.setText("" + thumbsUpNumFront);
        } else {
            //设置点赞
            int like_num = videoItem.getThumbs_up_num() + videoItem.getDefault_thumbs_up_num();
            // Matrix mode sums the live and default likes; for example 12 and 30 show as "42".
            holder.text_like.setText("" + like_num);
            if (!TextUtils.isEmpty(videoItem.getTopic_name())) {
                // With a topic, the title becomes a spannable built from title and topic name, and
                // tapping it opens the topic page by looking up StartClassUtils at run time; a
                // failed lookup or call is caught and reported by a toast.
                holder.text_title.setText(CommonUtils.getSpannableString(holder.itemView.getContext(), videoItem.getVideo_title(), videoItem.getTopic_name()));
                holder.text_title.setOnClickListener(v -> {
                    AutoTrackerAgent.onViewClick(v);
                    try {
                        //使用反射方式跳转
                        Class classType = Class.forName("com.ixnevex.matrixnum.utils.StartClassUtils");
                        Method method = classType.getMethod("startTopicActivity", Context.class, String.class, int.class, String.class);
                        //反射调用业务跳转
                        method.invoke(method, holder.itemView.getContext(), "topic", videoItem.getTopic_id(), videoItem.getTopic_name());
                    } catch (Exception e) {
                        e.printStackTrace();
                        //提示跳转失败
                        ToastUtil.showToast(holder.itemView.getContext().getResources().getString(R.string.biz_lieve_xm_turn_faild));
                    }
                });
            } else {
                holder.text_title.setText(videoItem.getVideo_title());
            }

            // The follow button is hidden for the viewer's own videos (identify 1), already
            // followed ones and items without a matrix; only the remaining case gets follow and
            // avatar taps.
            if (videoItem.getIdentify() == 1 || videoItem.getIs_follow() == 1 || videoItem.getMatrix_id() == 0) {
                //自己发的或已关注
                holder.image_attent.setVisibility(View.GONE);
            } else {
                //其他人发的
                holder.image_attent.setVisibility(View.VISIBLE);
                holder.image_attent.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        AutoTrackerAgent.onViewClick(v);
                        // position is the value captured at this bind, so the callback gets the
                        // index the row had when bound.
                        click.MatrixAttent(position, holder.image_attent);
                    }
                });
                //跳转到对象的矩阵
                holder.image_head.setOnClickListener(v -> {
                    AutoTrackerAgent.onViewClick(v);
                    try {
                        //使用反射方式跳转
                        Class classType = Class.forName("com.ixnevex.matrixnum.utils.StartClassUtils");
                        // Opens the poster's matrix page by matrix_id through the same run-time
                        // lookup as the topic tap, with the same toast on failure.
                        Method method = classType.getMethod("startPersonMatrix", Context.class, int.class);
                        //反射调用业务跳转
                        method.invoke(method, holder.itemView.getContext(), videoItem.getMatrix_id());
                    } catch (Exception e) {
                        e.printStackTrace();
                        //提示跳转失败
                        ToastUtil.showToast(holder.itemView.getContext().getResources().getString(R.string.biz_lieve_xm_turn_faild));
                    }
                });
            }

        }

        //加载发布者的头像
        if (!TextUtils.isEmpty(videoItem.getMatrix_logo())) {
            // Avatar source order is the item's matrix_logo, then the config's siteLogoDetail,
            // then siteLogo, then the app's own icon bitmap; every choice goes through the
            // circle-crop options.
            Glide.with(holder.itemView.getContext()).load(videoItem.getMatrix_logo()).apply(options).into(holder.image_head);
        } else {
            AppConfig.Config config = AppConfiger.getInstance().getConfig(holder.itemView.getContext());
            RequestBuilder<Drawable> drawableRequestBuilder;
            if (config != null && !TextUtils.isEmpty(config.siteLogoDetail)) {
                drawableRequestBuilder = Glide.with(holder.image_head).load(config.siteLogoDetail);
            } else if (config != null && !TextUtils.isEmpty(config.siteLogo)) {
                drawableRequestBuilder = Glide.with(holder.image_head).load(config.siteLogo);
            } else {
                //使用应用logo
                var bitmap = AppInfoUtils.getAppBitmap(holder.itemView.getContext());
                drawableRequestBuilder = Glide.with(holder.image_head).load(bitmap);
            }

            //加载
            drawableRequestBuilder.apply(options).into(holder.image_head);
        }

        //视频转发数量
        holder.text_share.setText(String.valueOf(videoItem.forwardNumFront));
        // The share count shows forwardNumFront, and a tap hands the item to VideoUtils.hookShare.
        holder.text_share.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            //分享
            VideoUtils.hookShare(v.getContext(), videoItem, "视频");

        });
        //评论数量
        holder.text_comment.setText("" + videoItem.getComment_num());
        holder.text_comment.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            // Tapping the comment count reports the bound position as CommItemClick.
            click.CommItemClick(position);
        });

        holder.tv_comment.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            // Tapping the comment text reports the same position through ItemTxtClick instead.
            click.ItemTxtClick(position);
        });

        //点赞
        if (videoItem.getLike_id() != 0) {
            //点赞了
            var likeDrawable = holder.checkBox.getResources().getDrawable(R.mipmap.live_xm_audio_like);
            // Any non-zero like_id counts as liked: the liked icon is tinted with the theme colour
            // read at holder creation, otherwise the default icon is tinted white.
            likeDrawable.setColorFilter(holder.themeColor, PorterDuff.Mode.SRC_ATOP);
            holder.checkBox.setBackground(likeDrawable);
        } else {
            //未点赞
            var likeDrawable = holder.checkBox.getResources().getDrawable(R.mipmap.video_dy_like_default);
            likeDrawable.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
            holder.checkBox.setBackground(likeDrawable);
        }

        holder.checkBox.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            // praise is true when the item has no like yet, asking the host to add one; the
            // checkbox and count view are passed so the handler can update them.
            click.onClickListener(position, videoItem.getLike_id() == 0, holder.checkBox, holder.text_like);
        });

        if (videoItem.getStar_id() != 0) {
            //收藏
            var collectDrawable = holder.imageCollect.getResources().getDrawable(R.mipmap.image_video_collect_checked);
            collectDrawable.setColorFilter(holder.themeColor, PorterDuff.Mode.SRC_ATOP);
            holder.imageCollect.setBackground(collectDrawable);
        } else {
            //未收藏的
            var collectDrawable = holder.imageCollect.getResources().getDrawable(R.mipmap.image_biz_live_xm_collect_normal);
            collectDrawable.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
            holder.imageCollect.setBackground(collectDrawable);
        }

        holder.imageCollect.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            // Passes the current starred state, judged as for the icon above: any non-zero
            // star_id is starred.
            new VideoPlayRequest(v.getContext(), videoItem).starVideo(videoItem.getStar_id() != 0, holder.imageCollect, videoItem, "短视频");

        });

        // A fresh TikTokMenuAdapter is built for each bind because it holds one VideoItem, and its
        // comment taps are forwarded as CommItemClick for this row. With a null or empty list no
        // menu adapter is set, and the fixed column chosen by the holder is used.
        if (holder.textConfigList != null && !holder.textConfigList.isEmpty()) {
            holder.menuAdapter = new TikTokMenuAdapter(holder.textConfigList, videoItem, holder.themeColor);
            holder.recycler.setAdapter(holder.menuAdapter);
            holder.menuAdapter.setItemClick(() -> {
                if (click != null) {
                    click.CommItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return videoItemList.size();
    }

    /**
     * Replaces the whole list and redraws every row.
     */
    public void addList(List<VideoItem> result) {
        videoItemList.clear();
        videoItemList.addAll(result);
        notifyDataSetChanged();
    }

    /**
     * addType 1 redraws everything. Any other type still replaces the whole list but only notifies
     * the rows past the old size as inserted, so result must begin with the items already shown. For
     * example, 10 old and 15 total calls notifyItemRangeInserted(10, 5).
     */
    public void addList(List<VideoItem> result, int addType) {
        if (addType == 1) {
            videoItemList.clear();
            videoItemList.addAll(result);
            notifyDataSetChanged();
        } else {
            int size = videoItemList.size();
            videoItemList.clear();
            videoItemList.addAll(result);
            notifyItemRangeInserted(size, videoItemList.size() - size);
        }
    }

    /**
     * Holds the row's views and config-derived state; the constructor decides once per holder
     * which like, comment and menu controls are visible, and binds do not revisit that choice.
     */
    public class DYinViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout mPlayerContainer;
        public ImageView imageCover;
        private TextView tv_comment;
        private TextView text_title;
        private TextView text_author;//作者的name
        private TextView text_like;//点赞的数量
        private TextView text_comment;//跳转评论
        private TextView text_share;//分享
        private ImageView image_head;//作者的logo
        private ImageView image_attent;//加号（加关注）
        private CheckBox checkBox;//点赞
        private CheckBox imageCollect;//收藏
        private FloatingGoods mFloatingGoods;//商品
        private LinearLayout linearLocal;
        private RecyclerView recycler;

        /**
         * Last bound item, written at the top of each bind.
         */
        private VideoItem mParam;
        public int mPosition;//视频的位置

        private TikTokMenuAdapter menuAdapter;

        /**
         * Theme colour read once per holder; tints the liked and starred icons and is passed to
         * the menu adapter.
         */
        private int themeColor;

        private AppConfig.Config config;

        /**
         * Menu entries from the config's videoConfig; left null when the config or videoConfig is
         * missing, which means bind sets no menu adapter.
         */
        private List<AppConfig.Config.VideoConfig.TextConfig> textConfigList;

        public DYinViewHolder(View itemView) {
            super(itemView);
            imageCover = itemView.findViewById(R.id.image_cover);
            mPlayerContainer = itemView.findViewById(R.id.frame_container);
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
            linearLocal = itemView.findViewById(R.id.linear_local);
            recycler = itemView.findViewById(R.id.recycler);
            // The view carries its holder as a tag, so code holding only the item view can get
            // back to it.
            itemView.setTag(this);

            themeColor = Config.getInstance().getThemeColor();

            config = AppConfiger.getInstance().getConfig(itemView.getContext());
            if (config != null) {
                if (config.videoConfig != null) {
                    textConfigList = config.videoConfig.textConfigs;
                    // With comment counts off, the count view is hidden and the first "comment"
                    // entry is removed from textConfigList so the menu matches; likes are handled
                    // the same way below.
                    if (config.isEnableCommentNum) {
                        text_comment.setVisibility(View.VISIBLE);
                    } else {
                        text_comment.setVisibility(View.GONE);
                        if (!textConfigList.isEmpty()) {
                            //获取到面板的位置配置评论
                            var item = textConfigList.stream().filter(textConfig -> "comment".equals(textConfig.type)).findFirst();
                            if (item.isPresent()) {
                                textConfigList.remove(item.get());
                            }
                        }
                    }

                    if (config.isEnableLikeNum) {
                        text_like.setVisibility(View.VISIBLE);
                        checkBox.setVisibility(View.VISIBLE);
                    } else {
                        text_like.setVisibility(View.GONE);
                        checkBox.setVisibility(View.GONE);
                        if (!textConfigList.isEmpty()) {
                            //获取到面板的位置配置点赞
                            var item = textConfigList.stream().filter(textConfig -> "like".equals(textConfig.type)).findFirst();
                            if (item.isPresent()) {
                                textConfigList.remove(item.get());
                            }
                        }
                    }

                    //面板配置为空时不显示菜单列表
                    if (!textConfigList.isEmpty()) {
                        // A non-empty menu replaces the fixed linearLocal column with a vertical
                        // list; an empty one keeps the column.
                        recycler.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
                        recycler.setVisibility(View.VISIBLE);
                        linearLocal.setVisibility(View.GONE);
                    } else {
                        recycler.setVisibility(View.GONE);
                        linearLocal.setVisibility(View.VISIBLE);
                    }
                }
            }

        }

        /**
         * 显示商品
         */
        public void showGoods(VideoItem videoItem) {
            // With no item or no goodInfo the floating card is hidden, so a recycled row never
            // keeps another item's goods; otherwise name, price, image and external link are
            // passed to it.
            if (videoItem == null || videoItem.goodInfo == null) {
                mFloatingGoods.hide();
                return;
            }
            GoodInfo goodInfo = videoItem.goodInfo;
            mFloatingGoods.setGoods(goodInfo.name, goodInfo.price, goodInfo.img, goodInfo.externalUrl);
        }
    }

    /**
     * Callbacks the host implements for taps this adapter does not handle itself; each gets the
     * row position captured at bind time.
     */
    public interface DyCommentItemClick {
        //点击评论的事件
        void CommItemClick(int pos);

        //点击评论文字的事件
        void ItemTxtClick(int pos);

        //点击关注按钮的事件
        void MatrixAttent(int pos, ImageView imageView);

        //点击点赞按钮的事件
        void onClickListener(int pos, boolean praise, CheckBox checkBox, TextView textView);
    }
}

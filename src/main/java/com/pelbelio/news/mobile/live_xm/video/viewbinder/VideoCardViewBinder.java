/*
 * Binds a video list item into a card row in a RecyclerView that uses MultiType. The card has an
 * inline list player, a source logo, counters for praise, comments and views, and pay overlays.
 * Each bind runs in a fixed order. First `ViewHolder.bind` stores the item, wires the player's
 * progress listener and builds the player options. Then `initVIPMsg` sets the try-see bar and the
 * paid cover by pay_type. The progress listener keeps switching those two overlays while the video
 * plays, and pauses the video once the preview length is reached. Pay buttons do not buy anything
 * here; each one posts a VipPayEvent with the video id on the default EventBus.
 */
package com.pelbelio.news.mobile.live_xm.video.viewbinder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.pelbelio.news.mobile.live_xm.R;
import com.pelbelio.news.mobile.live_xm.audio.ui.AudioDetailsActivity;
import com.pelbelio.news.mobile.live_xm.audio.ui.AudioPlayActivity;
import com.pelbelio.news.mobile.live_xm.common.AppConfiger;
import com.pelbelio.news.mobile.live_xm.common.GSEventManager;
import com.pelbelio.news.mobile.live_xm.player.FcPlayer;
import com.pelbelio.news.mobile.live_xm.player.OnClicksListener;
import com.pelbelio.news.mobile.live_xm.player.OnPlayListener;
import com.pelbelio.news.mobile.live_xm.pojo.VideoItem;
import com.pelbelio.news.mobile.live_xm.util.AppInfoUtils;
import com.pelbelio.news.mobile.live_xm.util.CommonUtils;
import com.pelbelio.news.mobile.live_xm.util.CropCircleTransformation;
import com.pelbelio.news.mobile.live_xm.util.ServerConfig;
import com.pelbelio.news.mobile.live_xm.video.VideoPlayRequest;
import com.pelbelio.news.mobile.live_xm.video.pojo.VipPayEvent;
import com.pelbelio.news.mobile.live_xm.video.ui.VideoAblumPlayActivity;
import com.pelbelio.news.mobile.live_xm.video.ui.VideoPlayActivity;
import com.pelbelio.news.mobile.live_xm.video.utils.VideoPlayUtils;
import com.pelbelio.news.mobile.live_xm.video.utils.VideoUtils;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.devkit.pojo.AppConfig;
import com.xw.dlnaplayer.ui.SearchDialogActivity;

import java.text.DecimalFormat;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

public class VideoCardViewBinder extends ItemViewBinder<VideoItem, VideoCardViewBinder.ViewHolder> {
    /**
     * One helper for the whole binder, shared by every row. Only the first ViewHolder built
     * creates it, tied to that holder's player and activity. Later holders reuse it in their
     * fullscreen and orientation callbacks.
     */
    private OrientationUtils mOrientationUtils;
    /**
     * Circle crop applied to the source logo image in bind; built once and reused for every row.
     */
    private final RequestOptions mOptions = new RequestOptions().transform(new CropCircleTransformation());
    /**
     * The preview of the most recent bind: try_watch_time minutes times 60, e.g. 3 gives 180. Each
     * row's player checks the preview of its own item.
     */
    private int previewTotalSeconds;
    /**
     * Keeps at most two decimals and drops trailing zeros, so a price string "12.50" shows as
     * "12.5" and "30" shows as "30".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#.##");//金额格式转换工具类

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The last argument is false so RecyclerView attaches the row itself; the parent is passed
        // only to resolve layout params.
        View view = inflater.inflate(R.layout.video_list_item_style_card_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull VideoItem item) {
        // bind runs before initVIPMsg because it sets mItem and the progress listener that later
        // flips the same overlays initVIPMsg sets here.
        holder.bind(item);
        VideoUtils.trackShow(item.getVideo_id(), "视频");
        VideoUtils.setVipIcon(holder.imvVip, item.getPay_type());
        // Sets the overlays and pay buttons for the freshly bound item. This matters for recycled
        // rows, which still hold the last item's visibility and listeners.
        initVIPMsg(holder, item);
    }


    /**
     * 初始化VIP支付相关信息
     */
    @SuppressLint("SetTextI18n")
    private void initVIPMsg(@NonNull ViewHolder holder, VideoItem item) {
        // Free types 0 and 1 hide both overlays and leave early, so none of the price or button
        // setup below runs for them.
        if (item.getPay_type() == 1 || item.getPay_type() == 0) {
            holder.linear_try_see.setVisibility(View.GONE);
            holder.frame_video_cover.setVisibility(View.GONE);
            return;
        }

        Context context = holder.linear_try_see.getContext();
        // The try-see bar is shown only for items not yet playable. Playable items have both
        // overlays hidden.
        if (item.getIs_play() == 0) {
            holder.linear_try_see.setVisibility(View.VISIBLE);
            holder.frame_video_cover.setVisibility(View.GONE);
        } else {
            holder.linear_try_see.setVisibility(View.GONE);
            holder.frame_video_cover.setVisibility(View.GONE);
        }
        // Try minutes times 60, e.g. try_watch_time 2 gives 120.
        previewTotalSeconds = item.getTry_watch_time() * 60;
        // Joins three string resources around the minute count, e.g. try_watch_time 3 gives
        // try_see + "3" + minutes + see_all.
        String hint = context.getString(R.string.biz_lieve_xm_video_try_see) + item.getTry_watch_time() + context.getString(R.string.biz_lieve_xm_video_minutes) +
                context.getString(R.string.biz_lieve_xm_video_see_all);
        TextView tvWatchHint = holder.linear_try_see.findViewById(R.id.tvWatchHint);
        tvWatchHint.setText(hint);
        // Reset to visible on every bind because pay type 3 and member pay type 4 hide it. Without
        // this, a recycled row would keep it hidden.
        holder.linear_try_see.findViewById(R.id.tv_or).setVisibility(View.VISIBLE);

        if (item.getPay_type() == 1) {
            holder.linear_try_see.setVisibility(View.GONE);
            holder.frame_video_cover.setVisibility(View.GONE);
        } else if (item.getPay_type() == 2) {
            ((TextView) holder.linear_try_see.findViewById(R.id.tv_open_vip)).setText(context.getString(R.string.biz_lieve_xm_video_open_vip));
            ((TextView) holder.linear_try_see.findViewById(R.id.tv_buy)).setText(context.getString(R.string.biz_lieve_xm_video_buy));

            // Type 2 offers both choices. The open-VIP button posts event code 0 and the buy
            // button posts code 1, each with this item's video id.
            holder.linear_try_see.findViewById(R.id.tv_open_vip).setVisibility(View.VISIBLE);
            holder.linear_try_see.findViewById(R.id.tv_open_vip).setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                EventBus.getDefault().post(new VipPayEvent(0, item.getVideo_id()));
            });
            holder.linear_try_see.findViewById(R.id.tv_buy).setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                EventBus.getDefault().post(new VipPayEvent(1, item.getVideo_id()));
            });
            holder.linear_try_see.findViewById(R.id.tv_buy).setVisibility(View.VISIBLE);

            // The cover price line is set only when pay_price is present. Double.parseDouble
            // throws on a non-numeric string, so a non-empty pay_price must be a number.
            if (!TextUtils.isEmpty(item.getPay_price())) {
                String cost = context.getResources().getString(R.string.biz_lieve_xm_play_video_yuanjia) + decimalFormat.format(Double.parseDouble(item.getPay_price())) + context.getResources().getString(R.string.biz_lieve_xm_play_video_buy_yuan);
                ((TextView) (holder.frame_video_cover.findViewById(R.id.tv_buy_original))).setText(cost);
                ((TextView) (holder.frame_video_cover.findViewById(R.id.tvCoverVipHint2))).setText(context.getResources().getString(R.string.biz_lieve_xm_video_open_vip_mem));
                holder.frame_video_cover.findViewById(R.id.tv_buy_original).setVisibility(View.VISIBLE);
                holder.frame_video_cover.findViewById(R.id.tv_buy_original).setOnClickListener(v -> {
                    AutoTrackerAgent.onViewClick(v);
                    EventBus.getDefault().post(new VipPayEvent(1, item.getVideo_id()));
                });
                holder.frame_video_cover.findViewById(R.id.tvCoverVipHint2).setOnClickListener(v -> {
                    AutoTrackerAgent.onViewClick(v);
                    EventBus.getDefault().post(new VipPayEvent(0, item.getVideo_id()));
                });
                holder.frame_video_cover.findViewById(R.id.tvCoverVipHint2).setVisibility(View.VISIBLE);
            }
        } else if (item.getPay_type() == 3) {
            ((TextView) holder.linear_try_see.findViewById(R.id.tv_open_vip)).setText(context.getString(R.string.biz_lieve_xm_video_open_vip));
            // Type 3 offers only the VIP route, so the "or" separator and buy button are hidden
            // and the cover drops the original price line.
            holder.linear_try_see.findViewById(R.id.tv_or).setVisibility(View.GONE);
            holder.linear_try_see.findViewById(R.id.tv_buy).setVisibility(View.GONE);
            holder.linear_try_see.findViewById(R.id.tv_open_vip).setVisibility(View.VISIBLE);
            holder.linear_try_see.findViewById(R.id.tv_open_vip).setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                EventBus.getDefault().post(new VipPayEvent(0, item.getVideo_id()));
            });
            holder.frame_video_cover.findViewById(R.id.tv_buy_original).setVisibility(View.GONE);
            holder.frame_video_cover.findViewById(R.id.tvCoverVipHint2).setVisibility(View.VISIBLE);
            holder.frame_video_cover.findViewById(R.id.tvCoverVipHint2).setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                EventBus.getDefault().post(new VipPayEvent(0, item.getVideo_id()));
            });

            ((TextView) (holder.frame_video_cover.findViewById(R.id.tvCoverVipHint2))).setText(context.getResources().getString(R.string.biz_lieve_xm_video_open_vip_mem));
        } else if (item.getPay_type() == 4) {
            // Type 4 splits on the viewer's VIP flag: is_vip 0 gets both a VIP-price and a
            // normal-price button, any other value gets just one.
            if (item.getIs_vip() == 0) {//非会员
                ((TextView) holder.linear_try_see.findViewById(R.id.tv_open_vip)).setText(context.getString(R.string.biz_lieve_xm_play_video_vip_price));
                ((TextView) holder.linear_try_see.findViewById(R.id.tv_buy)).setText(context.getString(R.string.biz_lieve_xm_play_video_normal_price));

                holder.linear_try_see.findViewById(R.id.tv_open_vip).setVisibility(View.VISIBLE);
                holder.linear_try_see.findViewById(R.id.tv_buy).setVisibility(View.VISIBLE);

                holder.linear_try_see.findViewById(R.id.tv_buy).setOnClickListener(v -> {
                    AutoTrackerAgent.onViewClick(v);
                    EventBus.getDefault().post(new VipPayEvent(1, item.getVideo_id()));
                });
                holder.linear_try_see.findViewById(R.id.tv_open_vip).setOnClickListener(v -> {
                    AutoTrackerAgent.onViewClick(v);
                    EventBus.getDefault().post(new VipPayEvent(0, item.getVideo_id()));
                });

                // Both prices must be non-empty before the cover shows them. With either one
                // missing, the cover price views keep whatever text and visibility they had
                // before.
                if (!TextUtils.isEmpty(item.getPay_price()) && !TextUtils.isEmpty(item.getVip_price())) {
                    //原价
                    String cost = context.getResources().getString(R.string.biz_lieve_xm_play_video_yuanjia) + decimalFormat.format(Double.parseDouble(item.getPay_price())) + context.getResources().getString(R.string.biz_lieve_xm_play_video_buy_yuan);
                    ((TextView) (holder.frame_video_cover.findViewById(R.id.tv_buy_original))).setText(cost);

                    //会员价
                    String vipCost = context.getResources().getString(R.string.biz_lieve_xm_play_video_huiyuan) + decimalFormat.format(Double.parseDouble(item.getVip_price())) + context.getResources().getString(R.string.biz_lieve_xm_play_video_buy_yuan);
                    ((TextView) (holder.frame_video_cover.findViewById(R.id.tvCoverVipHint2))).setText(vipCost);

                    holder.frame_video_cover.findViewById(R.id.tv_buy_original).setVisibility(View.VISIBLE);
                    holder.frame_video_cover.findViewById(R.id.tvCoverVipHint2).setVisibility(View.VISIBLE);

                    holder.frame_video_cover.findViewById(R.id.tvCoverVipHint2).setOnClickListener(v -> {
                        AutoTrackerAgent.onViewClick(v);
                        EventBus.getDefault().post(new VipPayEvent(0, item.getVideo_id()));
                    });
                    holder.frame_video_cover.findViewById(R.id.tv_buy_original).setOnClickListener(v -> {
                        AutoTrackerAgent.onViewClick(v);
                        EventBus.getDefault().post(new VipPayEvent(1, item.getVideo_id()));
                    });
                }
            } else {//会员
                ((TextView) holder.linear_try_see.findViewById(R.id.tv_open_vip)).setText(context.getString(R.string.biz_lieve_xm_play_video_vip_price));

                // Member branch: only one button stays. Unlike the other branches, its click posts
                // code 1, the same code the buy buttons use.
                holder.linear_try_see.findViewById(R.id.tv_buy).setVisibility(View.GONE);
                holder.linear_try_see.findViewById(R.id.tv_or).setVisibility(View.GONE);
                holder.linear_try_see.findViewById(R.id.tv_open_vip).setVisibility(View.VISIBLE);
                holder.linear_try_see.findViewById(R.id.tv_open_vip).setOnClickListener(v -> {
                    AutoTrackerAgent.onViewClick(v);
                    EventBus.getDefault().post(new VipPayEvent(1, item.getVideo_id()));
                });
                // The cover shows only the member price line; the original price line is hidden.
                if (!TextUtils.isEmpty(item.getVip_price())) {
                    holder.frame_video_cover.findViewById(R.id.tv_buy_original).setVisibility(View.GONE);
                    holder.frame_video_cover.findViewById(R.id.tvCoverVipHint2).setVisibility(View.VISIBLE);
                    ((TextView) (holder.frame_video_cover.findViewById(R.id.tvCoverVipHint2))).setText(context.getResources().getString(R.string.biz_lieve_xm_play_video_huiyuan) + decimalFormat.format(Double.parseDouble(item.getVip_price())) + context.getResources().getString(R.string.biz_lieve_xm_play_video_buy_yuan));

                    holder.frame_video_cover.findViewById(R.id.tvCoverVipHint2).setOnClickListener(v -> {
                        AutoTrackerAgent.onViewClick(v);
                        EventBus.getDefault().post(new VipPayEvent(1, item.getVideo_id()));
                    });
                }
            }
        }

        // Cover headlines depend only on pay_type. Type 4 gets the need-to-pay texts; types 2, 3
        // and any other non-free value get the VIP-content and preview-finished texts.
        if (item.getPay_type() == 4) {
            ((TextView) (holder.frame_video_cover.findViewById(R.id.tvHint1))).setText(context.getResources().getString(R.string.biz_lieve_xm_play_video_need_pay));
            ((TextView) (holder.frame_video_cover.findViewById(R.id.tvHint2))).setText(context.getResources().getString(R.string.biz_lieve_xm_play_video_is_need_pay_and_preview_over));
        } else {
            ((TextView) (holder.frame_video_cover.findViewById(R.id.tvHint1))).setText(context.getResources().getString(R.string.biz_lieve_xm_video_vip_content));
            ((TextView) (holder.frame_video_cover.findViewById(R.id.tvHint2))).setText(context.getResources().getString(R.string.biz_lieve_xm_video_try_see_finish));

        }

    }


    /**
     * Inner (non-static) class, so it reads and writes the binder's mOrientationUtils. One holder
     * is reused across items, and mItem always points at the item from the latest bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvSourceName;
        private ImageView imvSource;

        private ImageView imvScan;
        private LinearLayout linear_try_see;
        private FrameLayout frame_video_cover;
        private TextView tvWatchCount;
        private ImageView imvVip;
        private TextView tvSourceDate;
        private TextView tvCommentCount;
        private ImageView ivComment;
        private TextView tvPraiseCount;
        private CheckBox cbPraise;

        /**
         * Set in bind and read by every click listener made in the constructor, so those listeners
         * always act on the current item.
         */
        private VideoItem mItem;
        private FcPlayer listPlayer;

        /**
         * Thumbnail view made in code and handed to the player options on each bind. It has no
         * place in the layout XML.
         */
        private ImageView mPlayerCover;
        private GSYVideoOptionBuilder gsyVideoOptionBuilder;
        private int themeColor;
        /**
         * Screen width minus 24dp of margins in pixels, computed once per holder and used to size
         * the player.
         */
        private int ItemWidth;

        ViewHolder(View itemView) {
            super(itemView);
            imvScan = itemView.findViewById(R.id.image_scan);
            linear_try_see = itemView.findViewById(R.id.linear_try_see);
            frame_video_cover = itemView.findViewById(R.id.frame_video_cover);
            tvWatchCount = itemView.findViewById(R.id.watch_count_tv);
            imvSource = itemView.findViewById(R.id.imv_source);
            tvSourceName = itemView.findViewById(R.id.tv_source_name);
            tvSourceDate = itemView.findViewById(R.id.tv_source_date);
            tvCommentCount = itemView.findViewById(R.id.tv_comment_count);
            ivComment = itemView.findViewById(R.id.imv_comment);
            tvPraiseCount = itemView.findViewById(R.id.tv_praise_count);
            cbPraise = itemView.findViewById(R.id.cb_praise);
            listPlayer = itemView.findViewById(R.id.list_player);
            imvVip = itemView.findViewById(R.id.imv_vip);
            mPlayerCover = new ImageView(itemView.getContext());
            mPlayerCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
            themeColor = ServerConfig.getThemeColor(itemView.getContext());
            WindowManager wm = (WindowManager) itemView.getContext().getSystemService(Context.WINDOW_SERVICE);
            // getDefaultDisplay().getWidth() gives the full display width in pixels.
            // CommonUtils.dip2px turns the 24dp margin into pixels.
            ItemWidth = wm.getDefaultDisplay().getWidth() - CommonUtils.dip2px(itemView.getContext(), 24);

            ViewGroup.LayoutParams params = listPlayer.getLayoutParams();
            // Height is width / 1.77, close to 16:9. E.g. 1080px screen, 72px margin (24dp at
            // density 3) gives 1008 wide and (int) 569.49 = 569 high.
            params.height = (int) (ItemWidth / 1.77);
            listPlayer.setLayoutParams(params);

            // Only the first holder to be built creates the helper; every later holder skips this
            // block and shares it.
            if (mOrientationUtils == null) {
                //外部辅助的旋转，帮助全屏
                mOrientationUtils = new OrientationUtils(CommonUtil.scanForActivity(itemView.getContext()), listPlayer);
                //初始化不打开外部的旋转
                mOrientationUtils.setRotateWithSystem(false);
                // Rotation stays off until the fullscreen button turns it on, so a list row does
                // not rotate the screen by itself.
                mOrientationUtils.setEnable(false);

            }
            // Puts the player in its list-playing mode before any callbacks are set.
            listPlayer.enableListMode();
            //设置全屏按键功能
            listPlayer.getFullscreenButton().setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                listPlayer.setOpenScreenListener(false);
                // Rotation is enabled before fullscreen starts, so the helper can follow the
                // device while fullscreen. onQuitFullscreen below turns it off again.
                mOrientationUtils.setEnable(true);
                listPlayer.startWindowFullscreen(itemView.getContext(), false, true);
            });
            listPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
                @Override
                public void onQuitFullscreen(String url, Object... objects) {
                    // On leaving fullscreen the screen goes back to portrait, then rotation is
                    // disabled again so list scrolling doesn't react to tilt.
                    mOrientationUtils.backToProtVideo();
                    mOrientationUtils.setEnable(false);
                    super.onQuitFullscreen(url, objects);
                }
            });

            ImageView imvShare = itemView.findViewById(R.id.imv_share);

            listPlayer.setOnStartDanmuListener(new OnClicksListener() {
                @Override
                public void onStar(@NonNull CheckBox cbStar) {
                    // The star box's checked state is sent as the new starred value; the request
                    // gets the box itself along with mItem.
                    new VideoPlayRequest(listPlayer.getContext(), mItem).starVideo(cbStar.isChecked(), cbStar, mItem, "视频");
                }

                @Override
                public void onDlna() {
                    //暂停视频
                    listPlayer.onVideoPause();

                    Context mContext = itemView.getContext();
                    Intent dlnaIntent = new Intent(listPlayer.getContext(), SearchDialogActivity.class);
                    dlnaIntent.putExtra("video_url", mItem.getVideo_src());
                    mContext.startActivity(dlnaIntent);
                }
            });

            itemView.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                // Before leaving for a detail screen, the player's orientation listener is
                // disabled and dropped. bind creates a new one the next time it finds the field
                // null.
                if (listPlayer.mOrientationEventListener != null
                        && listPlayer.mOrientationEventListener.canDetectOrientation()) {
                    listPlayer.mOrientationEventListener.disable();
                    listPlayer.mOrientationEventListener = null;
                }
                Intent intent = new Intent();
                Context context = itemView.getContext();
                // Type 2 opens audio details, type 3 an album, and every other type the video
                // player. For example, a type 3 item with showStyle 2 opens the video album
                // screen, and any other showStyle opens the audio player. Both get only theme_id.
                if (mItem.getType() == 2) {//音频
                    intent.setClass(context, AudioDetailsActivity.class);
                    intent.putExtra("detail", mItem);
                    intent.putExtra("moduleName", "音频");
                    intent.putExtra("video_id", mItem.getVideo_id());
                    context.startActivity(intent);
                } else if (mItem.getType() == 3) {//专辑
                    if (mItem.showStyle == 2) {//视频专辑
                        intent.setClass(context, VideoAblumPlayActivity.class);
                    } else {//音频专辑
                        intent.setClass(context, AudioPlayActivity.class);
                    }
                    intent.putExtra("theme_id", mItem.getThemeId());
                    context.startActivity(intent);
                } else {//视频
                    intent.setClass(context, VideoPlayActivity.class);
                    intent.putExtra("detail", mItem);
                    intent.putExtra("moduleName", "视频");
                    intent.putExtra("video_id", mItem.getVideo_id());
                    context.startActivity(intent);
                }
                // A click event with id and title is logged after the screen starts, for every
                // item type.
                GSEventManager.getInstance(context).itemClickEvent(mItem.getVideo_id(), mItem.getVideo_title());

            });

            imvShare.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                VideoUtils.hookShare(v.getContext(), mItem, "视频");
            });
            cbPraise.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                Context mContext = v.getContext();
                // The box is disabled before the request is sent, so a second tap can't start
                // another request meanwhile. The box and the count view are passed to the request.
                cbPraise.setEnabled(false);
                new VideoPlayRequest(mContext, mItem).videoPraiseRequest(cbPraise.isChecked(), cbPraise, tvPraiseCount, "视频");
            });
        }

        /**
         * Must run on the UI thread with an Activity as the row's context, because setOrientation
         * below casts itemView's context to Activity.
         */
        @SuppressLint("CheckResult")
        private void bind(VideoItem item) {
            // A new listener each bind, capturing this item, so progress checks always use the
            // current item's pay data and not a recycled row's old item.
            listPlayer.setOnPlayListener(new OnPlayListener() {
                @Override
                public void showLoginTips() {

                }

                @Override
                public void onPlayProgress(int currentPosition) {//播放视频时实时监听播放进度

                    // Free types keep both overlays hidden for the whole of playback.
                    if (item.getPay_type() == 1 || item.getPay_type() == 0) {
                        linear_try_see.setVisibility(View.GONE);
                        frame_video_cover.setVisibility(View.GONE);
                        return;
                    }
                    //试看结束时暂停并显示付费遮罩
                    if (item.getIs_play() == 0) {

                        // Progress is checked against try minutes times 60. E.g. try_watch_time 3
                        // gives 180. At position 180 or beyond, the bar hides, the paid cover
                        // shows and playback pauses. At 179, only the bar shows.
                        if (currentPosition >= item.getTry_watch_time() * 60) {
                            linear_try_see.setVisibility(View.GONE);
                            frame_video_cover.setVisibility(View.VISIBLE);
                            listPlayer.onVideoPause();
                        } else {
                            linear_try_see.setVisibility(View.VISIBLE);
                            frame_video_cover.setVisibility(View.GONE);
                        }
                    } else {
                        // Playable paid items (is_play not 0) never show either overlay while
                        // playing.
                        linear_try_see.setVisibility(View.GONE);
                        frame_video_cover.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onPlaying() {
                    //播放时
                }
            });
            mItem = item;
            Context context = imvSource.getContext();
            // The orientation listener is made only when none exists. The item click listener
            // nulls it, so returning from a detail screen gets a fresh one here. If one exists, it
            // is just disabled.
            if (listPlayer.mOrientationEventListener == null) {
                listPlayer.setOrientation((Activity) itemView.getContext(), true, (enble) -> {
                    mOrientationUtils.setEnable(enble);
                });
            } else {
                listPlayer.mOrientationEventListener.disable();
            }
            tvSourceName.setText(AppInfoUtils.getAppName(imvSource.getContext()));
            tvSourceDate.setText(item.getTime());
            int favorNum = item.thumbsUpNumFront;
            tvPraiseCount.setText(String.valueOf(favorNum));

            Drawable praiseDrawable;
            // Any non-zero like_id counts as already praised. The selected icon is tinted with the
            // theme color using SRC_ATOP, so its shape is kept.
            if (item.getLike_id() != 0) {
                praiseDrawable = cbPraise.getResources().getDrawable(R.mipmap.ic_live_play_praise_selected);
                praiseDrawable.setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
            } else {
                praiseDrawable = cbPraise.getResources().getDrawable(R.mipmap.ic_live_play_right_praise);
            }
            cbPraise.setBackground(praiseDrawable);

            int commentCount = item.getComment_num();
            tvCommentCount.setText(String.valueOf(commentCount));

            // Uses scanNumFront, a different count from the scan_num sum that the player overlay
            // receives below.
            tvWatchCount.setText(String.valueOf(item.scanNumFront));

            RequestBuilder<Drawable> requestBuilder;
            AppConfig.Config config = AppConfiger.getInstance().getConfig(context);
            // Logo source order: siteLogoDetail, then siteLogo, then the app's own bitmap when
            // config is null or both strings are empty.
            if (config != null && !TextUtils.isEmpty(config.siteLogoDetail)) {
                requestBuilder = Glide.with(imvSource).load(config.siteLogoDetail);
            } else if (config != null && !TextUtils.isEmpty(config.siteLogo)) {
                requestBuilder = Glide.with(imvSource).load(config.siteLogo);
            } else {
                requestBuilder = Glide.with(imvSource).load(AppInfoUtils.getAppBitmap(context));
            }

            VideoPlayUtils.setMenuView(config, ivComment, tvCommentCount, tvPraiseCount, cbPraise, tvWatchCount, imvScan, imvSource, tvSourceName);
            // The request is applied only after setMenuView has run on the same views; the circle
            // crop comes from the shared mOptions.
            requestBuilder.apply(mOptions).into(imvSource);

            // The same cover view is reused on every bind and goes back into the player through
            // setThumbImageView. Android views can't be added to a second parent, so it is
            // detached from the old one first.
            if (mPlayerCover.getParent() != null) {
                ViewGroup viewGroup = (ViewGroup) mPlayerCover.getParent();
                viewGroup.removeView(mPlayerCover);
            }

            Glide.with(mPlayerCover).load(item.getVideo_img()).into(mPlayerCover);

            listPlayer.setParam(item);
            // Shown total adds the real and default counts. E.g. scan_num 120 and default_scan_num
            // 30 give "150".
            int totalScanNum = item.getScan_num() + item.getDefault_scan_num();
            listPlayer.setTimeAndCount(totalScanNum+"", item.getVideo_time());

            String playUrl;
            // Prefers the first transcoded stream. It falls back to video_src when the list is
            // null or empty, or when the first entry's url is empty.
            if (item.getTransCode() != null && !item.getTransCode().isEmpty() && !TextUtils.isEmpty(item.getTransCode().get(0).url)) {
                playUrl = item.getTransCode().get(0).url;
            } else {
                playUrl = item.getVideo_src();
            }
            // Setting a fixed tag and this row's adapter position lets the list-mode player tell
            // which row is playing. Touch gestures and caching are off, and build applies it all
            // to listPlayer.
            gsyVideoOptionBuilder.setThumbImageView(mPlayerCover)
                    .setIsTouchWiget(false)
                    .setIsTouchWigetFull(false)
                    .setCacheWithPlay(false)
                    .setPlayTag("video_player_list")
                    .setShowFullAnimation(false)
                    .setUrl(playUrl)
                    .setPlayPosition(getAdapterPosition())
                    .build(listPlayer);
        }

    }
}

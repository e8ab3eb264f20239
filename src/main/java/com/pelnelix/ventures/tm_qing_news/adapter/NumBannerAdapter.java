/*
 * Builds banner pages for Information items, which are either ads or regular entries. getItemView
 * creates a fresh page on each call. Ads take their image, title and tag from the first element of
 * advertisResps and open that ad on tap. Regular entries use informationImg and an optional
 * "[type]" title prefix, and "fslive" entries also get a live status badge with a countdown that
 * follows the view's attach state. needUpdate lets the caller skip rebuilding when the list is
 * unchanged, and the AppConfig read in the constructor supplies the color for the replay state.
 */
package com.pelnelix.ventures.tm_qing_news.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bravanex.android.banner.Adapter;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.devkit.pojo.AppConfig;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.common.AppConfiger;
import com.pelnelix.ventures.tm_qing_news.common.CommonUtils;
import com.pelnelix.ventures.tm_qing_news.common.NavigateUtils;
import com.pelnelix.ventures.tm_qing_news.common.Track;
import com.pelnelix.ventures.tm_qing_news.common.UIUtils;
import com.pelnelix.ventures.tm_qing_news.config.ServerConfig;
import com.pelnelix.ventures.tm_qing_news.pojo.AdvertisResp;
import com.pelnelix.ventures.tm_qing_news.pojo.Information;
import com.pelnelix.ventures.tm_qing_news.pojo.LiveModuleInfo;
import com.pelnelix.ventures.tm_qing_news.widget.RoundBackgroundColorSpan;

import java.util.List;

public class NumBannerAdapter extends Adapter<Information> {

    /**
     * Off by default; the ad tag shows only for ads, only when this is set, and only when the
     * first ad has a non-empty tag.
     */
    private boolean mEnableAdTag;
    /**
     * On by default; when false, the title view is GONE for both ads and regular items.
     */
    private boolean showTitle = true;

    /**
     * Read once at construction; its helpColor, when set, tints the badge of replayable live
     * items.
     */
    private AppConfig.Config config;

    public NumBannerAdapter(Context context) {
        config = AppConfiger.getInstance().getConfig(context);
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public void setmEnableAdTag(boolean mEnableAdTag) {
        this.mEnableAdTag = mEnableAdTag;
    }

    /**
     * True when the banner should be rebuilt: the current list is empty, or differs from the new
     * one element by element, in order.
     */
    public boolean needUpdate(List<Information> data) {
        List<Information> infos = getItems();
        if (infos.size() > 0) {
            // Order counts: current [A,B] and new [B,A] give true.
            if (!infos.equals(data)) {
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

    @Override
    public View getItemView(@NonNull ViewGroup parent, Information item,int pos) {
        // Called on every page creation, so Track.showItem runs again each time the same page is
        // rebuilt.
        Track.showItem(item.informationId);

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tm_qing_news_num_banner_item_layout, parent, false);
        ImageView mBannerImage = view.findViewById(R.id.banner_image);
        TextView mBannerTitleText = view.findViewById(R.id.banner_title_text);
        TextView mAdTag = view.findViewById(R.id.ad_tag);
        TextView tvStatus = view.findViewById(R.id.live_state);
        TextView liveDownTime = view.findViewById(R.id.live_down_time);

        final ImageView imvVip = view.findViewById(R.id.imv_vip);

        CommonUtils.setTextSpance(mBannerTitleText);
        CommonUtils.setVipIcon(imvVip, item.payType);

        view.setOnClickListener((view1) -> {
            AutoTrackerAgent.onViewClick(view1);

            // The branch is chosen from the item captured here, not from a position, so a tap
            // stays tied to the page it was built for. An ad with no advertisResps does nothing on
            // tap.
            if (item.isAdv == 1) {
                if (item.advertisResps != null && !item.advertisResps.isEmpty()) {
                    AdvertisResp advertisResp = item.advertisResps.get(0);
                    NavigateUtils.navigate2Ad(view.getContext(), advertisResp);
                }
            } else {
                NavigateUtils.navigate(view.getContext(), item);
            }
        });

        String url = null;
        // For an ad whose advertisResps is null or empty, url stays null and the title text is
        // left as inflated.
        if (item.isAdv == 1) {
            if (item.advertisResps != null && !item.advertisResps.isEmpty()) {
                url = item.advertisResps.get(0).getResource_url();
                if (showTitle) {
                    mBannerTitleText.setText(getAdTitle(mBannerTitleText.getContext(), item.advertisResps.get(0).getName(), item.advertisResps.get(0).getTag()));
                    mBannerTitleText.setVisibility(View.VISIBLE);
                } else {
                    mBannerTitleText.setVisibility(View.GONE);
                }
            }
        } else {
            if ("fslive".equals(item.moduleName)) {
                setLive(item, tvStatus, liveDownTime);
            } else {
                tvStatus.setVisibility(View.GONE);
                liveDownTime.setVisibility(View.GONE);
            }

            if (showTitle) {
                NavigateUtils.Type type = NavigateUtils.getNavigateType(parent.getContext(), item);
                // The prefix is skipped when top is 1 or when no navigate type is found; for
                // example, type name "A" with title "Title" gives "[A]Title".
                if (type != null && item.top != 1) {
                    mBannerTitleText.setText("[" + type.name + "]" + item.informationTitle);
                } else {
                    mBannerTitleText.setText(item.informationTitle);
                }
                mBannerTitleText.setVisibility(View.VISIBLE);
            } else {
                mBannerTitleText.setVisibility(View.GONE);
            }


            url = item.informationImg;
            // Only the first entry of a comma-separated list is loaded, so "a.jpg,b.jpg" gives
            // "a.jpg"; a value without a comma is used as it is.
            if (!TextUtils.isEmpty(item.informationImg) && item.informationImg.contains(",")) {
                String[] imgArr = item.informationImg.split(",");
                url = imgArr[0];
            }
        }
        Glide.with(mBannerImage).load(url).into(mBannerImage);

        if (item.isAdv == 1 && mEnableAdTag && item.advertisResps != null && !item.advertisResps.isEmpty()
                && !TextUtils.isEmpty(item.advertisResps.get(0).getTag())) {
            mAdTag.setText(item.advertisResps.get(0).getTag());
            mAdTag.setVisibility(View.VISIBLE);
        } else {
            mAdTag.setVisibility(View.GONE);
        }
        return view;
    }

    private void setLive(Information item, TextView tvStatus, TextView liveDownTime) {
        LiveModuleInfo moduleInfo = item.moduleInfo;
        if (moduleInfo != null) {
            tvStatus.setVisibility(View.VISIBLE);
            String status = UIUtils.getLiveState(tvStatus.getContext(), moduleInfo.startTime, moduleInfo.endTime);
            tvStatus.setText(status);
            // mutate gives this view its own drawable, so recoloring one badge does not change
            // other views that share the same background resource.
            GradientDrawable drawable = (GradientDrawable) tvStatus.getBackground().mutate();
            // The status string from UIUtils.getLiveState is matched against string resources to
            // pick a branch. The "after" state gets a fixed color and a countdown, "now" gets the
            // theme color, and any other state stays visible only when a playback URL exists.
            if (TextUtils.equals(tvStatus.getResources().getString(R.string.tm_qing_news_live_state_after), status)) {
                drawable.setColor(Color.parseColor("#F65656"));
                try {
                    // Runs for up to 86400 * 1000 ms, which is 24 hours, and ticks every 1000 ms.
                    // Each tick recomputes the remaining time from startTime instead of using
                    // millisUntilFinished.
                    CountDownTimer countDownTimer = new CountDownTimer(86400 * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            String remainingTime = UIUtils.getRemainingTime(moduleInfo.startTime, liveDownTime.getContext());
                            // Once the remaining text contains "00:00:00", the countdown view is
                            // hidden; otherwise it is shown with the new text.
                            if (remainingTime.contains("00:00:00")) {
                                liveDownTime.setVisibility(View.GONE);
                            } else {
                                liveDownTime.setText(remainingTime);
                                if (liveDownTime.getVisibility() != View.VISIBLE) {
                                    liveDownTime.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        @Override
                        public void onFinish() {

                        }
                    };
                    // The countdown runs only while the view is attached to a window.
                    if (liveDownTime.isAttachedToWindow()) {
                        countDownTimer.start();
                    }
                    // Starts the timer on each attach and cancels it on detach, so a page that
                    // scrolls back into view ticks again. CountDownTimer.start restarts from the
                    // full duration, which does not change the shown text because that text comes
                    // from startTime.
                    liveDownTime.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                        @Override
                        public void onViewAttachedToWindow(View v) {
                            countDownTimer.start();
                        }

                        @Override
                        public void onViewDetachedFromWindow(View v) {
                            countDownTimer.cancel();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (TextUtils.equals(tvStatus.getResources().getString(R.string.tm_qing_news_live_state_now), status)) {
                drawable.setColor(ServerConfig.getThemeColor(tvStatus.getContext()));
            } else {
                // The returned flag decides whether the badge stays visible in this remaining
                // state; without a playback URL it is hidden.
                boolean playBackUrl = UIUtils.getPlayBackUrl(item.moduleInfo);
                if (playBackUrl) {

                    if (this.config != null && !TextUtils.isEmpty(this.config.helpColor)) {
                        drawable.setColor(Color.parseColor(this.config.helpColor));
                    } else {
                        drawable.setColor(ServerConfig.getThemeColor(tvStatus.getContext()));
                    }

                } else {
                    tvStatus.setVisibility(View.GONE);
                }
            }
        } else {
            // With no moduleInfo, both the badge and the countdown are hidden.
            tvStatus.setVisibility(View.GONE);
            liveDownTime.setVisibility(View.GONE);
        }
    }

    /**
     * Puts a non-empty tag in front of the title and draws the rounded span over the first two
     * characters. A two-character tag such as "AB" is fully covered, while a longer tag is covered
     * only in its first two characters. Without a tag, the plain title is returned.
     */
    public SpannableString getAdTitle(Context context, String title, String tag) {

        SpannableString spannableString;
        if (!TextUtils.isEmpty(tag)) {
            spannableString = new SpannableString(tag + title);
            RoundBackgroundColorSpan span = new RoundBackgroundColorSpan(
                    context,
                    Color.parseColor("#cc000000"),
                    Color.parseColor("#ffffff"));
            spannableString.setSpan(span, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString = new SpannableString(title);
        }
        return spannableString;
    }
}

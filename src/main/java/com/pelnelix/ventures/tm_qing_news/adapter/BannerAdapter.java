/*
 * Builds one page view per Information item for a banner carousel. getItemView inflates the page,
 * sets the click target and the title, and picks an image URL, then styles the page by mStyle. Ad
 * items take their image, title and tag from the first entry of advertisResps. Other items use the
 * first comma-separated entry of informationImg, and "fslive" items also get a live-state badge
 * from setLive, which can run a countdown tied to the view's attach state. The rounded
 * RequestOptions exist only for style 2. config is loaded only by the two-argument constructor;
 * with the three-argument one it stays null, and setLive then uses the theme color for the replay
 * badge.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bravanex.android.banner.Adapter;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.devkit.pojo.AppConfig;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.common.AppConfiger;
import com.pelnelix.ventures.tm_qing_news.common.CommonUtils;
import com.pelnelix.ventures.tm_qing_news.common.NavigateUtils;
import com.pelnelix.ventures.tm_qing_news.common.RoundTransformation;
import com.pelnelix.ventures.tm_qing_news.common.Track;
import com.pelnelix.ventures.tm_qing_news.common.UIUtils;
import com.pelnelix.ventures.tm_qing_news.config.ServerConfig;
import com.pelnelix.ventures.tm_qing_news.pojo.AdvertisResp;
import com.pelnelix.ventures.tm_qing_news.pojo.Information;
import com.pelnelix.ventures.tm_qing_news.pojo.LiveModuleInfo;
import com.pelnelix.ventures.tm_qing_news.widget.RoundBackgroundColorSpan;

import java.util.List;

public class BannerAdapter extends Adapter<Information> {

    /**
     * Selects the page look in getItemView: 2 gives a rounded image and a page scaled to 90%
     * height, 4 shows otherTitle instead of titleText, 3 gives a gradient title background, and
     * any other value gives a translucent black title background.
     */
    private int mStyle;
    /**
     * Non-null only when the style is 2, and applied only in the style-2 branch, so the other
     * styles never pass null options to Glide.
     */
    private RequestOptions options;
    private AppConfig.Config config;
    private boolean mEnableAdTag;
    /**
     * Defaults to true and can be changed only through the three-argument constructor.
     */
    private boolean showTitle = true;


    public BannerAdapter(Context context, int style) {
        mStyle = style;
        if (style == 2) {
            // The corner radius is 5dp converted to pixels for the current screen density.
            options = new RequestOptions().transform(new RoundTransformation(CommonUtils.dip2px(context, 5)));
        }
        config = AppConfiger.getInstance().getConfig(context);
    }

    public BannerAdapter(Context context, int style,boolean showTitle) {
        mStyle = style;
        if (style == 2) {
            options = new RequestOptions().transform(new RoundTransformation(CommonUtils.dip2px(context, 5)));
        }
        this.showTitle = showTitle;
    }


    /**
     * Tag visibility is decided while a page is built, so the call affects only pages built after
     * it.
     */
    public void enableAdTag(boolean enable) {
        mEnableAdTag = enable;
    }

    /**
     * Returns true when the current list is empty or differs from the new one element by element,
     * in order. Example: current [A,B] and new [B,A] gives true, so a change of order alone
     * triggers an update.
     */
    public boolean needUpdate(List<Information> items) {
        List<Information> allItem = getItems();
        // The size check comes first, so an empty current list always asks for an update, even
        // when the new list is empty too.
        return allItem.size() <= 0 || !allItem.equals(items);
    }


    @Override
    public View getItemView(ViewGroup parent, Information item, int position) {
        // The impression is recorded each time the carousel asks for a page view, so counts follow
        // how often views are rebuilt.
        Track.showItem(item.informationId);
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tm_qing_news_banner_item, parent, false);
        ImageView bannerImage = ((ImageView) view.findViewById(R.id.banner_image));
        TextView titleText = (TextView) view.findViewById(R.id.banner_title_text);
        TextView adTag = (TextView) view.findViewById(R.id.ad_tag);
        ImageView vipIcon = view.findViewById(R.id.imv_vip);
        TextView liveState = (TextView) view.findViewById(R.id.live_state);
        TextView liveDownTime = (TextView) view.findViewById(R.id.live_down_time);
        TextView otherTitle = (TextView) view.findViewById(R.id.other_title);
        CommonUtils.setTextSpance(titleText);
        CommonUtils.setTextSpance(otherTitle);
        CommonUtils.setVipIcon(vipIcon,item.payType);

        // An ad item with a null or empty advertisResps ignores the click, while any other item
        // goes through the regular content navigation.
        view.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            if (item.isAdv == 1) {
                if (item.advertisResps != null && !item.advertisResps.isEmpty()) {
                    AdvertisResp advertisResp = item.advertisResps.get(0);
                    NavigateUtils.navigate2Ad(view.getContext(), advertisResp);
                }
            } else {
                NavigateUtils.navigate(view.getContext(), item);
            }
        });

        // url stays null for an ad item that has no advertisResps entries.
        String url = null;
        if (item.isAdv == 1) {
            if (item.advertisResps != null && !item.advertisResps.isEmpty()) {
                url = item.advertisResps.get(0).getResource_url();
                if (showTitle) {
                    // Both title views get the same text, and the style block further down decides
                    // which of them is shown.
                    titleText.setText(getAdTitle(titleText.getContext(), item.advertisResps.get(0).getName(), item.advertisResps.get(0).getTag()));
                    otherTitle.setText(getAdTitle(titleText.getContext(), item.advertisResps.get(0).getName(), item.advertisResps.get(0).getTag()));
                    titleText.setVisibility(View.VISIBLE);
                } else {
                    titleText.setVisibility(View.GONE);
                }
            }
        } else {
            // Only the "fslive" module gets the live badge; for every other item both live views
            // are hidden, so no badge or countdown is left showing.
            if ("fslive".equals(item.moduleName)) {
                setLive(item, liveState, liveDownTime);
            } else {
                liveState.setVisibility(View.GONE);
                liveDownTime.setVisibility(View.GONE);
            }
            if (showTitle) {
                NavigateUtils.Type navigateType = NavigateUtils.getNavigateType(parent.getContext(), item);
                // The type name is prefixed in brackets unless the item is pinned with top == 1.
                // Example: type name "Video" and title "News" give "[Video]News".
                if (navigateType != null && item.top!=1) {
                    titleText.setText("[" + navigateType.name + "]" + item.informationTitle);
                    otherTitle.setText("[" + navigateType.name + "]" + item.informationTitle);
                } else {
                    titleText.setText(item.informationTitle);
                    otherTitle.setText(item.informationTitle);
                }
                titleText.setVisibility(View.VISIBLE);
            } else {
                titleText.setVisibility(View.GONE);
            }

            // Only the first image of a comma list is shown. Example: "a.jpg,b.jpg" gives "a.jpg",
            // and a value without a comma, including null or empty, is used as it is.
            if (!TextUtils.isEmpty(item.informationImg) && item.informationImg.contains(",")) {
                String[] split = item.informationImg.split(",");
                url = split[0];
            } else {
                url = item.informationImg;
            }
        }
        if (mStyle == 2) {
            titleText.setBackgroundResource(R.drawable.tm_qing_news_banner_title_bg);
            Glide.with(bannerImage).load(url)
                    .apply(options).into(bannerImage);
            // Shrinks the page to 90% of its height, so neighbouring pages look set back.
            view.setScaleY(0.9f);
        } else if (mStyle == 4) {
            // INVISIBLE keeps titleText's space in the layout while otherTitle carries the text.
            // It also overrides the visibility chosen from showTitle above.
            titleText.setVisibility(View.INVISIBLE);
            otherTitle.setVisibility(View.VISIBLE);
            Glide.with(bannerImage).load(url).into(bannerImage);
        } else {
            if (mStyle == 3) {
                titleText.setBackgroundResource(R.drawable.tm_qing_news_banner_title_angle_gradient_bg);
            } else {
                // Black with alpha 0x88, about 53% opacity, so the image stays visible behind the
                // title.
                titleText.setBackgroundColor(Color.argb(0x88, 0x00, 0x00, 0x00));
            }
            Glide.with(bannerImage).load(url).into(bannerImage);
        }
        // The tag shows only when all four hold: an ad item, tags enabled, a non-empty
        // advertisResps, and a non-empty tag on its first entry.
        if (item.isAdv == 1 && mEnableAdTag && item.advertisResps != null && !item.advertisResps.isEmpty()
                && !TextUtils.isEmpty(item.advertisResps.get(0).getTag())) {
            adTag.setText(item.advertisResps.get(0).getTag());
            adTag.setVisibility(View.VISIBLE);
        } else {
            adTag.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * The badge case is chosen by comparing the text from UIUtils.getLiveState with string
     * resources, so it depends on that text matching those resources exactly.
     */
    private void setLive(Information item, TextView liveState, TextView liveDownTime) {

        LiveModuleInfo liveModuleInfo = item.moduleInfo;
        if (liveModuleInfo != null) {
            liveState.setVisibility(View.VISIBLE);
            String liveStateText = UIUtils.getLiveState(liveState.getContext(), liveModuleInfo.startTime, liveModuleInfo.endTime);
            liveState.setText(liveStateText);
            // mutate() gives this view its own copy of the drawable, so recoloring one page's
            // badge does not recolor others built from the same resource. The cast requires the
            // badge background to be a GradientDrawable.
            GradientDrawable background = (GradientDrawable) liveState.getBackground().mutate();
            if (TextUtils.equals(liveState.getResources().getString(R.string.tm_qing_news_live_state_after),liveStateText)) {
                background.setColor(Color.parseColor("#F65656"));
                try {
                    // Runs for at most 86400000 ms, which is 24 hours, ticking every 1000 ms. Each
                    // tick recomputes the remaining time from startTime rather than from
                    // millisUntilFinished, so the text follows the clock.
                    CountDownTimer timer = new CountDownTimer(86400000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            String remainingTime = UIUtils.getRemainingTime(liveModuleInfo.startTime,
                                    liveDownTime.getContext());
                            // Once the remaining text contains "00:00:00", the countdown view is
                            // hidden instead of showing zero.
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
                    // The timer runs only while the view is attached. Each attach cancels and
                    // restarts a full run, and a detach stops the ticks for pages that have left
                    // the screen.
                    liveDownTime.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                        @Override
                        public void onViewAttachedToWindow(View v) {
                            timer.cancel();
                            timer.start();
                        }

                        @Override
                        public void onViewDetachedFromWindow(View v) {
                            timer.cancel();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (TextUtils.equals(liveState.getResources().getString(R.string.tm_qing_news_live_state_now),liveStateText)) {
                background.setColor(ServerConfig.getThemeColor(liveState.getContext()));

            } else {

                // For the remaining state the badge shows only when a playback URL is reported. It
                // uses helpColor when a config with a non-empty helpColor exists, and the theme
                // color otherwise.
                if (UIUtils.getPlayBackUrl(item.moduleInfo)) {
                    if (config != null && !TextUtils.isEmpty(config.helpColor)) {
                        background.setColor(Color.parseColor(config.helpColor));
                    } else {
                        background.setColor(ServerConfig.getThemeColor(liveState.getContext()));
                    }
                } else {
                    liveState.setVisibility(View.GONE);
                }

            }
        } else {
            liveState.setVisibility(View.GONE);
            liveDownTime.setVisibility(View.GONE);

        }

    }

    /**
     * The tag is placed in front of the title, and the span covers only the tag characters.
     * Example: tag "Ad" and title "Sale" give "AdSale" with the span over 0..2. An empty tag
     * returns the bare title.
     */
    public SpannableString getAdTitle(Context context, String title, String tag) {
        if (!TextUtils.isEmpty(tag)) {
            SpannableString spannableString = new SpannableString(tag + title);
            spannableString.setSpan(new RoundBackgroundColorSpan(context, Color.parseColor("#cc000000"), Color.parseColor("#ffffff")), 0, tag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
        return new SpannableString(title);
    }


}

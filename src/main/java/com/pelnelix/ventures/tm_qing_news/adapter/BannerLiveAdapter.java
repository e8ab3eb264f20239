/*
 * Builds banner pages for Information items, with the live state written into the title as a
 * colored prefix span instead of a separate badge. getItemView sets the click target and the title
 * text and picks the image URL. It then applies mStyle: style 2 writes titles into titleText,
 * while other styles use otherTitle. Styles 2 and 5 can show a circular head icon with the plate
 * name. The setters for title, head, icon and plate name are read while each page is built, so
 * they must be called before the carousel asks for pages. Once icon is empty it is replaced by the
 * config's siteLogo and keeps that value.
 */
package com.pelnelix.ventures.tm_qing_news.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.pelnelix.ventures.tm_qing_news.common.CropCircleTransformation;
import com.pelnelix.ventures.tm_qing_news.common.NavigateUtils;
import com.pelnelix.ventures.tm_qing_news.common.RoundTransformation;
import com.pelnelix.ventures.tm_qing_news.common.Track;
import com.pelnelix.ventures.tm_qing_news.common.UIUtils;
import com.pelnelix.ventures.tm_qing_news.config.ServerConfig;
import com.pelnelix.ventures.tm_qing_news.pojo.AdvertisResp;
import com.pelnelix.ventures.tm_qing_news.pojo.Information;
import com.pelnelix.ventures.tm_qing_news.widget.RoundBackgroundColorSpan;
import com.pelnelix.ventures.tm_qing_news.widget.label.TopSpan;

import java.util.List;

public class BannerLiveAdapter extends Adapter<Information> {
    /**
     * Styles 2 and 5 get rounded images and optional head icons; style 2 also scales the page to
     * 90% height, and all other values use plain images with a translucent title background.
     */
    private int mStyle;
    private RequestOptions options;
    private boolean mEnableAdTag;
    private boolean showTitle = true;//是否显示标题
    /**
     * Only the value 1 shows the head; the default 0 hides it.
     */
    private int isShowHead;//是否显示头像
    private String icon;//头像
    private String plateName;//栏目名称
    private AppConfig.Config appConfig;

    public BannerLiveAdapter(Context context, int style) {
        mStyle = style;
        if (style == 2 || style == 5) {
            // The rounded corners are 8dp in pixels, created only for the two styles whose
            // branches apply options.
            options = new RequestOptions().transform(new RoundTransformation(CommonUtils.dip2px(context, 8)));
        }
        // Read once here; getItemView later reads siteLogo from it as the fallback head icon.
        appConfig = AppConfiger.getInstance().getConfig(context);

    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public void setIsShowHead(int isShowHead) {
        this.isShowHead = isShowHead;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setPlateName(String plateName) {
        this.plateName = plateName;
    }

    public void enableAdTag(boolean enable) {
        mEnableAdTag = enable;
    }

    /**
     * True when the current list is empty or differs from the new one element by element, in
     * order. A reordered list with the same items returns true.
     */
    public boolean needUpdate(List<Information> items) {
        List<Information> allItem = getItems();
        // The size check comes first, so an empty current list always asks for an update.
        return allItem.size() <= 0 || !allItem.equals(items);
    }


    @Override
    public View getItemView(ViewGroup parent, Information item, int position) {
        // An impression is recorded every time a page view is built.
        Track.showItem(item.informationId);
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tm_qing_news_banner_live_item, parent, false);

        ImageView bannerImage = ((ImageView) view.findViewById(R.id.banner_image));
        TextView titleText = (TextView) view.findViewById(R.id.banner_title_text);
        TextView adTag = (TextView) view.findViewById(R.id.ad_tag);
        ImageView typeLogo = (ImageView) view.findViewById(R.id.type_logo);
        TextView typeName = (TextView) view.findViewById(R.id.type_name);
        TextView otherTitle = (TextView) view.findViewById(R.id.other_title);
        ImageView vipIcon = view.findViewById(R.id.imv_vip);

        CommonUtils.setTextSpance(titleText);
        CommonUtils.setTextSpance(otherTitle);
        CommonUtils.setVipIcon(vipIcon,item.payType);

        // Ad items without advertisResps entries ignore the click, while all other items use
        // regular content navigation.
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

        String url = null;
        if (item.isAdv == 1) {
            if (item.advertisResps != null && !item.advertisResps.isEmpty()) {
                url = item.advertisResps.get(0).getResource_url();
                if (showTitle) {
                    // Style 2 writes into titleText and every other style into otherTitle; the
                    // final visibility is set in the style block below.
                    if (mStyle == 2) {
                        titleText.setText(getAdTitle(titleText.getContext(), item.advertisResps.get(0).getName(), item.advertisResps.get(0).getTag()));
                    } else {
                        otherTitle.setText(getAdTitle(titleText.getContext(), item.advertisResps.get(0).getName(), item.advertisResps.get(0).getTag()));
                    }
                } else {
                    titleText.setVisibility(View.GONE);
                    otherTitle.setVisibility(View.GONE);
                }
            }
        } else {
            if ("fslive".equals(item.moduleName)) {
                if (item.moduleInfo != null) {
                    if (mStyle == 2) {
                        // A status of 1 or 2, or an available playback URL, gets a state prefix
                        // from setLive; otherwise the plain title is used.
                        if (item.moduleInfo.status == 1 || item.moduleInfo.status == 2 || UIUtils.getPlayBackUrl(item.moduleInfo)) {
                            setLive(item.moduleInfo.status, titleText, item.informationTitle);
                        } else {
                            titleText.setText(item.informationTitle);
                        }
                        titleText.setVisibility(View.VISIBLE);
                    } else {
                        if (item.moduleInfo.status == 1 || item.moduleInfo.status == 2 || UIUtils.getPlayBackUrl(item.moduleInfo)) {
                            setLive(item.moduleInfo.status, otherTitle, item.informationTitle);
                        } else {
                            otherTitle.setText(item.informationTitle);
                        }
                        // In non-2 styles this visibility can be changed again by the style block,
                        // which for style 5 matches it and for other styles leaves it.
                        otherTitle.setVisibility(showTitle ? View.VISIBLE : View.GONE);
                    }
                } else {
                    // Without moduleInfo the plain title is set regardless of showTitle, and its
                    // visibility is left to the style block.
                    if (mStyle == 2) {
                        titleText.setText(item.informationTitle);
                    } else {
                        otherTitle.setText(item.informationTitle);
                    }
                }

            } else {
                if (showTitle) {
                    String title = item.informationTitle;
                    if (mStyle == 2) {
                        titleText.setText(title);
                    } else {
                        otherTitle.setText(title);
                    }
                } else {
                    titleText.setVisibility(View.GONE);
                    otherTitle.setVisibility(View.GONE);
                }

            }

            // Only the first entry of a comma-separated image list is loaded; for example
            // "a.jpg,b.jpg" gives "a.jpg".
            if (!TextUtils.isEmpty(item.informationImg) && item.informationImg.contains(",")) {
                String[] split = item.informationImg.split(",");
                url = split[0];
            } else {
                url = item.informationImg;
            }
        }
        if (mStyle == 2) {
            if (!showTitle) {
                typeLogo.setVisibility(View.GONE);
                typeName.setVisibility(View.GONE);
                titleText.setVisibility(View.GONE);
                otherTitle.setVisibility(View.GONE);
            } else {
                titleText.setVisibility(View.VISIBLE);
                otherTitle.setVisibility(View.GONE);
                if (TextUtils.isEmpty(icon)) {
                    // This writes the field, so the siteLogo fallback stays for every later page,
                    // and setIcon is needed to change it.
                    icon = appConfig.siteLogo;
                }
                if (isShowHead == 1) {
                    // The head icon is cropped to a circle, and the plate name shows beside it.
                    Glide.with(view.getContext()).load(icon).apply(new RequestOptions().transform(new CropCircleTransformation())).into(typeLogo);
                    typeName.setText(plateName);
                    typeLogo.setVisibility(View.VISIBLE);
                    typeName.setVisibility(View.VISIBLE);
                } else {
                    typeLogo.setVisibility(View.GONE);
                    typeName.setVisibility(View.GONE);
                }

            }

            Glide.with(bannerImage).load(url)
                    .apply(options).into(bannerImage);
            // The page is shrunk to 90% height, so the neighbouring pages look set back.
            view.setScaleY(0.9f);
        } else if (mStyle == 5) {
            if (!showTitle) {
                titleText.setVisibility(View.GONE);
                otherTitle.setVisibility(View.GONE);
                typeLogo.setVisibility(View.GONE);
                typeName.setVisibility(View.GONE);
            } else {
                titleText.setVisibility(View.GONE);
                otherTitle.setVisibility(View.VISIBLE);
            }
            // The fallback runs even when the head is hidden, so icon holds siteLogo from then on.
            if (TextUtils.isEmpty(icon)) {
                icon = appConfig.siteLogo;
            }

            if (showTitle && isShowHead == 1) {
                Glide.with(view.getContext()).load(icon).apply(new RequestOptions().transform(new CropCircleTransformation())).into(typeLogo);
                typeName.setText(plateName);
                typeLogo.setVisibility(View.VISIBLE);
                typeName.setVisibility(View.VISIBLE);
            } else {
                typeLogo.setVisibility(View.GONE);
                typeName.setVisibility(View.GONE);
            }
            Glide.with(bannerImage).load(url)
                    .apply(options).into(bannerImage);
        } else {
            // Other styles never show the head and load the image without rounded options.
            typeLogo.setVisibility(View.GONE);
            typeName.setVisibility(View.GONE);
            titleText.setBackgroundColor(Color.argb(0x88, 0x00, 0x00, 0x00));
            Glide.with(bannerImage).load(url).into(bannerImage);
        }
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
     * The label is chosen by status: 1 uses the "after" string on a fixed color, 2 uses a "·" plus
     * the "now" string on the theme color, and anything else uses the "before" string on
     * helpColor. The TopSpan covers only the label. Example: a "now" string of length 4 gives a
     * span over 0..5, including the dot.
     */
    private void setLive(int status, TextView view, String informationTitle) {

        if (status == 1) {
            String live_state_after = view.getResources().getString(R.string.tm_qing_news_live_state_after);
            String title=live_state_after + informationTitle;
            SpannableString spannableString = new SpannableString(title);
            int color = Color.parseColor("#F65656");
            spannableString.setSpan(new TopSpan(view.getContext(), color, Color.WHITE), 0, live_state_after.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setText(spannableString);
        } else if (status == 2) {
            String live_state_now = "·" +view.getResources().getString(R.string.tm_qing_news_live_state_now);
            String title=live_state_now + informationTitle;
            SpannableString spannableString = new SpannableString(title);
            int color = ServerConfig.getThemeColor(view.getContext());
            spannableString.setSpan(new TopSpan(view.getContext(), color, Color.WHITE), 0, live_state_now.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setText(spannableString);

        } else {
            String live_state_before = view.getResources().getString(R.string.tm_qing_news_live_state_before);
            String title=live_state_before + informationTitle;
            SpannableString spannableString = new SpannableString(title);
            Context appCompatActivity = view.getContext();
            int color;
            try {
                // If reading or parsing helpColor throws, for instance because it is missing or
                // not a valid color string, the theme color is used instead.
                color = Color.parseColor(AppConfiger.getInstance().getConfig(appCompatActivity).helpColor);
            } catch (Exception e) {
                color = ServerConfig.getThemeColor(view.getContext());
            }
            spannableString.setSpan(new TopSpan(view.getContext(), color, Color.WHITE), 0, live_state_before.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setText(spannableString);
        }
    }

    /**
     * The tag is placed in front of the title with the span over the tag only; for example, tag
     * "Ad" and title "Sale" give "AdSale" with the span over 0..2. An empty tag returns the bare
     * title.
     */
    public SpannableString getAdTitle(Context context, String title, String tag) {
        SpannableString spannableString;
        if (!TextUtils.isEmpty(tag)) {
            spannableString = new SpannableString(tag + title);
            spannableString.setSpan(new RoundBackgroundColorSpan(context, Color.parseColor("#cc000000"), Color.parseColor("#ffffff")), 0, tag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
        return new SpannableString(title);
    }
}

/*
 * Binds one MainPojo feed entry onto a card layout shared by the item binders' view holders. The
 * constructor looks up the views, reads the theme colour and the community config once, and sets
 * up two clicks: the avatar opens the author's profile and the card opens the entry's detail page.
 * Both click handlers read the mainPojo field when the tap happens, so the binder must assign
 * mainPojo before calling setView. setView fills in the title, the author or group line, the
 * counters and the topic chips. Subclasses add their own image views and use setStyleImage to load
 * them.
 */
package com.ixnevex.community.binder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nex3z.flowlayout.FlowLayout;
import com.ixnevex.community.R;
import com.ixnevex.community.bean.TopicResp;
import com.ixnevex.community.pojo.ConfigData;
import com.ixnevex.community.pojo.MainPojo;
import com.ixnevex.community.pojo.RemindPojo;
import com.ixnevex.community.ui.activity.PersonalActivity;
import com.ixnevex.community.utils.CommunityUtils;
import com.ixnevex.community.utils.GlideUtils;
import com.ixnevex.community.utils.JumpUtils;
import com.ixnevex.community.utils.Track;
import com.ixnevex.community.utils.UITools;
import com.ixnevex.community.utils.XRatioImageView;
import com.ixnevex.community.view.CenterImageSpan;
import com.ixnevex.fc.android.sdk.core.config.Config;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Entry currently bound to this holder. The binder sets it before setView, and the avatar and
     * card click listeners read it again on each tap.
     */
    public MainPojo mainPojo;

    private TextView start_time, text_share, text_collection,text_from;
    private TextView text_msg;
    private ImageView image_more, iv_icon;
    private TextView createTime;
    private Context context;
    public TextView tv_title;
    /**
     * When true, a pinned entry (isTop == 1) gets an icon in front of its title.
     */
    private boolean isShowSelect;
    private TextView tvCreateName;
    private FlowLayout flowLayout;
    private LinearLayout linearStatistics;
    private TextView tvUserName;
    private ImageView ivTopIcon;
    /**
     * Read once per holder and may be null; in that case the topic chips fall back to fixed
     * colours.
     */
    private ConfigData configData;

    public BaseViewHolder(View view, boolean showSelect) {
        super(view);
        isShowSelect = showSelect;
        context = view.getContext();
        image_more = (ImageView) view.findViewById(R.id.image_more);
        iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
        createTime = (TextView) view.findViewById(R.id.create_time);
        start_time = (TextView) view.findViewById(R.id.start_time);
        text_from = (TextView) view.findViewById(R.id.text_from);
        // The group name is drawn in the app's theme colour rather than the colour set in the
        // layout.
        text_from.setTextColor(Config.getInstance().getThemeColor());
        text_msg = (TextView) view.findViewById(R.id.text_msg);

        text_share = (TextView) view.findViewById(R.id.text_share);
        text_collection = (TextView) view.findViewById(R.id.text_collection);
        linearStatistics = (LinearLayout) view.findViewById(R.id.linear_statistics);
        tv_title = (TextView)view.findViewById(R.id.tv_title);
        tvCreateName=(TextView) view.findViewById(R.id.tv_create_name);
        flowLayout = view.findViewById(R.id.flowLayout);
        tvUserName = (TextView) view.findViewById(R.id.tv_user_name);
        ivTopIcon =(ImageView) view.findViewById(R.id.iv_top_icon);
        configData = CommunityUtils.getConfigData(view.getContext());

        // tv_title is null-checked here and in setView, so a layout without R.id.tv_title still
        // binds.
        if (tv_title != null)
            UITools.setTextSpance(tv_title);
        // Passes the bound entry's matrixId to PersonalActivity under the "matrix_id" extra.
        iv_icon.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            Intent intent = new Intent(context, PersonalActivity.class);
            intent.putExtra("matrix_id", mainPojo.matrixId);
            view.getContext().startActivity(intent);
        });
        view.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            JumpUtils.navigageDetails(context, mainPojo);
        });
    }

    /**
     * Rebuilds every part of the card from mainPojo. Each branch sets visibility both ways,
     * because recycled holders still show whatever the previous entry left.
     */
    public void setView() {
        //埋点setItem
        Track.showItem(mainPojo.id);
        GlideUtils.loadCircleImage(context, UITools.getHeadPicString(mainPojo.matrixLogo), iv_icon);

        String tempTitle = "";
        if (tv_title != null) {
            if (!TextUtils.isEmpty(mainPojo.title)) {
                tempTitle = mainPojo.title;
                int offset = 0;
                SpannableString tempSpan;
                if (mainPojo.isTop == 1 && isShowSelect) {
                    // Two spaces are prepended for a pinned title, so mention positions found in
                    // the plain title are shifted by 2 to land on the same characters.
                    offset = 2;
                    tempSpan =new SpannableString("  " + tempTitle);
                    CenterImageSpan imageSpan = new CenterImageSpan(itemView.getContext(), R.mipmap.fc_community_top_icon, 2);
                    // The icon replaces only the first space; the second space separates the icon
                    // from the title text.
                    tempSpan.setSpan(imageSpan, 0, 1, Spannable.SPAN_MARK_MARK);
                }else {
                    tempSpan =new SpannableString(tempTitle);
                }

                if (tempTitle.contains("@")) {
                    // Highlight each mentioned member's "@nickname" in the title
                    for (RemindPojo remindPojo : mainPojo.remindMembers) {
                        // Only the first occurrence of each "@nickname" is coloured. For example,
                        // in "Hi @Ann", start is 3 and the span ends at 3+3+1 = 7. With the pin
                        // prefix the span becomes 5..9 in "  Hi @Ann", which still covers "@Ann".
                        int start = tempTitle.indexOf("@" + remindPojo.member_nickname);
                        if (start >= 0) {
                            tempSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#6175A5")),start+offset, start + remindPojo.member_nickname.length() + 1+offset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    tv_title.setText(tempSpan);
                } else {
                    tv_title.setText(tempSpan);
                }
                tv_title.setVisibility(View.VISIBLE);
            } else {
                tv_title.setVisibility(View.GONE);
            }
        }


        // With a group name, the card shows the group, the creator and start_time. Without one, it
        // shows the user name and createTime, and start_time goes INVISIBLE so it keeps its space.
        if (!TextUtils.isEmpty(mainPojo.groupName)){
            text_from.setVisibility(View.VISIBLE);
            tvCreateName.setVisibility(View.VISIBLE);
            start_time.setVisibility(View.VISIBLE);
            tvUserName.setVisibility(View.GONE);
            createTime.setVisibility(View.GONE);
            text_from.setText(mainPojo.groupName);
            tvCreateName.setText(mainPojo.matrixName);
            start_time.setText(mainPojo.format_state_time);
        }else {
            createTime.setText(mainPojo.format_state_time);
            tvUserName.setText(mainPojo.matrixName);
            start_time.setVisibility(View.INVISIBLE);
            createTime.setVisibility(View.VISIBLE);
            text_from.setVisibility(View.GONE);
            tvCreateName.setVisibility(View.GONE);
            tvUserName.setVisibility(View.VISIBLE);
        }
        // Counts are shown as plain numbers with no formatting.
        text_msg.setText(String.valueOf(mainPojo.commentNum));
        text_share.setText(String.valueOf(mainPojo.forwardNum));
        text_collection.setText(String.valueOf(mainPojo.likeNum));


        if (mainPojo.topics != null && mainPojo.topics.size() > 0) {
            flowLayout.setVisibility(View.VISIBLE);
            // Clears chips added for a previously bound entry before adding this entry's topics.
            flowLayout.removeAllViews();
            for (TopicResp topicResp : mainPojo.topics) {

                // Each chip is inflated without a parent and then added to the FlowLayout below.
                TextView topic = (TextView) LayoutInflater.from(itemView.getContext()).inflate(R.layout.fc_community_items_bottom_topic, null);
                topic.setText(String.format(itemView.getResources().getString(R.string.fc_community_topic_string), topicResp.name));

                // The chip's background must be a GradientDrawable so its fill colour can be
                // changed.
                GradientDrawable bg = (GradientDrawable) topic.getBackground();
                // Config colours are used when set; an empty value or a null config falls back to
                // the fixed background and text colours.
                if(configData!=null){
                    if (!TextUtils.isEmpty(configData.topicFontBgColor)) {
                        //bg背景色
                        bg.setColor(Color.parseColor(configData.topicFontBgColor));
                    } else {
                        bg.setColor(Color.parseColor("#FFEBEB"));
                    }
                    topic.setBackground(bg);
                    if (!TextUtils.isEmpty(configData.topicFontColor)) {
                        //字体颜色
                        topic.setTextColor(Color.parseColor(configData.topicFontColor));
                    } else {
                        topic.setTextColor(Color.parseColor("#FF271E"));
                    }
                }else{
                    bg.setColor(Color.parseColor("#FFEBEB"));
                    topic.setBackground(bg);
                    topic.setTextColor(Color.parseColor("#FF271E"));
                }

                topic.setOnClickListener(v -> {
                    AutoTrackerAgent.onViewClick(v);
                    // Opens the topic page for the id of the chip that was tapped.
                    JumpUtils.navigateTopic(itemView.getContext(), topicResp.id);

                });
                flowLayout.addView(topic);
            }
        } else {
            flowLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fixes the image view's ratio at 1.77 before loading the url, so every image cell keeps the
     * same shape whatever the picture's size.
     */
    public void setStyleImage(XRatioImageView imageView, String url) {
        imageView.setRatio(1.77f);
        GlideUtils.nornalImage(itemView.getContext(), url, imageView);
    }
}

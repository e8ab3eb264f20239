/*
 * Binds one news-style list row. The row shows a title, an optional publish time, an author line
 * and a thumbnail, plus marks for video, pinned and original items and an optional source and
 * click count. setImageSize fixes the thumbnail at 110×83 dp, and setModuleData fixes the source
 * cut-off at five characters. setData combines these with display flags from the base holder, such
 * as showDate, showSource, showClickNum and isShowTopHideTime. In card style, the last row gets a
 * bottom card background and loses its divider, while other rows get the side background and keep
 * the divider.
 */
package com.zenbefen.android.factory.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenbefen.android.factory.bean.StyleListBean;
import com.zenbefen.android.factory.modstyleliststyle3.R;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;
import com.zenbefen.android.factory.variables.StyleListStyle3Variable;
import com.zenbefen.android.util.DataConvertUtil;
import com.zenbefen.android.util.SizeUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Map;

/**
 * 列表样式13
 */
public class StyleListStyle3ViewHolder13 extends StyleListStyle3BaseHolder {
    private LinearLayout style3_list_item_layout;
    private LinearLayout style_list_item_layout_parant;
    private View style_list_Line;//分割线
    private RoundedImageView style3_list_index_iv;
    /**
     * Longest source shown in full. Longer sources are cut to this many characters and an ellipsis
     * is added.
     */
    private int sourceDefaultLength;

    public StyleListStyle3ViewHolder13(Context mContext, ViewGroup aParent) {
        super(mContext, R.layout.style3_list_item13, aParent);
    }

    @Override
    public void setImageSize() {
        imgWidth = SizeUtils.dp2px(110);
        imgHeight = SizeUtils.dp2px(83);
    }

    @Override
    public void setModuleData(Map<String, String> moduleData) {
        super.setModuleData(moduleData);
        // Fixed at 5 after the base call, whatever the module data holds.
        sourceDefaultLength = 5;
    }

    @Override
    public void initView() {
        super.initView();
        style3_list_item_layout = (LinearLayout) retrieveView(R.id.style_list_item_layout);
        style_list_item_layout_parant = (LinearLayout) retrieveView(R.id.style_list_item_layout_parant);
        style_list_Line = retrieveView(R.id.style_list_Line);
        style3_list_index_iv = (RoundedImageView) retrieveView(R.id.style_list_index_iv);
    }

    @Override
    public void setData(StyleListBean aBean) {
        super.setData(aBean);
        setTextView(R.id.style_list_title_tv, aBean.getTitle());
        String time = "";
        // The time is formatted only when showDate is exactly "1". Otherwise an empty string is
        // written into the time view.
        if (TextUtils.equals(showDate, "1")) {
            time = DataConvertUtil.standard_MixList(aBean.getPublish_time(), "yyyy-MM-dd HH:mm:ss");
        }
        setTextView(R.id.style_list_time, time);
        setTextView(R.id.style_list_author, aBean.getAuthor());
        // The plain author written just above is overwritten with the 作者： prefix when it is
        // non-empty.
        if (!TextUtils.isEmpty(aBean.getAuthor())) {
            setVisibiity(R.id.style_list_author, true);
            setTextView(R.id.style_list_author, "作者：" + aBean.getAuthor());
        } else {
            setInVisibiity(R.id.style_list_author, false);
        }

        // Any exception from the visibility change or image load is printed and binding continues,
        // so one bad image URL does not leave the rest of the row unbound.
        try {
            if (Util.isEmpty(aBean.getImgUrl())) {
                Util.setVisibility(style3_list_index_iv, View.GONE);
            } else {
                Util.setVisibility(style3_list_index_iv, View.VISIBLE);
                ImageLoaderUtil.loadingImg(mContext, aBean.getImgUrl(), style3_list_index_iv, ImageLoaderUtil.loading_400, imgWidth, imgHeight);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only items whose module id is "vod" show the video sign.
        if (TextUtils.equals(aBean.getModule_id(), "vod")) {
            setVisibiity(R.id.style_list_video_sign, true);
        } else {
            setVisibiity(R.id.style_list_video_sign, false);
        }

        // Any non-empty is_top other than "0" counts as pinned. The time is hidden for pinned
        // rows when isShowTopHideTime is set, and shown otherwise.
        if (!Util.isEmpty(aBean.getIs_top()) && !TextUtils.equals("0", aBean.getIs_top())) {
            if (isShowTopHideTime) {
                setVisibiity(R.id.style_list_time, false);
            } else {
                setVisibiity(R.id.style_list_time, true);
            }
            setVisibiity(R.id.style_list_top, true);
        } else {
            setVisibiity(R.id.style_list_top, false);
            setVisibiity(R.id.style_list_time, true);
        }
        // The original mark uses the same test as the pinned check: any non-empty value other than
        // "0".
        if (!Util.isEmpty(aBean.getIs_original()) && !TextUtils.equals("0", aBean.getIs_original())) {
            setVisibiity(R.id.style_list_original, true);
        } else {
            setVisibiity(R.id.style_list_original, false);
        }
        if (showSource && !TextUtils.isEmpty(aBean.getSource())) {
            String source = aBean.getSource();
            // Example: the source "ABCDEFG" has length 7, which is more than 5, so it becomes
            // "ABCDE...". A source of exactly five characters is shown unchanged.
            if (source.length() > sourceDefaultLength) {
                source = source.substring(0, sourceDefaultLength);
                source = source + "...";
            }
            setTextView(R.id.style_list_source, source);
            setVisibiity(R.id.style_list_source, true);
        } else {
            setVisibiity(R.id.style_list_source, false);
        }

        // When showClickNum is off, the whole click-count group is hidden and its text is left as
        // it was.
        if (showClickNum) {
            setTextView(R.id.style_list_click_num, aBean.getClick_num());
            setVisibiity(R.id.style_list_click_num_ll, true);
        } else {
            setVisibiity(R.id.style_list_click_num_ll, false);
        }

        if (StyleListStyle3Variable.isCardStyle) {
            if (aBean.isLast()) {
                if (style3_list_item_layout != null) {
                    style3_list_item_layout.setBackgroundResource(R.drawable.style3_list_card_bg_bottom);
                }
                if (style_list_Line != null) {
                    style_list_Line.setVisibility(View.GONE);
                }
            } else {
                if (style3_list_item_layout != null) {
                    style3_list_item_layout.setBackgroundResource(R.drawable.style3_list_card_bg_lr);
                }
                if (style_list_Line != null) {
                    style_list_Line.setVisibility(View.VISIBLE);
                }
            }

            // The side padding is applied only in card style, with the same shared value on both
            // sides.
            if (style_list_item_layout_parant != null) {
                style_list_item_layout_parant.setPadding(StyleListStyle3Variable.leftAndRightPadding, 0, StyleListStyle3Variable.leftAndRightPadding, 0);
            }
        }
    }
}

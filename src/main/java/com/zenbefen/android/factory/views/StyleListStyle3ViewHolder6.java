/*
 * Binds one news item as a single thumbnail beside its title, with optional publish time, source
 * and click count. setImageSize makes the thumbnail a fixed share of screen width, and initView
 * sizes the image container and image from it before any data arrives. setData fills the texts and
 * hides the thumbnail when the item has no image URL. In card mode it also picks the card
 * background and divider for the item's position. The inherited flags showDate, showSource and
 * showClickNum decide which parts appear.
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
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.variables.StyleListStyle3Variable;
import com.zenbefen.android.util.DataConvertUtil;

/**
 * 样式——单图
 */
public class StyleListStyle3ViewHolder6 extends StyleListStyle3BaseHolder {

    private LinearLayout style3_list_item_layout;
    private LinearLayout style_list_item_layout_parant;
    private View style_list_Line;

    public StyleListStyle3ViewHolder6(Context mContext, ViewGroup parent) {
        super(mContext, R.layout.style3_list_item6, parent);
    }

    @Override
    public void initView() {
        super.initView();

        // The container around the image takes the same height as the image, which needs
        // setImageSize to have run first.
        retrieveView(R.id.style_list_rl).getLayoutParams().height = imgHeight;
        retrieveView(R.id.style_list_index_iv).getLayoutParams().width = imgWidth;
        retrieveView(R.id.style_list_index_iv).getLayoutParams().height = imgHeight;

        style3_list_item_layout = (LinearLayout) retrieveView(R.id.style_list_item_layout);
        style_list_item_layout_parant = (LinearLayout) retrieveView(R.id.style_list_item_layout_parant);
        style_list_Line = retrieveView(R.id.style_list_Line);
    }

    @Override
    public void setImageSize() {
        super.setImageSize();
        // The thumbnail is 28% of the screen width and its height is three quarters of that, both
        // truncated. A 1080px width gives 302 by 226.
        imgWidth = (int) (Variable.WIDTH * 0.28);
        imgHeight = (int) (imgWidth * 0.75);
    }

    @Override
    public void setData(StyleListBean bean) {
        // bean is dereferenced below without a null check, so callers must pass a non-null item.
        super.setData(bean);

        setTextView(R.id.style_list_title_tv, bean.getTitle());
        String time = "";

        // Time is formatted only when showDate is the string "1"; otherwise the empty string is
        // shown in the time view.
        if (TextUtils.equals(showDate, "1")) {
            time = DataConvertUtil.standard_MixList(bean.getPublish_time(), "yyyy-MM-dd HH:mm:ss");
        }
        setTextView(R.id.style_list_time, time);
        try {
            // 处理无图
            if (Util.isEmpty(bean.getImgUrl())) {
                setVisibiity(R.id.style_list_index_iv, false);
            } else {
                setVisibiity(R.id.style_list_index_iv, true);
                setImageView(R.id.style_list_index_iv, bean.getImgUrl(), imgWidth, imgHeight);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Source shows only when it is enabled and non-empty. The click count row shows whenever
        // it is enabled, whatever the count text is.
        if (showSource && !TextUtils.isEmpty(bean.getSource())) {
            setTextView(R.id.style_list_source, bean.getSource());
            setVisibiity(R.id.style_list_source, true);
        } else {
            setVisibiity(R.id.style_list_source, false);
        }
        if (showClickNum) {
            setTextView(R.id.style_list_click_num, bean.getClick_num());
            setVisibiity(R.id.style_list_click_num_ll, true);
        } else {
            setVisibiity(R.id.style_list_click_num_ll, false);
        }

        // Card edges follow the same last-item rule as the other styles, and the side padding is
        // applied again on every bind.
        if (StyleListStyle3Variable.isCardStyle) {
            if (bean.isLast()) {
                // 最后一个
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

            if (style_list_item_layout_parant != null) {
                style_list_item_layout_parant.setPadding(StyleListStyle3Variable.leftAndRightPadding, 0, StyleListStyle3Variable.leftAndRightPadding, 0);

            }
        }
    }
}

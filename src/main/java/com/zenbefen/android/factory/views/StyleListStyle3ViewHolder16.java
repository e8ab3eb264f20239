/*
 * Binds a text-only list entry with a title, an optional publish time, source and click count,
 * using the same display values from the base holder and the same card styling as the
 * three-thumbnail holder. initView keeps the layouts that card style changes, and setData fills
 * the text and then applies the card background, divider and padding.
 */
package com.zenbefen.android.factory.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenbefen.android.factory.bean.StyleListBean;
import com.zenbefen.android.factory.modstyleliststyle3.R;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.variables.StyleListStyle3Variable;
import com.zenbefen.android.util.DataConvertUtil;
import com.zenbefen.android.util.SizeUtils;

public class StyleListStyle3ViewHolder16 extends StyleListStyle3BaseHolder {

    /**
     * Outer container that gets the shared horizontal padding in card style.
     */
    private LinearLayout style_list_item_layout_parant;
    private LinearLayout style3_list_item_layout;
    private View style_list_Line;

    public StyleListStyle3ViewHolder16(Context context, ViewGroup parent) {
        super(context, R.layout.style3_list_item16, parent);
    }


    @Override
    public void initView() {
        super.initView();
        style3_list_item_layout = (LinearLayout) retrieveView(R.id.style_list_item_layout);
        style_list_item_layout_parant = (LinearLayout) retrieveView(R.id.style_list_item_layout_parant);
        style_list_Line = retrieveView(R.id.style_list_Line);
    }


    @Override
    public void setImageSize() {
        super.setImageSize();
        // Same computation as the three-thumbnail holder: screen width minus 46dp, split in three,
        // with the height at 75/110 of the width.
        imgWidth = (Variable.WIDTH - SizeUtils.dp2px(46.0F)) / 3;
        imgHeight = imgWidth * 75 / 110;
    }

    @Override
    public void setData(StyleListBean bean) {
        super.setData(bean);
        // A null bean changes nothing, so the views keep whatever an earlier bind set.
        if (bean != null) {
            setTextView(R.id.style_list_title_tv, bean.getTitle());

            String pubTime = "";
            // Only the value "1" turns the date on; otherwise the time view is given an empty
            // string.
            if (TextUtils.equals(showDate, "1")) {
                pubTime = DataConvertUtil.standard_MixList(bean.getPublish_time(), "yyyy-MM-dd HH:mm:ss");
            }
            setTextView(R.id.style_list_time, pubTime);
            // A null or empty source hides the view even when showSource is on.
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


            if (StyleListStyle3Variable.isCardStyle) {
                // Last item: bottom card background and hidden divider; other items: side
                // background and visible divider, each set explicitly so neither state lingers
                // from an earlier bind.
                if (bean.isLast()) {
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
                // Applied on every bind in card style, with the same value on both sides and zero
                // at top and bottom.
                if (style_list_item_layout_parant != null) {
                    style_list_item_layout_parant.setPadding(StyleListStyle3Variable.leftAndRightPadding, 0,
                            StyleListStyle3Variable.leftAndRightPadding, 0);
                }
            }
        }
    }
}

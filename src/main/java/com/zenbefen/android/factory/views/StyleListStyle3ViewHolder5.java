/*
 * Binds one news item as a large picture with a title, showing the play icon when
 * StyleListUtil.isVideo reports true. setImageSize derives a near full-width image size, and
 * initView applies it to the picture view. In card mode initView also sets the card background and
 * side padding. setData fills the picture and title and picks the card edge for the item's
 * position. initView reads imgWidth and imgHeight, so setImageSize must have run before it. Card
 * mode is decided by the shared static flag StyleListStyle3Variable.isCardStyle.
 */
package com.zenbefen.android.factory.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenbefen.android.factory.bean.StyleListBean;
import com.zenbefen.android.factory.modstyleliststyle3.R;
import com.zenbefen.android.factory.util.StyleListUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.variables.StyleListStyle3Variable;
import com.zenbefen.android.util.SizeUtils;

/**
 * 样式——大图
 */
public class StyleListStyle3ViewHolder5 extends StyleListStyle3BaseHolder {

    private LinearLayout style3_list_item_layout;
    private ConstraintLayout style_list_item_layout_parant; // 调节卡片样式之间的间距
    private View style_list_line;

    public StyleListStyle3ViewHolder5(Context mContext, ViewGroup parent) {
        super(mContext, R.layout.style3_list_item5, parent);
    }

    @Override
    public void initView() {
        super.initView();
        // The image view is sized from imgWidth and imgHeight, which must already hold the values
        // set by setImageSize.
        retrieveView(R.id.style_list_index_iv).getLayoutParams().width = imgWidth;
        retrieveView(R.id.style_list_index_iv).getLayoutParams().height = imgHeight;

        style3_list_item_layout = (LinearLayout) retrieveView(R.id.style_list_item_layout);
        style_list_item_layout_parant = (ConstraintLayout) retrieveView(R.id.style_list_item_layout_parant);
        style_list_line = retrieveView(R.id.style_list_line);
        if (StyleListStyle3Variable.isCardStyle) {
            if (style3_list_item_layout != null) {
                style3_list_item_layout.setBackgroundResource(R.drawable.style3_list_card_bg_lr);
            }
            if (style_list_item_layout_parant != null) {
                style_list_item_layout_parant.setPadding(StyleListStyle3Variable.leftAndRightPadding, 0, StyleListStyle3Variable.leftAndRightPadding, 0);
            }
        }
    }

    @Override
    public void setImageSize() {
        super.setImageSize();
        // Width is the screen width less 24dp, and height keeps a 351:199 ratio using integer
        // division. For example, a width of 1080 with 24dp as 72px gives 1008 by 571.
        imgWidth = Variable.WIDTH - SizeUtils.dp2px(24);
        imgHeight = (imgWidth * 199 / 351);
    }

    @Override
    public void setData(StyleListBean bean) {
        super.setData(bean);
        if (retrieveView(R.id.style_list_index_iv) != null && bean != null) {
            setImageView(R.id.style_list_index_iv, bean.getImgUrl(), imgWidth, imgHeight);
            setTextView(R.id.style_list_title, bean.getTitle());
        }
        if (StyleListUtil.isVideo(bean)) {
            setVisibiity(R.id.style_list_play_iv, true);
        } else {
            setVisibiity(R.id.style_list_play_iv, false);
        }
        // In card mode bean must be non-null, because isLast is read without a check. The last
        // item gets the bottom-rounded background and loses its divider. Every other item gets the
        // side background and shows the divider. Both branches set both values, so a view bound
        // again never keeps the other state.
        if (StyleListStyle3Variable.isCardStyle) {
            if (bean.isLast()) {
                // 最后一个
                if (style3_list_item_layout != null) {
                    style3_list_item_layout.setBackgroundResource(R.drawable.style3_list_card_bg_bottom);
                }
                if (style_list_line != null) {
                    style_list_line.setVisibility(View.GONE);
                }
            } else {
                if (style3_list_item_layout != null) {
                    style3_list_item_layout.setBackgroundResource(R.drawable.style3_list_card_bg_lr);
                }
                if (style_list_line != null) {
                    style_list_line.setVisibility(View.VISIBLE);
                }
            }

            if (style_list_item_layout_parant != null) {
                style_list_item_layout_parant.setPadding(StyleListStyle3Variable.leftAndRightPadding, 0, StyleListStyle3Variable.leftAndRightPadding, 0);
            }
        }
    }
}

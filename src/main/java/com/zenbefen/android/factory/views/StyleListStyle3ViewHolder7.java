/*
 * Binds one news item as a title over a row of up to three equal thumbnails, with optional time,
 * source and click count. setImageSize splits the screen width into three thumbnail slots, and
 * initView gives all three image views that size. setData shows as many slots as the item's child
 * picture list fills, and hides the whole row when the list is empty or missing. In card mode it
 * also sets the card background, divider and side padding by the item's position. initView depends
 * on setImageSize having run first for its sizes.
 */
package com.zenbefen.android.factory.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenbefen.android.factory.bean.IndexPicBean;
import com.zenbefen.android.factory.bean.StyleListBean;
import com.zenbefen.android.factory.modstyleliststyle3.R;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.variables.StyleListStyle3Variable;
import com.zenbefen.android.util.DataConvertUtil;
import com.zenbefen.android.util.SizeUtils;

import java.util.ArrayList;

/**
 * 样式——多图
 */
public class StyleListStyle3ViewHolder7 extends StyleListStyle3BaseHolder {

    private LinearLayout style3_list_item_layout;
    private LinearLayout style_list_item_layout_parant;
    private View style_list_Line;

    public StyleListStyle3ViewHolder7(Context mContext, ViewGroup parent) {
        super(mContext, R.layout.style3_list_item7, parent);
    }

    @Override
    public void initView() {
        super.initView();
        // All three slots get the same size up front; setData only toggles their visibility and
        // loads URLs into them.
        retrieveView(R.id.style_list_index_iv1).getLayoutParams().width = imgWidth;
        retrieveView(R.id.style_list_index_iv1).getLayoutParams().height = imgHeight;
        retrieveView(R.id.style_list_index_iv2).getLayoutParams().width = imgWidth;
        retrieveView(R.id.style_list_index_iv2).getLayoutParams().height = imgHeight;
        retrieveView(R.id.style_list_index_iv3).getLayoutParams().width = imgWidth;
        retrieveView(R.id.style_list_index_iv3).getLayoutParams().height = imgHeight;

        style3_list_item_layout = (LinearLayout) retrieveView(R.id.style_list_item_layout);
        style_list_item_layout_parant = (LinearLayout) retrieveView(R.id.style_list_item_layout_parant);
        style_list_Line = retrieveView(R.id.style_list_Line);
    }

    @Override
    public void setImageSize() {
        super.setImageSize();
        // The screen width minus 46dp is shared by three slots, and the height keeps a 110:75
        // ratio using integer division. With 1080px and 46dp as 138px, each slot is 314 by 214.
        this.imgWidth = (Variable.WIDTH - SizeUtils.dp2px(46)) / 3;
        this.imgHeight = (imgWidth * 75 / 110);
    }

    @Override
    public void setData(StyleListBean bean) {
        super.setData(bean);
        // A null bean only hides the picture row, and the texts and card styling are not touched
        // in that case.
        if (bean != null) {
            setTextView(R.id.style_list_title_tv, bean.getTitle());
            String time = "";
            // Publish time is formatted only when showDate equals "1"; otherwise empty text is
            // set.
            if (TextUtils.equals(showDate, "1")) {
                time = DataConvertUtil.standard_MixList(bean.getPublish_time(), "yyyy-MM-dd HH:mm:ss");
            }
            setTextView(R.id.style_list_time, time);


            // Each child picture bean fills one slot, in list order.
            ArrayList<IndexPicBean> indexs = bean.getChildDataBeans();
            if (indexs != null && indexs.size() > 0) {
                setVisibiity(R.id.style_list_index_layout, true);
                // One or two pictures show that many slots and hide the rest. Three or more fill
                // all three slots and any extra pictures are ignored. Concatenating with "" turns
                // a null URL into the text "null" instead of passing null.
                switch (indexs.size()) {
                    case 1:
                        setVisibiity(R.id.style_list_index_iv1, true);
                        setVisibiity(R.id.style_list_index_iv2, false);
                        setVisibiity(R.id.style_list_index_iv3, false);
                        setImageView(R.id.style_list_index_iv1, "" + indexs.get(0).getUrl(), imgWidth, imgHeight);
                        break;
                    case 2:
                        setVisibiity(R.id.style_list_index_iv1, true);
                        setVisibiity(R.id.style_list_index_iv2, true);
                        setVisibiity(R.id.style_list_index_iv3, false);
                        setImageView(R.id.style_list_index_iv1, "" + indexs.get(0).getUrl(), imgWidth, imgHeight);
                        setImageView(R.id.style_list_index_iv2, "" + indexs.get(1).getUrl(), imgWidth, imgHeight);
                        break;
                    default:
                        setVisibiity(R.id.style_list_index_iv1, true);
                        setVisibiity(R.id.style_list_index_iv2, true);
                        setVisibiity(R.id.style_list_index_iv3, true);
                        setImageView(R.id.style_list_index_iv1, "" + indexs.get(0).getUrl(), imgWidth, imgHeight);
                        setImageView(R.id.style_list_index_iv2, "" + indexs.get(1).getUrl(), imgWidth, imgHeight);
                        setImageView(R.id.style_list_index_iv3, "" + indexs.get(2).getUrl(), imgWidth, imgHeight);
                        break;
                }

            } else {
                setVisibiity(R.id.style_list_index_layout, false);
            }
            // Source needs both the showSource flag and non-empty text, while the click count
            // needs only showClickNum.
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

            // As in the other styles, the last item gets the bottom card background with no
            // divider, and other items get the side background with a divider. Both states are set
            // on each call, so a view bound again is reset.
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
        } else {
            // Without a bean there is nothing to draw in the picture row, so the row is hidden.
            setVisibiity(R.id.style_list_index_layout, false);
        }

    }
}

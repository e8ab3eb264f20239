/*
 * Binds one list entry that shows a title, an optional publish time, source and click count, and a
 * row of up to three equal thumbnails. setImageSize works out the thumbnail size from the screen
 * width, initView applies that size to the three image views and keeps the layouts that card style
 * changes, and setData fills the views from a StyleListBean. Whether the date, source and click
 * count appear follows the showDate, showSource and showClickNum values held by the base holder,
 * and the card look follows the static StyleListStyle3Variable settings.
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

public class StyleListStyle3ViewHolder15 extends StyleListStyle3BaseHolder {

    /**
     * Outer container; in card style it gets the shared left and right padding.
     */
    private LinearLayout style_list_item_layout_parant;
    /**
     * Inner layout that carries the card background; which drawable it gets depends on whether the
     * item is the last one.
     */
    private LinearLayout style3_list_item_layout;
    /**
     * Divider under the item, hidden on the last item of a card and shown on the others.
     */
    private View style_list_Line;

    public StyleListStyle3ViewHolder15(Context context, ViewGroup parent) {
        super(context, R.layout.style3_list_item15, parent);
    }

    @Override
    public void initView() {
        super.initView();
        // The sizes are whatever imgWidth and imgHeight hold at this point, so setImageSize must
        // run before initView for the three thumbnails to get the computed size.
        retrieveView(R.id.style_list_index_iv1).getLayoutParams().width = imgWidth;
        retrieveView(R.id.style_list_index_iv1).getLayoutParams().height = imgHeight;
        retrieveView(R.id.style_list_index_iv2).getLayoutParams().width = imgWidth;
        retrieveView(R.id.style_list_index_iv2).getLayoutParams().height = imgHeight;
        retrieveView(R.id.style_list_index_iv3).getLayoutParams().width = imgWidth;
        retrieveView(R.id.style_list_index_iv3).getLayoutParams().height = imgHeight;
        // Kept once here and null-checked in setData before each use.
        style3_list_item_layout = (LinearLayout) retrieveView(R.id.style_list_item_layout);
        style_list_item_layout_parant = (LinearLayout) retrieveView(R.id.style_list_item_layout_parant);
        style_list_Line = retrieveView(R.id.style_list_Line);
    }


    @Override
    public void setImageSize() {
        super.setImageSize();
        // Three thumbnails share the width left after taking off 46dp, and the height keeps a
        // 110:75 ratio with integer truncation; a 1080px screen where 46dp is 138px gives (1080 -
        // 138) / 3 = 314 wide and 314 * 75 / 110 = 214 high.
        imgWidth = (Variable.WIDTH - SizeUtils.dp2px(46.0F)) / 3;
        imgHeight = imgWidth * 75 / 110;
    }

    @Override
    public void setData(StyleListBean bean) {
        super.setData(bean);
        if (bean != null) {
            setTextView(R.id.style_list_title_tv, bean.getTitle());

            // Stays empty unless showDate is exactly "1", so any other value sets a blank time
            // rather than leaving the previous text.
            String pubTime = "";
            if (TextUtils.equals(showDate, "1")) {
                pubTime = DataConvertUtil.standard_MixList(bean.getPublish_time(), "yyyy-MM-dd HH:mm:ss");
            }
            setTextView(R.id.style_list_time, pubTime);
            // Raw list whose elements are cast to IndexPicBean below.
            ArrayList indexPicList = bean.getChildDataBeans();
            if (indexPicList != null && indexPicList.size() > 0) {
                setVisibiity(R.id.style_list_index_layout, true);
                // One or two pictures show only that many slots and hide the rest; three or more
                // fall to default, which fills the three slots from indexes 0 to 2 and ignores any
                // further entries.
                switch (indexPicList.size()) {
                    case 1:
                        setVisibiity(R.id.style_list_index_iv1, true);
                        setVisibiity(R.id.style_list_index_iv2, false);
                        setVisibiity(R.id.style_list_index_iv3, false);
                        // Appending an empty string turns the URL into a String before it is
                        // passed on with the computed size.
                        setImageView(R.id.style_list_index_iv1, ((IndexPicBean) indexPicList.get(0)).getUrl() + "", imgWidth, imgHeight);
                        break;
                    case 2:
                        setVisibiity(R.id.style_list_index_iv1, true);
                        setVisibiity(R.id.style_list_index_iv2, true);
                        setVisibiity(R.id.style_list_index_iv3, false);
                        setImageView(R.id.style_list_index_iv1, ((IndexPicBean) indexPicList.get(0)).getUrl() + "", imgWidth, imgHeight);
                        setImageView(R.id.style_list_index_iv2, ((IndexPicBean) indexPicList.get(1)).getUrl() + "", imgWidth, imgHeight);
                        break;
                    default:
                        setVisibiity(R.id.style_list_index_iv1, true);
                        setVisibiity(R.id.style_list_index_iv2, true);
                        setVisibiity(R.id.style_list_index_iv3, true);
                        setImageView(R.id.style_list_index_iv1, ((IndexPicBean) indexPicList.get(0)).getUrl() + "", imgWidth, imgHeight);
                        setImageView(R.id.style_list_index_iv2, ((IndexPicBean) indexPicList.get(1)).getUrl() + "", imgWidth, imgHeight);
                        setImageView(R.id.style_list_index_iv3, ((IndexPicBean) indexPicList.get(2)).getUrl() + "", imgWidth, imgHeight);
                        break;
                }
            } else {
                setVisibiity(R.id.style_list_index_layout, false);
            }

            // The source appears only when enabled and non-empty; a null or empty source hides the
            // view instead of showing a blank line.
            if (showSource && !TextUtils.isEmpty(bean.getSource())) {
                setTextView(R.id.style_list_source, bean.getSource());
                setVisibiity(R.id.style_list_source, true);
            } else {
                setVisibiity(R.id.style_list_source, false);
            }

            // The count text goes on the inner view, but visibility is switched on the surrounding
            // container, so the whole container shows or hides together.
            if (showClickNum) {
                setTextView(R.id.style_list_click_num, bean.getClick_num());
                setVisibiity(R.id.style_list_click_num_ll, true);
            } else {
                setVisibiity(R.id.style_list_click_num_ll, false);
            }


            // Both branches set both the background and the divider, so the result does not depend
            // on what an earlier setData call left; outside card style none of these views are
            // touched here.
            if (StyleListStyle3Variable.isCardStyle) {
                // The last item gets the bottom card background and no divider; every other item
                // gets the side background and a visible divider.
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
                if (style_list_item_layout_parant != null) {
                    style_list_item_layout_parant.setPadding(StyleListStyle3Variable.leftAndRightPadding, 0,
                            StyleListStyle3Variable.leftAndRightPadding, 0);
                }
            }
        } else {
            // A null bean only hides the picture row; the text views keep their previous contents.
            setVisibiity(R.id.style_list_index_layout, false);
        }
    }
}

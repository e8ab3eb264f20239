/*
 * Binds a pinned-style news item: a rounded thumbnail, title, time, a highlight label for pinned
 * items, a shortened source and a click count. setModuleData reads the theme color and divider
 * color, and setImageSize fixes the thumbnail size. initView sizes the row and thumbnail and
 * paints the divider, and setData fills the views and colors pinned items. initView uses the color
 * from setModuleData and the sizes from setImageSize, so both must run before it. On tap,
 * setListener opens either the item or its first sub-item.
 */
package com.zenbefen.android.factory.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.zenbefen.android.factory.bean.StyleListBean;
import com.zenbefen.android.factory.modstyleliststyle3.R;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.ReadedUtil;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;
import com.zenbefen.android.factory.util.ui.ShapeUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.variables.StyleListStyle3Variable;
import com.zenbefen.android.util.DataConvertUtil;
import com.zenbefen.android.util.SizeUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Map;

/**
 * 样式——置顶样式
 */
public class StyleListStyle3ViewHolder8 extends StyleListStyle3BaseHolder {

    private LinearLayout style3_list_item_layout;
    private LinearLayout style_list_item_layout_parant;
    private View style_list_Line;
    private RoundedImageView style3_list_index_iv;

    /**
     * Fallback color for the pinned label when the item has no color of its own.
     */
    private int colorScheme;
    /**
     * Largest number of source characters shown before the text is cut and followed by "...".
     */
    private int sourceDefaultLength;
    private int itemLineBetweenColor;//分割线颜色

    public StyleListStyle3ViewHolder8(Context mContext, ViewGroup parent) {
        super(mContext, R.layout.style3_list_item8, parent);
    }

    @Override
    public void setImageSize() {
        super.setImageSize();
        // The thumbnail is 27% of the screen width and its height is three quarters of that,
        // truncated. A 1080px width gives 291 by 218.
        imgWidth = (int) (Variable.WIDTH * 0.27);
        imgHeight = (int) (imgWidth * 0.75);
    }

    @Override
    public void setModuleData(Map<String, String> module_data) {
        super.setModuleData(module_data);
        // The theme color comes from the global config map, and the divider color comes from this
        // module's own data.
        colorScheme = ConfigureUtils.getMultiColor(ConfigureUtils.config_map, "attrs/colorScheme", "#40A1F8");
        itemLineBetweenColor = ConfigureUtils.getMultiColor(module_data, "attrs/itemLineBetweenColor", "#ffeeeeee");
        // A result of -1 is replaced by 0xff40a1f8, the same value as the default string.
        if (colorScheme == -1) {
            colorScheme = 0xff40a1f8;
        }
        sourceDefaultLength = 5;
    }

    @Override
    public void initView() {
        super.initView();

        style3_list_item_layout = (LinearLayout) retrieveView(R.id.style_list_item_layout);
        style_list_item_layout_parant = (LinearLayout) retrieveView(R.id.style_list_item_layout_parant);
        style_list_Line = retrieveView(R.id.style_list_Line);
        style3_list_index_iv = (RoundedImageView) retrieveView(R.id.style_list_index_iv);

        //替换子项高度
        ViewGroup.LayoutParams item_lp = style3_list_item_layout.getLayoutParams();
        // The row is made 24dp taller than the thumbnail, so a 218px thumbnail at 3px per dp gives
        // a 290px row. These views are used without null checks, so the layout must contain them.
        item_lp.height = imgHeight + Util.dip2px(24);
        style3_list_item_layout.setLayoutParams(item_lp);
        //图片控件设置宽高
        ViewGroup.LayoutParams style3_list_index_iv_lp = style3_list_index_iv.getLayoutParams();
        style3_list_index_iv_lp.width = imgWidth;
        style3_list_index_iv_lp.height = imgHeight;
        style3_list_index_iv.setLayoutParams(style3_list_index_iv_lp);

        //分割线颜色
        style_list_Line.setBackgroundColor(itemLineBetweenColor);
    }


    @Override
    public void setData(StyleListBean bean) {
        super.setData(bean);

        setTextView(R.id.style_list_title_tv, bean.getTitle());
        String time = "";

        if (TextUtils.equals(showDate, "1")) {
            time = DataConvertUtil.standard_MixList(bean.getPublish_time(), "yyyy-MM-dd HH:mm:ss");
        }
        setTextView(R.id.style_list_time, time);
        try {
            // 处理无图
            if (Util.isEmpty(bean.getImgUrl())) {
                Util.setVisibility(style3_list_index_iv, View.GONE);
            } else {
                Util.setVisibility(style3_list_index_iv, View.VISIBLE);
                ImageLoaderUtil.loadingImg(mContext, bean.getImgUrl(), style3_list_index_iv, ImageLoaderUtil.loading_400, imgWidth, imgHeight);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The video mark shows only when the item's module id is exactly "vod".
        if (TextUtils.equals(bean.getModule_id(), "vod")) {
            setVisibiity(R.id.style_list_video_sign, true);
        } else {
            setVisibiity(R.id.style_list_video_sign, false);
        }

        // An item counts as pinned when is_top is non-empty and not "0". Pinned items show the
        // label and hide the time if isShowTopHideTime is set. Other items always show the time
        // and hide the label.
        if (!Util.isEmpty(bean.getIs_top()) && !TextUtils.equals("0", bean.getIs_top())) {
            if (isShowTopHideTime) {
                setVisibiity(R.id.style_list_time, false);
            } else {
                setVisibiity(R.id.style_list_time, true);
            }
            setVisibiity(R.id.style_list_explain_tv, true);
            if (!TextUtils.isEmpty(bean.getIs_top_color())) {
                // A pinned item that has been read keeps its own title color at alpha 128 of 255.
                // Read state is looked up by itemBaseBean's module id and the bean's id.
                if (ReadedUtil.isReaded(fdb, itemBaseBean.getModule_id(), bean.getId())) {
                    setTexColor(R.id.style_list_title_tv, ColorUtils.setAlphaComponent(Color.parseColor(bean.getIs_top_color()), 128));
                } else {
                    setTexColor(R.id.style_list_title_tv, Color.parseColor(bean.getIs_top_color()));
                }
                retrieveView(R.id.style_list_explain_tv).setBackgroundDrawable(ShapeUtil.getDrawable(SizeUtils.dp2px(10), Color.parseColor(bean.getIs_top_color())));
            } else {
                // Without an item color, the label takes colorScheme with the same 10dp corner
                // radius.
                retrieveView(R.id.style_list_explain_tv).setBackgroundDrawable(ShapeUtil.getDrawable(SizeUtils.dp2px(10), colorScheme));
            }
        } else {
            setVisibiity(R.id.style_list_time, true);
            setVisibiity(R.id.style_list_explain_tv, false);
        }

        if (showSource && !TextUtils.isEmpty(bean.getSource())) {
            String source = bean.getSource();
            String shownSource = source;
            // A source longer than five characters is cut to its first five plus "...", so
            // "ABCDEFG" shows as "ABCDE...". Five characters or fewer show in full.
            if (source.length() > sourceDefaultLength) {
                shownSource = source.substring(0, sourceDefaultLength) + "...";
            }
            setTextView(R.id.style_list_source, shownSource);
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

        // Card edges follow the last-item rule used by the other styles.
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

    @Override
    public void setListener() {
        // Without itemBaseBean, no click listener is attached.
        if (itemBaseBean == null) {
            return;
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // itemBaseBean is read when the tap happens. An item with sub-items opens its
                // first sub-item, otherwise the item itself, and the title view and enableHistory
                // are passed to goDetailForTop.
                if (itemBaseBean.getSubStyeListBeans() == null || itemBaseBean.getSubStyeListBeans().size() == 0) {
                    readedHistoryUtil.goDetailForTop(fdb, mContext, itemBaseBean, enableHistory, (TextView) retrieveView(R.id.style_list_title_tv));
                } else {
                    readedHistoryUtil.goDetailForTop(fdb, mContext, itemBaseBean.getSubStyeListBeans().get(0), enableHistory, (TextView) retrieveView(R.id.style_list_title_tv));
                }
            }
        });
    }
}

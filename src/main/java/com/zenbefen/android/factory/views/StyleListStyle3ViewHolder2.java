/*
 * Binds a scrolling notice row in which a MarqueeView cycles through the child beans of the given
 * StyleListBean, each drawn as a single text item built by getChildView. setData hands the list to
 * the marquee, installs the item-view factory and the click handler, then starts it; a click reads
 * the bean back from the item's text view and opens it through Go2Util. The leading icon and the
 * row background follow the StyleListStyle3Variable settings and the module configuration.
 */
package com.zenbefen.android.factory.views;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbefen.android.factory.bean.StyleListBean;
import com.zenbefen.android.factory.modstyleliststyle3.R;
import com.zenbefen.android.factory.util.ColorUtil;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.variables.StyleListStyle3Variable;
import com.zenbefen.android.util.SizeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class StyleListStyle3ViewHolder2 extends StyleListStyle3BaseHolder {
    /**
     * Icon in front of the marquee; resized only when the notice image is set to rectangular.
     */
    private ImageView style3_list_toutiao_img;
    /**
     * Row that gets either the card background or the configured background color.
     */
    private LinearLayout style3_list_marquee_ll;
    /**
     * Outer container padded at the sides in card style.
     */
    private LinearLayout style3_list_marquee_pl;
    private MarqueeView title_marqueeView;

    public StyleListStyle3ViewHolder2(Context context, ViewGroup parent) {
        super(context, R.layout.style3_list_item2, parent);
    }

    @Override
    public void initView() {
        super.initView();
        title_marqueeView = (MarqueeView) retrieveView(R.id.style12_list_marquee);
        style3_list_toutiao_img = (ImageView) retrieveView(R.id.style3_list_toutiao_img);
        style3_list_marquee_ll = (LinearLayout) retrieveView(R.id.style3_list_marquee_ll);
        style3_list_marquee_pl = (LinearLayout) retrieveView(R.id.style3_list_marquee_pl);
    }

    @Override
    public void setListener() {
        // Adds nothing beyond the base listener setup.
        super.setListener();
    }

    @Override
    public void setData(final StyleListBean bean) {
        super.setData(bean);
        // An empty sub list clears the marquee.
        if (bean != null && bean.getSubStyeListBeans().size() > 0) {
            ArrayList<StyleListBean> datas = bean.getSubStyeListBeans();
            title_marqueeView.setNewsList(datas);
        } else {
            title_marqueeView.setNewsList(new ArrayList<StyleListBean>());
        }

        // The factory and the click listener are installed again on each setData call; the factory
        // casts each data entry back to a StyleListBean and builds its view through getChildView.
        title_marqueeView.setIMarqueeCallback(new MarqueeView.IMarqueeItem() {
            @Override
            public View getItemView(int position, Object data) {
                StyleListBean bean = (StyleListBean) data;
                return getChildView(bean);
            }
        });

        title_marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View item) {
                // The tag set in getChildView is the only link from the clicked view back to its
                // bean.
                StyleListBean info = (StyleListBean) ((TextView) item.findViewById(R.id.marquee_item1_layout))
                        .getTag();
                // Title and content_fromid go into the parameter map that is joined onto the
                // module id, the id travels on its own in the Bundle, and the outlink is passed as
                // a separate argument.
                Map<String, String> map = new HashMap<String, String>();
                map.put("title", info.getTitle());
                map.put("content_fromid", info.getContent_fromid());

                Bundle bundle = new Bundle();
                bundle.putString("id", info.getId());
                Go2Util.goTo(mContext, Go2Util.join(info.getModule_id(), "", map), info.getOutlink(), "", bundle);
            }

        });

        // Runs last, after the data, the factory and the listener are in place.
        title_marqueeView.start();

        if (style3_list_toutiao_img != null && style3_list_toutiao_img.getLayoutParams() != null) {
            // Rectangular mode forces a 45 by 22 dp size; otherwise the icon keeps the size from
            // its layout.
            if (StyleListStyle3Variable.rollNoticeImgIsRectangle) {
                style3_list_toutiao_img.getLayoutParams().width = SizeUtils.dp2px(45.0F);
                style3_list_toutiao_img.getLayoutParams().height = SizeUtils.dp2px(22.0F);
            }
        }
        // Card style uses the card drawable and side padding; otherwise the background color comes
        // from attrs/rollNoticeBackgroundColor in module_data, with white (#ffffff) as the
        // fallback.
        if (StyleListStyle3Variable.isCardStyle) {
            if (style3_list_marquee_ll != null) {
                style3_list_marquee_ll.setBackgroundResource(R.drawable.style3_list_card_bg);
            }
            if (style3_list_marquee_pl != null) {
                style3_list_marquee_pl.setPadding(StyleListStyle3Variable.leftAndRightPadding, 0,
                        StyleListStyle3Variable.leftAndRightPadding, 0);
            }
        } else {
            if (style3_list_marquee_ll != null) {
                style3_list_marquee_ll.setBackgroundColor(ConfigureUtils.getMultiColor(module_data,
                        "attrs/rollNoticeBackgroundColor", "#ffffff"));
            }
        }
    }

    private View getChildView(final StyleListBean beans) {
        // Inflated with no parent; the returned view is handed to the marquee as one item.
        View view = LayoutInflater.from(mContext).inflate(R.layout.style3_marquee_item_layout, null);
        TextView text = (TextView) view.findViewById(R.id.marquee_item1_layout);
        text.setText(beans.getTitle());
        // Size and color come from the roll-notice values in the base holder, and setTextSize with
        // one argument reads the size as scaled pixels.
        text.setTextSize(rollNoticeTitleFont);
        text.setTextColor(ColorUtil.getColor(rollNoticeTitleColor));
        // the bean is read back from the tag when the item is clicked
        text.setTag(beans);
        return view;
    }
}

/*
 * Binds a row that shows a bean's sub-items as a horizontal strip of cards. Each card has an
 * image, a publish time, a title and a video duration tag that appears only when a duration is
 * set. The card image size follows the screen width. setData rebuilds the strip only when the
 * bean's JSON differs from the key stored on the last bind. setListDataToView empties the
 * style3_ll container and inflates one card per sub-item.
 */
package com.zenbefen.android.factory.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbefen.android.factory.bean.StyleListBean;
import com.zenbefen.android.factory.modstyleliststyle3.R;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.json.JsonUtil;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.util.DataConvertUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 列表样式14 主列表为横向滚动列表
 */
public class StyleListStyle3ViewHolder14 extends StyleListStyle3BaseHolder {
    public StyleListStyle3ViewHolder14(Context mContext, ViewGroup aParent) {
        super(mContext, R.layout.style3_list_item_item14, aParent);
    }

    @Override
    public void setImageSize() {
        super.setImageSize();
        // The width is 310/375 of the screen width and the height keeps a 310:174 ratio, both with
        // integer division. Example: a WIDTH of 750 gives 620 wide and 620*174/310 = 348 high.
        imgWidth = 310 * Variable.WIDTH / 375;
        imgHeight = imgWidth * 174 / 310;
    }

    @Override
    public void setData(StyleListBean aBean) {
        super.setData(aBean);
        String currentKey = "";
        // Serialization errors are caught and printed, so a bean that cannot be turned into JSON
        // still reaches the binding below.
        try {
            currentKey = JsonUtil.getJsonString(aBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.equals(styleListKey, currentKey)) {
            return;
        }

        try {
            styleListKey = JsonUtil.getJsonString(aBean);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 首先进行盛放数据操作（列表）
        setListDataToView(aBean.getSubStyeListBeans());
    }

    private void setListDataToView(List<StyleListBean> list) {
        // Without the container, the row is left as it is.
        if (retrieveView(R.id.style3_ll) == null) {
            return;
        }
        ((LinearLayout) retrieveView(R.id.style3_ll)).removeAllViews();
        // A null or empty list leaves the row without cards.
        if (list == null || list.size() == 0)
            return;
        for (int i = 0; i < list.size(); i++) {
            final StyleListBean bean = list.get(i);
            View view = LayoutInflater.from(mContext).inflate(R.layout.style3_item14_sub_list_item, null);
            RoundedImageView imageView = (RoundedImageView) view
                    .findViewById(R.id.style3_sub_list_index_iv);
            TextView tvTime = (TextView) view
                    .findViewById(R.id.style3_sub_list_time_iv);
            final TextView mix_sub_list_title_tv = (TextView) view
                    .findViewById(R.id.style3_sub_list_title);
            RelativeLayout layout_list = (RelativeLayout) view.findViewById(R.id.style3_layout);
            TextView mix_video_tag_time = (TextView) view
                    .findViewById(R.id.style3_video_tag_time);
            RelativeLayout mix_video_tag_layout = (RelativeLayout) view.findViewById(R.id.style3_video_tag_layout);

            // The image view and its wrapper are both forced to the computed size, so every card
            // matches regardless of the sizes given in the layout XML.
            ImageLoaderUtil.loadingImg(mContext, bean.getImgUrl(), imageView, R.drawable.default_logo_loading_400, imgWidth, imgHeight);
            imageView.getLayoutParams().width = imgWidth;
            imageView.getLayoutParams().height = imgHeight;
            layout_list.getLayoutParams().width = imgWidth;
            layout_list.getLayoutParams().height = imgHeight;
            Util.setTextView(tvTime,
                    DataConvertUtil.standard_MixList(bean.getPublish_time(), "yyyy-MM-dd HH:mm:ss"));
            Util.setTextView(mix_sub_list_title_tv, bean.getTitle());//标题
            // Each card is imgWidth wide with Util.toDip(12) on its left. The last card also gets
            // the same amount on its right, so the strip's two outer edges match the gap between
            // cards.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imgWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = Util.toDip(12);
            if (i == list.size() - 1) {
                layoutParams.rightMargin = Util.toDip(12);
            }
            // The duration tag is shown only when format_duration is non-empty.
            mix_video_tag_layout.setVisibility(!TextUtils.isEmpty(bean.getFormat_duration()) ? View.VISIBLE : View.GONE);
            mix_video_tag_time.setText(bean.getFormat_duration());
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Unlike the carousel pages, clicks here pass true and the card's title view
                    // to goDetail.
                    readedHistoryUtil.goDetail(fdb, mContext, bean, true, mix_sub_list_title_tv);
                }
            });
            ((LinearLayout) retrieveView(R.id.style3_ll)).addView(view, layoutParams);
        }
    }
}

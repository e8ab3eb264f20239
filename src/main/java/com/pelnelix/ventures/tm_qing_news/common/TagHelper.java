package com.pelnelix.ventures.tm_qing_news.common;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.config.ServerConfig;

/**
 * Tag labels of the list rows: an outline and text in the theme colour.
 */
public class TagHelper {

    public static void setBackGround(View label) {
        int themeColor = ServerConfig.getThemeColor(label.getContext());
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(CommonUtils.dip2px(label.getContext(), 2));
        drawable.setStroke(Math.max(1, CommonUtils.dip2px(label.getContext(), 0.5f)), themeColor);
        TextView text = label.findViewById(R.id.lable_type);
        if (text != null) {
            text.setTextColor(themeColor);
            text.setBackground(drawable);
        } else {
            label.setBackground(drawable);
        }
    }
}

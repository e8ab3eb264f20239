package com.pelnelix.ventures.tm_qing_news.common;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.TextView;

import com.pelnelix.ventures.tm_qing_news.config.ServerConfig;
import com.pelnelix.ventures.tm_qing_news.pojo.Information;
import com.pelnelix.ventures.tm_qing_news.pojo.ThemeResp;
import com.pelnelix.ventures.tm_qing_news.widget.label.TopSpan;

/**
 * Titles of the list rows, with the "top" label in front of pinned articles.
 */
public class LabelHelper {
    private static final String TOP = "置顶";

    /**
     * The item's title; a pinned item (top 1) gets the label unless the row shows its own (style
     * 3 rows have a separate top view).
     */
    public static void showTopTitle(TextView textView, Information item, int style) {
        if (textView == null || item == null) {
            return;
        }
        String title = TextUtils.isEmpty(item.informationTitle) ? item.title : item.informationTitle;
        if (title == null) {
            title = "";
        }
        if (item.top == 1 && style != 3) {
            SpannableString text = new SpannableString(TOP + title);
            text.setSpan(new TopSpan(textView.getContext(), ServerConfig.getThemeColor(textView.getContext()), Color.WHITE),
                    0, TOP.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(text);
        } else {
            textView.setText(title);
        }
    }

    /**
     * Search rows show the plain title.
     */
    public static void showSearchTitle(TextView textView, Information item) {
        showTopTitle(textView, item, 3);
    }

    /**
     * Theme search rows show the theme name.
     */
    public static void showSearchTitle(TextView textView, ThemeResp.ThemeList item) {
        if (textView != null && item != null) {
            textView.setText(item.themeName);
        }
    }
}

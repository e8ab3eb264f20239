/*
 * Tab title that keeps the library's colour transition and switches between the bold and the
 * normal default typeface as it is selected and deselected.
 */
package com.pelnelix.ventures.tm_qing_news.widget;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Tab title that turns bold when selected.
 */
public class QinghaiPagerTitleView extends ColorTransitionPagerTitleView {
    public QinghaiPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        // Only the default typefaces are used, so a custom typeface set earlier is replaced at the
        // first selection change.
        setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTypeface(Typeface.DEFAULT);
    }
}

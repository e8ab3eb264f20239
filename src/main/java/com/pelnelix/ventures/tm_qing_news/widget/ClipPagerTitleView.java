/*
 * Tab title with an optional typeface: setClipColor sets the selected colour, and each text colour
 * change records the normal colour.
 */
package com.pelnelix.ventures.tm_qing_news.widget;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Tab title in the given typeface: textColor when not selected, clipColor when selected.
 */
public class ClipPagerTitleView extends SimplePagerTitleView {

    public ClipPagerTitleView(Context context, Typeface typeface) {
        super(context);
        if (typeface != null) {
            setTypeface(typeface);
        }
    }

    @Override
    public void setTextColor(int color) {
        // A colour equal to the selected one is not stored as normal, so showing the selected
        // colour keeps the normal colour set earlier.
        if (color != getSelectedColor()) {
            setNormalColor(color);
        }
        super.setTextColor(color);
    }

    public void setClipColor(int color) {
        setSelectedColor(color);
    }
}

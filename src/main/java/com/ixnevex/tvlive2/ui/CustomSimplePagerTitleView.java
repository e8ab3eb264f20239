/*
 * Adds size and weight changes on top of what SimplePagerTitleView's own onSelected and
 * onDeselected do, which run first.
 */
package com.ixnevex.tvlive2.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Station title of the radio tab: 15sp, the selected one bold and at 17sp.
 */
public class CustomSimplePagerTitleView extends SimplePagerTitleView {

    public CustomSimplePagerTitleView(Context context) {
        super(context);
        // Starts at the deselected size, so titles are 15sp before any selection callback arrives.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        // Size and typeface are both reset, undoing each change onSelected made.
        super.onDeselected(index, totalCount);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        setTypeface(Typeface.DEFAULT);
    }
}

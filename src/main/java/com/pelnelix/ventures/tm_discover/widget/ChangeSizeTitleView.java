/*
 * Interpolates the text size linearly between MIN_SIZE and MAX_SIZE alongside the base class's
 * colour transition. Every title starts at the small size.
 */
package com.pelnelix.ventures.tm_discover.widget;

import android.content.Context;
import android.util.TypedValue;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Plate title of the service home: grows from 15 to 18 dp as it becomes the selected one.
 */
public class ChangeSizeTitleView extends ColorTransitionPagerTitleView {
    private static final float MIN_SIZE = 15f;
    private static final float MAX_SIZE = 18f;

    public ChangeSizeTitleView(Context context) {
        super(context);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, MIN_SIZE);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // The title shrinks as it is left: leavePercent 0.5 gives 18 - 3 * 0.5 = 16.5 dp, and 1
        // gives 15 dp.
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, MAX_SIZE - (MAX_SIZE - MIN_SIZE) * leavePercent);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // The title grows as it is entered: enterPercent 0.2 gives 15 + 3 * 0.2 = 15.6 dp.
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, MIN_SIZE + (MAX_SIZE - MIN_SIZE) * enterPercent);
    }
}

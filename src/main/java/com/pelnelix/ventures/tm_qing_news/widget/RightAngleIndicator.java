package com.pelnelix.ventures.tm_qing_news.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * Tab indicator line of the news home (a line indicator; the home sets its mode, size and
 * colours).
 */
public class RightAngleIndicator extends LinePagerIndicator {
    public RightAngleIndicator(Context context) {
        super(context);
    }
}

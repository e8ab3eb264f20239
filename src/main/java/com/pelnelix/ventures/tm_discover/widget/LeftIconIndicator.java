/*
 * Receives the titles' bounds through onPositionDataProvide and the selection through
 * onPageSelected, and redraws after either. Scroll callbacks are ignored, so the bar jumps to the
 * new title instead of following the swipe. Bar size comes from dip2px of 3 and 14, and its colour
 * is the theme colour; both are fixed at construction.
 */
package com.pelnelix.ventures.tm_discover.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.pelnelix.ventures.tm_discover.common.CommonUtils;
import com.pelnelix.ventures.tm_discover.config.ServerConfig;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * Marks the selected plate title with a short bar in the theme colour at the left of its text.
 */
public class LeftIconIndicator extends View implements IPagerIndicator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private final int barWidth;
    private final int barHeight;
    private List<PositionData> positions;
    private int selected;

    public LeftIconIndicator(Context context) {
        super(context);
        paint.setColor(ServerConfig.getThemeColor());
        barWidth = CommonUtils.dip2px(context, 3);
        barHeight = CommonUtils.dip2px(context, 14);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (positions == null || positions.isEmpty()) {
            return;
        }
        // The index is clamped to the last title in case the selection outlives a shorter list of
        // positions.
        PositionData data = positions.get(Math.min(selected, positions.size() - 1));
        float centerY = (data.mContentTop + data.mContentBottom) / 2f;
        float right = data.mContentLeft - barWidth;
        // The bar ends one barWidth left of the text and is barWidth wide, centred vertically on
        // the content; with mContentLeft 100 and barWidth 6 it spans 88 to 94.
        bar.set(right - barWidth, centerY - barHeight / 2f, right, centerY + barHeight / 2f);
        // A corner radius of half the width fully rounds the bar's short ends.
        canvas.drawRoundRect(bar, barWidth / 2f, barWidth / 2f, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        selected = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
        invalidate();
    }
}

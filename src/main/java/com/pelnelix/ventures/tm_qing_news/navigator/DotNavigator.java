/*
 * Draws a row of page dots for a MagicIndicator and tracks which one is selected. The pager calls
 * onPageSelected, which stores the index modulo the count and redraws. notifyDataSetChanged
 * triggers a new layout after the count or style changes. Height is measured from the radius, and
 * onDraw places the dots left to right from a start x derived from the row's total width.
 */
package com.pelnelix.ventures.tm_qing_news.navigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * Dots of a banner inside a MagicIndicator: circleCount dots in a row, the selected one in
 * circleColor (a wider rounded bar when selectRoundRect), the rest pale. dotGravity 3 puts the row
 * at the right, anything else centres it.
 */
public class DotNavigator extends View implements IPagerNavigator {
    private static final int GRAVITY_RIGHT = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int circleCount;
    private int circleColor = 0xffffffff;
    private int circleSpacing;
    private int radius;
    private int selected;
    private int dotGravity;
    private boolean selectRoundRect;

    public DotNavigator(Context context) {
        super(context);
        // Radius is 3dp in pixels, e.g. 9 px at density 3, and the default spacing is three radii,
        // 27 px.
        radius = (int) (3 * context.getResources().getDisplayMetrics().density);
        circleSpacing = radius * 3;
    }

    public void setCircleCount(int circleCount) {
        this.circleCount = circleCount;
        // Resets the selection when it would fall beyond the new count.
        if (selected >= circleCount) {
            selected = 0;
        }
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    public void setCircleSpacing(int circleSpacing) {
        this.circleSpacing = circleSpacing;
    }

    public void setDotGravity(int dotGravity) {
        this.dotGravity = dotGravity;
    }

    public void setSelectRoundRect(boolean selectRoundRect) {
        this.selectRoundRect = selectRoundRect;
    }

    public void setSkimOver(boolean skimOver) {
    }

    public void setAdjustMode(boolean adjustMode) {
    }

    public int getSelected() {
        return selected;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Requested height is one dot diameter plus vertical padding; width comes from the
        // parent's spec.
        int height = radius * 2 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (circleCount <= 0) {
            return;
        }
        // As a bar, the selected dot is two diameters wide; otherwise it is one diameter.
        int selectedWidth = selectRoundRect ? radius * 4 : radius * 2;
        // For example, with 3 dots, radius 9, spacing 27 and a bar: total = 2*27 + 2*18 + 36 =
        // 126.
        int total = (circleCount - 1) * circleSpacing + (circleCount - 1) * radius * 2 + selectedWidth;
        float x = dotGravity == GRAVITY_RIGHT ? getWidth() - getPaddingRight() - total : (getWidth() - total) / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < circleCount; i++) {
            boolean isSelected = i == selected;
            paint.setColor(isSelected ? circleColor : 0x80ffffff);
            float w = isSelected ? selectedWidth : radius * 2;
            // A corner radius equal to radius turns a diameter-wide rect into a circle and a wider
            // one into a pill.
            canvas.drawRoundRect(new RectF(x, cy - radius, x + w, cy + radius), radius, radius, paint);
            x += w + circleSpacing;
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The modulo maps positions of a looping pager onto dots, e.g. position 7 with 3 dots
        // selects dot 1.
        selected = circleCount > 0 ? position % circleCount : 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

/*
 * Draws a short label on a rounded rectangle in bgColor, sized by its text. The box is the text
 * width plus 4 dp padding on each side, with 2 dp corners; both values are converted once when the
 * span is made.
 */
package com.pelnelix.ventures.tm_qing_news.widget.label;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

import com.pelnelix.ventures.tm_qing_news.common.CommonUtils;

/**
 * Small label (top, live state) drawn on a rounded background in front of a title.
 */
public class TopSpan extends ReplacementSpan {
    private final int bgColor;
    private final int textColor;
    private final int radius;
    private final int padding;

    public TopSpan(Context context, int bgColor, int textColor) {
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.radius = CommonUtils.dip2px(context, 2);
        this.padding = CommonUtils.dip2px(context, 4);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The third padding is a gap after the box, before the title; fm is left untouched, so the
        // line height does not change.
        return (int) paint.measureText(text, start, end) + padding * 3;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        int color = paint.getColor();
        float width = paint.measureText(text, start, end) + padding * 2;
        paint.setColor(bgColor);
        // The box spans the line from top to bottom, and the text sits on baseline y, one padding
        // in from the left edge.
        canvas.drawRoundRect(new RectF(x, top, x + width, bottom), radius, radius, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + padding, y, paint);
        paint.setColor(color);
    }
}

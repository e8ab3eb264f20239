/*
 * Trims the blank space the font leaves above the first line's glyphs and below the last line's
 * glyphs. On the first measure, removeSpace compares the font metrics with the actual glyph bounds
 * of the first and last lines, which it gets through getLinesText. It adds the top gap to the top
 * padding and measures once more, then takes the bottom gap off the measured height. After that
 * the flag is false, so later measures do no trimming and keep the changed padding.
 */
package com.pelnelix.ventures.tm_qing_news.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class NoSpaceNoRefreshHeightTextView extends AppCompatTextView {
    private boolean mRefreshMeasure = true;
    /**
     * A bounds rectangle reused for each glyph measurement.
     */
    private Rect mRect = new Rect();

    public NoSpaceNoRefreshHeightTextView(Context context) {
        super(context);
    }

    public NoSpaceNoRefreshHeightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoSpaceNoRefreshHeightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mRefreshMeasure) {
            removeSpace(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
    }

    /**
     * Bounds are relative to the baseline, so fm.top is more negative than the glyph top. With
     * fm.top -40 and glyph top -30, padd is -10 and the top padding shrinks by 10 px.
     */
    private void removeSpace(int widthspc, int heightspc) {
        String[] texts = getLinesText();
        // With no lines there is no text to measure, and nothing changes.
        if (texts.length <= 0) {
            return;
        }

        TextPaint paint = getPaint();
        mRect.set(0, 0, 0, 0);

        String firs = texts[0];
        paint.getTextBounds(firs, 0, firs.length(), mRect);
        Paint.FontMetricsInt fm = new Paint.FontMetricsInt();
        paint.getFontMetricsInt(fm);
        int padd = fm.top - mRect.top;
        setPadding(getPaddingLeft(), padd + getPaddingTop(),
                getPaddingRight(), getPaddingBottom());

        // The flag is cleared before measure so the nested onMeasure does not run removeSpace a
        // second time.
        if (mRefreshMeasure) {
            mRefreshMeasure = false;
            measure(widthspc, heightspc);
        }

        String last = texts[texts.length - 1];
        paint.getTextBounds(last, 0, last.length(), mRect);
        // With fm.bottom 10 and a glyph bottom of 2, the measured height drops by 8 px.
        int subtraction = fm.bottom - mRect.bottom;
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight()
                - subtraction);
    }

    /**
     * Splits the text into lines using the layout. Line i runs from the end of the line before it
     * up to getLineEnd(i), and with zero lines the result is an empty array.
     */
    private String[] getLinesText() {
        int lines = getLineCount();
        String[] text = new String[lines];

        String value = getText().toString();
        Layout layout = getLayout();

        int lineend = 0;
        for (int i = 0; i < lines; i++) {
            int start = lineend;
            lineend = layout.getLineEnd(i);

            String line = value.substring(start, lineend);
            text[i] = line;
        }
        return text;
    }
}

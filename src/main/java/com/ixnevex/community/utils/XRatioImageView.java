/*
 * Sets the view's height from its own measured width after the normal image measuring pass, so the
 * ratio given with setRatio decides the shape whatever height the layout asked for.
 */
package com.ixnevex.community.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose height follows its width: height = width / ratio. A ratio of 0 keeps the
 * measured height.
 */
public class XRatioImageView extends AppCompatImageView {
    private float ratio;

    public XRatioImageView(Context context) {
        super(context);
    }

    public XRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRatio(float ratio) {
        // Skips requestLayout when the value is unchanged, so repeating the same ratio costs no
        // layout pass.
        if (this.ratio != ratio) {
            this.ratio = ratio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (ratio > 0) {
            int width = getMeasuredWidth();
            // The cast truncates: width 1080 with ratio 1.5 gives 720, and with ratio 0.7 gives
            // 1542; a negative ratio also keeps the measured height.
            setMeasuredDimension(width, (int) (width / ratio));
        }
    }
}

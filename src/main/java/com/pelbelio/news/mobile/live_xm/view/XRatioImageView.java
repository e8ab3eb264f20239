/*
 * Measures to the width it is given and a height equal to that width divided by ratio, and lays
 * itself out again when setRatioRequest changes the ratio.
 */
package com.pelbelio.news.mobile.live_xm.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image as tall as its width divided by a ratio (width to height, 16:9 unless set).
 */
public class XRatioImageView extends AppCompatImageView {
    private float ratio = 16f / 9f;

    public XRatioImageView(Context context) {
        super(context);
    }

    public XRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRatioRequest(float ratio) {
        // A zero, negative or unchanged ratio is ignored, which avoids dividing by zero in
        // onMeasure and avoids a needless layout pass.
        if (ratio > 0 && ratio != this.ratio) {
            this.ratio = ratio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // When there is no usable width (unspecified mode or zero), the normal image measuring
        // applies.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED || width == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // A width of 320 at 16:9 gives a height of 180; any fraction is dropped.
        setMeasuredDimension(width, (int) (width / ratio));
    }
}

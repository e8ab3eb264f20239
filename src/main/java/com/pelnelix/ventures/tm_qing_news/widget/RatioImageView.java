package com.pelnelix.ventures.tm_qing_news.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.pelnelix.ventures.tm_qing_news.R;

/**
 * Image whose height follows its width by a ratio (width / height). The ratio comes from the
 * attributes riv_ratio or tm_qing_news_ratio, or from riv_wh_ratio ("16:9"); 0 keeps the
 * measured height.
 */
public class RatioImageView extends AppCompatImageView {
    private float ratio;

    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
            ratio = a.getFloat(R.styleable.RatioImageView_riv_ratio, 0f);
            if (ratio == 0f) {
                ratio = a.getFloat(R.styleable.RatioImageView_tm_qing_news_ratio, 0f);
            }
            String wh = a.getString(R.styleable.RatioImageView_riv_wh_ratio);
            if (ratio == 0f && wh != null) {
                String[] split = wh.split(":");
                try {
                    ratio = Float.parseFloat(split[0]) / Float.parseFloat(split[1]);
                } catch (Exception ignore) {
                    ratio = 0f;
                }
            }
            a.recycle();
        }
    }

    /**
     * Sets the ratio for the next layout.
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    /**
     * Sets the ratio and lays the view out again.
     */
    public void setRatioRequest(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        if (ratio > 0 && width > 0) {
            setMeasuredDimension(width, (int) (width / ratio));
        }
    }
}

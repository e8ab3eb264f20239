/*
 * An AppCompatImageView whose three standard constructors only pass their arguments to the
 * superclass; every drawing and measuring step is the parent's.
 */
package com.ixnevex.matrixnum.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView of the media-account layouts (covers, logos, posters).
 */
public class XRatioImageView extends AppCompatImageView {

    public XRatioImageView(Context context) {
        super(context);
    }

    public XRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

/*
 * A ViewFlipper with just the code and XML-inflation constructors, so all flipping and animation
 * comes from the platform class.
 */
package com.ixnevex.matrixnum.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * Flips through advertisement rows.
 */
public class AdViewFlipper extends ViewFlipper {

    public AdViewFlipper(Context context) {
        super(context);
    }

    public AdViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

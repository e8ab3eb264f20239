package com.ixnevex.matrixnum.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds the map of an area's media accounts.
 */
public class AreaMapView extends FrameLayout {

    public AreaMapView(Context context) {
        super(context);
    }

    public AreaMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

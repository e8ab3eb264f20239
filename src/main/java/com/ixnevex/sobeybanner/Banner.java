package com.ixnevex.sobeybanner;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The community's banner: the same endless image banner as {@link com.ixnevex.banner.Banner}
 * (styles, indicator gravity, image loader, click listener).
 */
public class Banner extends com.ixnevex.banner.Banner {

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

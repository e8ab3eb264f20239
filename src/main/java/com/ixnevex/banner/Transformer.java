package com.ixnevex.banner;

import androidx.viewpager.widget.ViewPager;

import com.ixnevex.banner.transformer.RotateDownTransformer;

/**
 * The page animations a banner can use ({@link Banner#setBannerAnimation}).
 */
public class Transformer {
    public static final Class<? extends ViewPager.PageTransformer> RotateDown = RotateDownTransformer.class;
}

package com.ixnevex.matrixnum.view;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * A tab title that takes the clip colour when selected and its text colour otherwise.
 */
public class ClipPagerTitleView extends SimplePagerTitleView {

    public ClipPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        if (color != getSelectedColor()) {
            setNormalColor(color);
        }
    }

    public void setClipColor(int color) {
        setSelectedColor(color);
    }
}

/*
 * Spins the loading icon in place: the constructor sets the image and builds one endless rotation,
 * start plays it and stop clears it.
 */
package com.pelbelio.news.mobile.live_xm.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.pelbelio.news.mobile.live_xm.R;

/**
 * A turning mark shown while a video loads.
 */
public class PlayerLoadingView extends AppCompatImageView {
    private final RotateAnimation rotate;

    public PlayerLoadingView(Context context) {
        this(context, null);
    }

    public PlayerLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.mipmap.higgess_news_base_loading_progressbar_icon);
        setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Pivots at half the view's own width and height, so the icon turns about its centre.
        rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        // Linear timing keeps the speed even, with no slowdown where one 1000 ms turn joins the
        // next.
        rotate.setInterpolator(new LinearInterpolator());
    }

    public void start() {
        startAnimation(rotate);
    }

    public void stop() {
        clearAnimation();
    }
}

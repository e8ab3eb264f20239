/*
 * An image view that spins the loading picture in place. The constructor sets the picture and
 * builds a single rotation that repeats forever. start runs that rotation, and stop clears it;
 * nothing spins until start is called.
 */
package com.ixnevex.tvlive2.view.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.xw.tvlive2.R;

/**
 * A turning mark shown over the TV player while the stream loads.
 */
public class PlayerLoadingView extends AppCompatImageView {
    private final RotateAnimation rotate;

    public PlayerLoadingView(Context context) {
        this(context, null);
    }

    public PlayerLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.mipmap.tvlive2_player_loading);
        setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The pivot sits at half the view's own width and height, so the mark turns about its
        // centre.
        rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // One full turn each 1000 ms, repeated forever, and the linear interpolator keeps the
        // speed even.
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
    }

    public void start() {
        startAnimation(rotate);
    }

    public void stop() {
        // clearAnimation also drops any other animation set on this view.
        clearAnimation();
    }
}

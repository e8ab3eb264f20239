/*
 * Video player cell whose finger-up ends in the list's own action when a single-touch listener is
 * set; that event goes to the listener and is consumed. All other events go to the base player. It
 * also loads a cover picture through Glide with shared request options and sets the title text.
 */
package com.pelnelix.ventures.tm_qing_news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelnelix.ventures.tm_qing_news.common.HostDrawable;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Player cell of a horizontal video list: cover picture, title, and a single tap that the list
 * handles (opening the video) instead of the player controls.
 */
public class SimplePlayer extends StandardGSYVideoPlayer {

    public interface OnSingleTouchListener {
        void onSingleTouch();
    }

    /**
     * The placeholder and the error use the same image; centerCrop fills the view.
     */
    public RequestOptions mOptions = new RequestOptions()
            .placeholder(HostDrawable.getHorizantalDefaultImg())
            .error(HostDrawable.getHorizantalDefaultImg())
            .centerCrop();
    private OnSingleTouchListener onSingleTouchListener;
    private ImageView coverImage;

    public SimplePlayer(Context context) {
        super(context);
    }

    public SimplePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSingleTouchListener(OnSingleTouchListener listener) {
        this.onSingleTouchListener = listener;
    }

    public void setCoverImg(String url) {
        // The cover ImageView is made once and reused, so later calls only start a new load into
        // it.
        if (coverImage == null) {
            coverImage = new ImageView(getContext());
            coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        Glide.with(coverImage).load(url).apply(mOptions).into(coverImage);
    }

    public void setTitle(String title) {
        if (getTitleTextView() != null) {
            getTitleTextView().setText(title);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Down and move still reach the base player, so only the handling of the finger-up is
        // replaced.
        if (onSingleTouchListener != null && event.getAction() == MotionEvent.ACTION_UP) {
            onSingleTouchListener.onSingleTouch();
            return true;
        }
        return super.onTouch(v, event);
    }
}

/*
 * Flips through titles, one single-line TextView per item, sliding up every 3000 ms. addNotice
 * replaces all lines. A tap on a line reports that line's index and item to whichever listener is
 * set when the tap happens.
 */
package com.pelnelix.ventures.tm_qing_news.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.pojo.Information;

import java.util.List;

/**
 * Flips through the titles of a plate, one line at a time; a tap reports the title shown.
 */
public class NoticeView extends ViewFlipper {

    /**
     * Gets the index in the list passed to addNotice and the item itself.
     */
    public interface OnNoticeClickListener {
        void onNoticeClick(int position, Information information);
    }

    private OnNoticeClickListener listener;

    public NoticeView(Context context) {
        this(context, null);
    }

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        // slide up: the next line comes in from below while the shown one leaves at the top
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    public void setOnNoticeClickListener(OnNoticeClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the titles.
     */
    public void addNotice(List<Information> notices) {
        // A null list leaves the view empty after this instead of still holding the old titles.
        removeAllViews();
        if (notices == null) {
            return;
        }
        for (int i = 0; i < notices.size(); i++) {
            // Per-line copies, so each click reports its own row rather than the loop's last
            // value.
            final int position = i;
            final Information information = notices.get(i);
            TextView textView = new TextView(getContext());
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setText(information.informationTitle);
            textView.setOnClickListener(v -> {
                // The listener is read at click time, so one set after addNotice still gets
                // clicks; with no listener, a tap does nothing.
                if (listener != null) {
                    listener.onNoticeClick(position, information);
                }
            });
            // Each line fills the flipper, so the slide offsets, measured in the parent's height,
            // move exactly one line.
            addView(textView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, fromY, Animation.RELATIVE_TO_PARENT, toY);
        animation.setDuration(500);
        return animation;
    }
}

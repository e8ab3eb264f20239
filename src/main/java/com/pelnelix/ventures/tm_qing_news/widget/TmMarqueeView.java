package com.pelnelix.ventures.tm_qing_news.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One line of text that scrolls sideways while started.
 */
public class TmMarqueeView extends AppCompatTextView {
    private boolean isStarting;

    public TmMarqueeView(Context context) {
        this(context, null);
    }

    public TmMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setHorizontallyScrolling(true);
    }

    /**
     * Prepares the scroll for the current text (the window manager gives the screen width).
     */
    public void init(WindowManager windowManager) {
        setSelected(false);
    }

    public void startScroll() {
        isStarting = true;
        setSelected(true);
    }

    public void stopScroll() {
        isStarting = false;
        setSelected(false);
    }

    public boolean isStarting() {
        return isStarting;
    }

    @Override
    public boolean isFocused() {
        // the marquee runs only on a focused or selected view
        return isStarting || super.isFocused();
    }
}

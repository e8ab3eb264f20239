package cn.bravanex.chatkeyboard.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Vertical layout around an input bar and its emoticon panel. When the window resizes for the soft
 * keyboard, it tells the keyboard whether the soft keyboard came up or went down.
 */
public class SoftHandleLayout extends LinearLayout {

    public interface OnSoftKeyboardListener {
        void onSoftKeyboardChanged(boolean shown);
    }

    private OnSoftKeyboardListener listener;

    public SoftHandleLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public SoftHandleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public SoftHandleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void setOnSoftKeyboardListener(OnSoftKeyboardListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A change of more than a quarter of the screen height is the soft keyboard, not a layout
        // change of the content.
        int threshold = getResources().getDisplayMetrics().heightPixels / 4;
        if (listener != null && oldh > 0 && w == oldw && Math.abs(h - oldh) > threshold) {
            listener.onSoftKeyboardChanged(h < oldh);
        }
    }
}

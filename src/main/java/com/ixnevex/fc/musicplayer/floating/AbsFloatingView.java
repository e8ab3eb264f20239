/*
 * Lets a floating bar be moved up and down by dragging without taking taps away from its children.
 * onInterceptTouchEvent watches each gesture and takes it over once the finger has moved past the
 * touch slop. onTouchEvent then moves the view by how far the finger has travelled since the
 * gesture began. Both methods share the start position and start translation recorded on
 * ACTION_DOWN.
 */
package com.ixnevex.fc.musicplayer.floating;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A view that floats above an activity's content; it can be dragged up and down.
 * Subclasses need a public constructor taking a Context.
 */
public abstract class AbsFloatingView extends FrameLayout {

    private float mDownRawY;
    private float mDownTranslationY;
    private boolean mDragging;
    private final int mTouchSlop;

    public AbsFloatingView(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownRawY = ev.getRawY();
                mDownTranslationY = getTranslationY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen Y is used because the view itself moves, and a view-local Y would
                // shift with it under the finger.
                if (Math.abs(ev.getRawY() - mDownRawY) > mTouchSlop) {
                    mDragging = true;
                }
                break;
        }
        // Once this returns true, the rest of the gesture goes to onTouchEvent and the children
        // get ACTION_CANCEL.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // This runs when no child took the down event, so the start point is recorded
                // again here.
                mDownRawY = event.getRawY();
                mDownTranslationY = getTranslationY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Example: a down at raw Y 800 with translation 0 and the finger now at 750 give a
                // translation of -50, which moves the view 50 px up.
                setTranslationY(mDownTranslationY + event.getRawY() - mDownRawY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                return true;
        }
        return super.onTouchEvent(event);
    }
}

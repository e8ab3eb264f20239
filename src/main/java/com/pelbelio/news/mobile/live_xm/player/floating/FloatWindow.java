/*
 * Keeps at most one overlay window in a static slot. Builder turns screen fractions into pixels,
 * and build closes any earlier window and stores the new one. show adds the view to the window
 * manager. hide only removes the view and keeps the window for a later show, while quitFloatWindow
 * also empties the slot and releases a FloatPlayerView's video. With MOVE_SLIDE, DragListener
 * moves the window with the finger and slideToEdge animates it to the nearer side.
 */
package com.pelbelio.news.mobile.live_xm.player.floating;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Interpolator;

/**
 * The small window a video goes on playing in over every screen after its page is left. Sizes and
 * positions are fractions of the screen's width (type 0) or height (type 1); move type 3 lets it
 * be dragged and slides it to the nearer edge when let go.
 */
public class FloatWindow {
    public static final int WIDTH = 0;
    public static final int HEIGHT = 1;
    /**
     * Only this move type attaches the drag listener; any other value, including the default 0,
     * leaves the window where it was placed.
     */
    public static final int MOVE_SLIDE = 3;

    private static FloatWindow sInstance;

    private final Context context;
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private final View view;
    private final int moveType;
    private final long moveDuration;
    private final Interpolator moveInterpolator;
    private boolean showing;

    private FloatWindow(Builder builder) {
        context = builder.context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        view = builder.view;
        moveType = builder.moveType;
        moveDuration = builder.moveDuration;
        moveInterpolator = builder.moveInterpolator;
        // Overlay windows need TYPE_APPLICATION_OVERLAY from Android O on, and TYPE_PHONE before
        // it.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.RGBA_8888;
        // Not focusable, so key input stays with the screen below; no layout limits, so the window
        // may reach past the screen edges.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        // Top-left gravity makes x and y plain offsets from the screen's top-left corner.
        params.gravity = Gravity.START | Gravity.TOP;
        params.width = builder.width;
        params.height = builder.height;
        params.x = builder.x;
        params.y = builder.y;
        if (moveType == MOVE_SLIDE) {
            view.setOnTouchListener(new DragListener());
        }
    }

    /**
     * The floating window, or null when none is open.
     */
    public static FloatWindow get() {
        return sInstance;
    }

    public static Builder with(Context context) {
        return new Builder(context.getApplicationContext());
    }

    /**
     * Closes the floating window and stops its video.
     */
    public static void quitFloatWindow() {
        // Emptying the slot first means get returns null from here on, even while the old view is
        // still being removed.
        FloatWindow window = sInstance;
        sInstance = null;
        if (window != null) {
            window.dismiss();
            if (window.view instanceof FloatPlayerView) {
                ((FloatPlayerView) window.view).release();
            }
        }
    }

    public View getView() {
        return view;
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        if (showing) {
            return;
        }
        try {
            windowManager.addView(view, params);
            showing = true;
        } catch (RuntimeException e) {
            // drawing over other apps is not allowed: the window stays closed
            e.printStackTrace();
            // Empties the slot and releases the player, so get returns null after a failed show.
            quitFloatWindow();
        }
    }

    public void hide() {
        dismiss();
    }

    private void dismiss() {
        // removeViewImmediate runs only while shown, so hiding or quitting a hidden window does
        // nothing.
        if (showing) {
            showing = false;
            windowManager.removeViewImmediate(view);
        }
    }

    private class DragListener implements View.OnTouchListener {
        private float downX, downY, lastX, lastY;
        private boolean moved;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Raw coordinates are screen-based, so the deltas stay correct while the
                    // window itself moves under the finger.
                    downX = lastX = event.getRawX();
                    downY = lastY = event.getRawY();
                    moved = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    params.x += (int) (event.getRawX() - lastX);
                    params.y += (int) (event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    // Counts as a drag once the finger is more than 10 px from the down point on
                    // either axis, for example down at 100 and now at 115. The OR keeps it true if
                    // the finger comes back.
                    moved |= Math.abs(lastX - downX) > 10 || Math.abs(lastY - downY) > 10;
                    if (showing) {
                        windowManager.updateViewLayout(view, params);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Only a drag is consumed on release; a tap returns false and is left to the
                    // view's own handling.
                    if (moved) {
                        slideToEdge();
                        return true;
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    }

    private void slideToEdge() {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Picks the edge nearer the window's centre. On a 1080 px screen with a 400 px view, x 300
        // puts the centre at 500, below 540, so the target is 0. At x 400 the centre is 600, so
        // the target is 680.
        int target = params.x + view.getWidth() / 2 < screenWidth / 2 ? 0 : screenWidth - view.getWidth();
        ValueAnimator animator = ValueAnimator.ofInt(params.x, target);
        animator.setDuration(moveDuration);
        if (moveInterpolator != null) {
            animator.setInterpolator(moveInterpolator);
        }
        animator.addUpdateListener(a -> {
            params.x = (int) a.getAnimatedValue();
            // If the window is hidden mid-animation, only params move, and the next show uses
            // them.
            if (showing) {
                windowManager.updateViewLayout(view, params);
            }
        });
        animator.start();
    }

    public static class Builder {
        private final Context context;
        private View view;
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;
        private int x;
        private int y;
        private int moveType;
        private boolean filter;
        private long moveDuration = 300;
        private Interpolator moveInterpolator;

        private Builder(Context context) {
            this.context = context;
        }

        /**
         * Scales the screen width for WIDTH and the height for any other type: WIDTH and 0.4 on a
         * 1080 px wide screen give 432.
         */
        private int size(int screenType, float ratio) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            return (int) ((screenType == WIDTH ? dm.widthPixels : dm.heightPixels) * ratio);
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setWidth(int screenType, float ratio) {
            width = size(screenType, ratio);
            return this;
        }

        public Builder setHeight(int screenType, float ratio) {
            height = size(screenType, ratio);
            return this;
        }

        public Builder setX(int screenType, float ratio) {
            x = size(screenType, ratio);
            return this;
        }

        public Builder setY(int screenType, float ratio) {
            y = size(screenType, ratio);
            return this;
        }

        public Builder setMoveType(int moveType) {
            this.moveType = moveType;
            return this;
        }

        /**
         * Whether the window hides on some screens (none are listed here).
         */
        public Builder setFilter(boolean filter) {
            this.filter = filter;
            return this;
        }

        public Builder setMoveStyle(long duration, Interpolator interpolator) {
            moveDuration = duration;
            moveInterpolator = interpolator;
            return this;
        }

        /**
         * Makes this the floating window (closing one already open).
         */
        public void build() {
            if (view == null) {
                throw new IllegalArgumentException("the floating window needs a view");
            }
            // Closes and releases any open window before the new one takes the slot; build does
            // not show it, so show must be called afterwards.
            quitFloatWindow();
            sInstance = new FloatWindow(this);
        }
    }
}

package me.bravanex.android.views.pop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * A bubble popup next to an anchor view: its content on a rounded background, optionally with an
 * arrow pointing at the anchor, and the screen behind dimmed. preferredDirection 0 shows it below
 * the anchor (arrow on top), 1 above it (arrow below); it flips when there is no room.
 */
public class Popup {

    public static final int DIRECTION_BOTTOM = 0;
    public static final int DIRECTION_TOP = 1;

    private final Context context;
    private View content;
    private float dimAmount;
    private int offsetX;
    private int bgColor = Color.WHITE;
    private int direction = DIRECTION_BOTTOM;
    private boolean arrow;
    private int radius;
    private int arrowWidth = 20;
    private int arrowHeight = 20;
    private PopupWindow window;

    Popup(Context context) {
        this.context = context;
    }

    public Popup view(View content) {
        this.content = content;
        return this;
    }

    public Popup dimAmount(float amount) {
        this.dimAmount = amount;
        return this;
    }

    /**
     * Moves the bubble sideways by px (the arrow stays on the anchor).
     */
    public Popup offsetX(int px) {
        this.offsetX = px;
        return this;
    }

    public Popup bgColor(int color) {
        this.bgColor = color;
        return this;
    }

    public Popup preferredDirection(int direction) {
        this.direction = direction;
        return this;
    }

    public Popup arrow(boolean arrow) {
        this.arrow = arrow;
        return this;
    }

    public Popup radius(int px) {
        this.radius = px;
        return this;
    }

    public Popup arrowSize(int width, int height) {
        this.arrowWidth = width;
        this.arrowHeight = height;
        return this;
    }

    public void show(View anchor) {
        if (content == null) {
            return;
        }
        int[] loc = new int[2];
        anchor.getLocationOnScreen(loc);
        int screenH = context.getResources().getDisplayMetrics().heightPixels;
        int screenW = context.getResources().getDisplayMetrics().widthPixels;

        FrameLayout bubble = new FrameLayout(context);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(bgColor);
        bg.setCornerRadius(radius);
        bubble.setBackground(bg);
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        bubble.addView(content);
        bubble.measure(View.MeasureSpec.makeMeasureSpec(screenW, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(screenH, View.MeasureSpec.AT_MOST));
        int w = bubble.getMeasuredWidth();
        int h = bubble.getMeasuredHeight() + (arrow ? arrowHeight : 0);

        int dir = direction;
        if (dir == DIRECTION_BOTTOM && loc[1] + anchor.getHeight() + h > screenH && loc[1] - h >= 0) {
            dir = DIRECTION_TOP;
        } else if (dir == DIRECTION_TOP && loc[1] - h < 0) {
            dir = DIRECTION_BOTTOM;
        }
        int anchorCenter = loc[0] + anchor.getWidth() / 2;
        int x = Math.max(0, Math.min(screenW - w, anchorCenter - w / 2 + offsetX));
        int y = dir == DIRECTION_BOTTOM ? loc[1] + anchor.getHeight() : loc[1] - h;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (arrow) {
            ArrowView arrowView = new ArrowView(context, bgColor, dir == DIRECTION_BOTTOM);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(arrowWidth, arrowHeight);
            lp.leftMargin = Math.max(0, Math.min(w - arrowWidth, anchorCenter - x - arrowWidth / 2));
            if (dir == DIRECTION_BOTTOM) {
                root.addView(arrowView, lp);
                root.addView(bubble);
            } else {
                root.addView(bubble);
                root.addView(arrowView, lp);
            }
        } else {
            root.addView(bubble);
        }

        window = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        window.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
        if (dimAmount > 0) {
            View container = root.getRootView();
            ViewGroup.LayoutParams params = container.getLayoutParams();
            if (params instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams wlp = (WindowManager.LayoutParams) params;
                wlp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                wlp.dimAmount = dimAmount;
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                wm.updateViewLayout(container, wlp);
            }
        }
    }

    public boolean isShowing() {
        return window != null && window.isShowing();
    }

    public void dismiss() {
        if (window != null) {
            window.dismiss();
        }
    }

    private static class ArrowView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final boolean up;

        ArrowView(Context context, int color, boolean up) {
            super(context);
            this.up = up;
            paint.setColor(color);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            path.reset();
            if (up) {
                path.moveTo(getWidth() / 2f, 0);
                path.lineTo(getWidth(), getHeight());
                path.lineTo(0, getHeight());
            } else {
                path.moveTo(0, 0);
                path.lineTo(getWidth(), 0);
                path.lineTo(getWidth() / 2f, getHeight());
            }
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}

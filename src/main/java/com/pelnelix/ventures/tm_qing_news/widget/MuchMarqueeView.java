/*
 * Draws the titles of an Information list one at a time, scrolling them from right to left inside
 * a text view, and moves to the next title when the current one wraps. setStrings supplies the
 * list, and startScroll loads the current title through setViewText and init and then starts a
 * redraw loop in onDraw that moves the text 3 px each frame; stopScroll ends that loop. A click
 * passes the index of the title now shown to the listener. The focus overrides make the view
 * report itself as focused at all times. startScroll needs a non-empty list, because setViewText
 * reads an element of it.
 */
package com.pelnelix.ventures.tm_qing_news.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.tm_qing_news.common.UIUtils;
import com.pelnelix.ventures.tm_qing_news.config.ServerConfig;
import com.pelnelix.ventures.tm_qing_news.pojo.Information;

import java.util.ArrayList;
import java.util.List;

public class MuchMarqueeView extends AppCompatTextView {
    private float textLength = 0f;// 文本长度
    private float viewWidth = 0f;
    private float step = 0f;// 文字的横坐标
    private float y = 0f;// 文字的纵坐标
    /**
     * The text is drawn at x = temp_view_plus_text_length - step.
     */
    private float temp_view_plus_text_length = 0.0f;// 用于计算的临时变量
    private float temp_view_plus_two_text_length = 0.0f;// 用于计算的临时变量
    public boolean isStarting = false;// 是否开始滚动
    private Paint paint = null;// 绘笔
    private String text = "";// 文本内容

    private float currentScrollX;//当前滚动的位置
    private float lastIndex = 0F;// 上次滚动的位置
    private List<Information> informationList = new ArrayList<>();
    private int marqueeIndex = 0;
    private WindowManager windowManager;
    private OnMarqueeItemListener marqueeItemListener;
    /**
     * Time of the last advance made by the exact-step check in onDraw, used to block a second
     * advance from the wrap check within 200 ms.
     */
    private long switchSecondTime = 0L;

    public void setWindowManager(WindowManager mWindowManager) {
        this.windowManager = mWindowManager;
    }

    /**
     * Keeps the list the caller passes, not a copy, and restarts from the first title without
     * redrawing.
     */
    public void setStrings(List<Information> data) {
        this.informationList = data;
        this.marqueeIndex = 0;
    }

    public void setMarqueeItemListener(OnMarqueeItemListener marqueeItemListener) {
        this.marqueeItemListener = marqueeItemListener;
    }

    public MuchMarqueeView(Context context) {
        this(context, null);
    }

    public MuchMarqueeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MuchMarqueeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            if (marqueeItemListener != null) {
                marqueeItemListener.onItemListener(MuchMarqueeView.this.marqueeIndex);
            }
        });
    }

    /**
     * 开始滚动
     */
    public void startScroll() {
        // The guard keeps a repeated start from reloading the title or starting a second redraw
        // loop.
        if (!isStarting) {
            try {
                isStarting = true;
                setViewText();
                invalidate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 停止滚动
    public void stopScroll() {
        if (isStarting) {
            try {
                isStarting = false;
                invalidate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置需要滚动的文字
     */
    private void setViewText() {
        // The index only ever grows by one, so checking for equality with size is enough to wrap
        // it back to the first title.
        if (marqueeIndex == informationList.size()) {
            marqueeIndex = 0;
        }
        setTextContent(informationList.get(marqueeIndex).informationTitle);
    }

    public void setTextContent(String text) {
        setText(text);
        init();
    }

    /**
     * Gets the paint and scroll bounds ready for the current text. The colour comes from
     * ServerConfig.itemTitleTextColor and falls back to #424242 when that value is empty or cannot
     * be parsed. Before layout the width is 0, so the display width is used when a WindowManager
     * has been set.
     */
    public void init() {
        try {
            paint = getPaint();
            try {
                if (TextUtils.isEmpty(ServerConfig.itemTitleTextColor)) {
                    paint.setColor(Color.parseColor("#424242"));
                } else {
                    paint.setColor(Color.parseColor(ServerConfig.itemTitleTextColor));
                }
            } catch (Exception e) {
                e.printStackTrace();
                paint.setColor(Color.parseColor("#424242"));
            }
            paint.setTextSize(UIUtils.dip2px(getContext(), 16));
            text = getText().toString();
            textLength = paint.measureText(text);
            viewWidth = getWidth();
            if (viewWidth == 0) {
                if (windowManager != null) {
                    viewWidth = windowManager.getDefaultDisplay().getWidth();
                }
            }
            // The first title starts at x = textLength - textLength = 0, at the left edge. Later
            // titles start at x = viewWidth, just past the right edge; for example, with viewWidth
            // 1000 and textLength 300, x begins at 1300 - 300 = 1000.
            if (marqueeIndex == 0) {
                step = textLength;
                temp_view_plus_text_length = textLength;
                temp_view_plus_two_text_length = textLength * 2;
            } else {
                step = textLength;
                temp_view_plus_text_length = viewWidth + textLength;
                temp_view_plus_two_text_length = viewWidth + textLength * 2;
            }
            // The baseline sits one text size below the top padding.
            y = getTextSize() + getPaddingTop();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Each frame draws at the current x and then compares it with the x of the previous frame
        // to decide whether to move to the next title.
        try {
            int switchInterval = 200;
            lastIndex = currentScrollX;
            canvas.drawText(text, temp_view_plus_text_length - step, y, paint);
            currentScrollX = temp_view_plus_text_length - step;
            // A jump from negative x to zero or more happens only when step is reset below, and
            // that moves to the next title unless the exact-step check advanced within the last
            // 200 ms.
            if (lastIndex < 0 && currentScrollX >= 0 && System.currentTimeMillis() - switchSecondTime > switchInterval) {
                marqueeIndex += 1;
                setViewText();
            }
            if (step - temp_view_plus_text_length * 2 == 0) {
                marqueeIndex += 1;
                switchSecondTime = System.currentTimeMillis();
                setViewText();
            }
            // Once stopped, the current frame is still drawn, but step stays the same and no
            // further redraw is asked for.
            if (!isStarting) {
                return;
            }
            step += 3; // 文字滚动速度
            // When the text has fully left on the left side it restarts at its starting x. With
            // viewWidth 1000 and textLength 300 the bound is 1600, which gives x = 1300 - 1600 =
            // -300 just before the reset.
            if (step > temp_view_plus_two_text_length) {
                step = textLength;
            }
            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // Losing focus is not passed to the superclass, so the view keeps behaving as focused.
        if (focused) {
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (hasWindowFocus) {
            super.onWindowFocusChanged(hasWindowFocus);
        }
    }

    @Override
    public boolean isFocused() {
        return true;
    }

    public interface OnMarqueeItemListener {
        void onItemListener(int position);
    }
}

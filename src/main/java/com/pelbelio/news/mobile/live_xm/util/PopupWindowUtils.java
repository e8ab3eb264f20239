/*
 * Shows a bottom sheet that saves an image at a given URL to the album, dimming the host activity
 * while it is open. show inflates the content when no popup exists, rebinds the save button to the
 * latest URL, lowers window alpha to 0.4 and anchors the sheet at the bottom. Cancel, an outside
 * touch or a finished save dismisses it, and the dismiss listener restores alpha 1.0. The next
 * show then inflates from its own view's context.
 */
package com.pelbelio.news.mobile.live_xm.util;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelbelio.news.mobile.base.util.ToastUtil;
import com.pelbelio.news.mobile.live_xm.R;

/**
 * Singleton; the popup and its views are built on show and released when it is dismissed.
 */
public class PopupWindowUtils {
    private static PopupWindowUtils instance;

    /**
     * Creates the single instance lazily on the first call.
     */
    public static PopupWindowUtils getInstance() {
        if (instance == null) {
            synchronized (PopupWindowUtils.class) {
                if (instance == null) {
                    instance = new PopupWindowUtils();
                }
            }
        }
        return instance;
    }

    private PopupWindow popupWindow;
    private TextView tv_save;

    /**
     * view's context must be an Activity, because setBackgroundAlpha casts it.
     */
    public void show(View view, String urls) {
        if (popupWindow == null) {
            View contentView = LayoutInflater.from(view.getContext()).inflate(R.layout.biz_live_xm_h5_popupwindow_layout, null, false);
            tv_save = contentView.findViewById(R.id.tv_save);
            TextView tv_cancle = contentView.findViewById(R.id.tv_cancle);
            tv_cancle.setOnClickListener(v -> {
                popupWindow.dismiss();
            });
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setAnimationStyle(R.style.biz_live_xm_popupwindow_bottombar);
            popupWindow.setOnDismissListener(() -> {
                setBackgroundAlpha(1.0f, contentView.getContext());
                // Clearing both fields here is what makes the next show rebuild the popup instead
                // of reusing a dismissed one.
                popupWindow = null;
                tv_save = null;
            });
        }
        if (null != tv_save) {
            // Rebound on every show so that a reused popup saves the URL of the latest call. The
            // handler unbinds itself and dismisses right after starting the save, so the toast
            // comes later, only when the callback reports true.
            tv_save.setOnClickListener(v -> {
                BitmapUtils.saveBitMape(tv_save.getContext(), urls, state -> {
                    if (state) {
                        ToastUtil.showToast("已保存到相册");
                    }
                });
                tv_save.setOnClickListener(null);
                popupWindow.dismiss();
            });
        }

        setBackgroundAlpha(0.4f, view.getContext());
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 设置窗口背景透明度
     */
    private void setBackgroundAlpha(float bgAlpha, Context context) {
        // The cast throws ClassCastException for a non-Activity context. Window alpha fades the
        // whole activity, and FLAG_DIM_BEHIND is added alongside it.
        Activity activity = (Activity) (context);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }
}

/*
 * Shows a bottom popup over the activity of the given view and dims the window behind it. On save,
 * Glide downloads the image on an IO thread, and UIUtils then saves it on the main thread. The
 * single instance keeps no state, and each show call builds its own popup.
 */
package com.pelnelix.ventures.tm_qing_news.web;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.common.UIUtils;

import java.io.File;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The bottom popup of a long-pressed image of an H5 page: save it to the album (the handler hears
 * H5Fragment.SUCCESS_GET_CONTACT when it is saved) or cancel.
 */
public class PopupWindowUtils {
    private static PopupWindowUtils instance;

    public static synchronized PopupWindowUtils getInstance() {
        if (instance == null) {
            instance = new PopupWindowUtils();
        }
        return instance;
    }

    public void show(View view, String imgUrl, Handler handler) {
        // The context is cast to Activity because dimming below needs the activity's Window.
        Activity activity = (Activity) view.getContext();
        View contentView = LayoutInflater.from(activity).inflate(R.layout.tm_qing_news_h5_popupwindow_layout, null, false);
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Both buttons and a touch outside end in dismiss, and this listener then restores full
        // opacity, so the dimming always ends with the popup.
        popupWindow.setOnDismissListener(() -> setBackgroundAlpha(activity, 1.0f));
        TextView tvSave = contentView.findViewById(R.id.tv_save);
        TextView tvCancel = contentView.findViewById(R.id.tv_cancle);
        tvCancel.setOnClickListener(v -> popupWindow.dismiss());
        tvSave.setOnClickListener(v -> {
            popupWindow.dismiss();
            // get() blocks until the download is done, which is why the callable runs on
            // Schedulers.io(). The file then goes to UIUtils on the main thread. A failed download
            // only prints its stack trace, and the handler hears nothing.
            Observable.fromCallable(() -> Glide.with(activity).downloadOnly().load(imgUrl).submit().get())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((File file) -> UIUtils.saveBitMape(activity, file.getPath(), isSuccess -> {
                        if (isSuccess) {
                            // Only a successful save sends the message. A failed save sends none.
                            handler.sendEmptyMessage(H5Fragment.SUCCESS_GET_CONTACT);
                        }
                    }), Throwable::printStackTrace);
        });
        // Dims the whole activity window to 0.4 while the popup is up.
        setBackgroundAlpha(activity, 0.4f);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    private void setBackgroundAlpha(Context context, float alpha) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }
}

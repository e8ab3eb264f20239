package com.zenbefen.android.factory.util.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenbefen.android.factory.base.BaseApplication;
import com.zenbefen.android.factory.interfaces.DoNextListener;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.util.DataRequestUtil;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.util.StyleListAdUtil;
import com.zenbefen.android.factory.util.Util;

/** Ads of the ad service: fetched from an ad address; a popup ad over the screen. */
public class CustomAdUtil {

    /** @param type the kind of ad asked for (2: popup); the first ad of the answer is taken */
    public static void getAdBean(String adc, int type, final DoNextListener listener) {
        if (adc == null || adc.isEmpty()) {
            listener.doNext(null);
            return;
        }
        DataRequestUtil.getInstance(BaseApplication.getInstance()).request(adc,
                response -> listener.doNext(StyleListAdUtil.firstAd(response)), error -> listener.doNext(null));
    }

    /** Shows the ad picture in a dialog; a tap opens its link; it closes itself after countdown seconds. */
    public static Dialog showPopupAd(final Activity activity, String style, String img, final String outlink, int countdown,
                                     final OnClickEffectiveListener listener) {
        final Dialog dialog = new Dialog(activity);
        ImageView image = new ImageView(activity);
        ImageLoaderUtil.loadingImg(activity, img, image, Util.dip2px(280), Util.dip2px(360));
        image.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(android.view.View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClickEffective(v);
                }
                Go2Util.goTo(activity, "", outlink, "", null);
            }
        });
        dialog.setContentView(image, new ViewGroup.LayoutParams(Util.dip2px(280), Util.dip2px(360)));
        dialog.show();
        if (countdown > 0) {
            Util.getHandler(activity).postDelayed(dialog::dismiss, countdown * 1000L);
        }
        return dialog;
    }
}

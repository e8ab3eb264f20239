package com.ixnevex.fc.android.sdk.navi.utils;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

/**
 * 整体置灰（哀悼模式）：饱和度 0 为全灰，1 为原色
 */
public class SaturationView {
    private static final SaturationView INSTANCE = new SaturationView();

    public static SaturationView getInstance() {
        return INSTANCE;
    }

    private SaturationView() {
    }

    public void saturationView(View view, float saturation) {
        if (view == null) {
            return;
        }
        if (saturation >= 1f) {
            view.setLayerType(View.LAYER_TYPE_NONE, null);
            return;
        }
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(saturation);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }
}

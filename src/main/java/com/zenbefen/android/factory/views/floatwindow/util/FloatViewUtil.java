package com.zenbefen.android.factory.views.floatwindow.util;

import android.content.Context;

import com.zenbefen.android.factory.bean.VodBean;
import com.zenbefen.android.factory.util.Util;

/** The audio playing in the float window, kept as the last one played. */
public class FloatViewUtil {

    public static void saveMusic2DBTask(Context context, VodBean bean, Object list, Object position, boolean isPlaying) {
        Util.getFinalDb().deleteAll(VodBean.class);
        Util.getFinalDb().save(bean);
    }
}

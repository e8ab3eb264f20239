package com.zenbefen.android.factory.util.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.library.EventUtil;
import com.zenbefen.android.util.SharedPreferenceService;

public class DialogUtil {

    /**
     * When the located city ("location_city") differs from the city in use, offers to switch; a
     * switch refreshes the lists that follow the city.
     */
    public static void showLocationChangeDialog(Activity activity, final SharedPreferenceService sps) {
        final String located = sps.get("location_city", "");
        if (TextUtils.isEmpty(located) || TextUtils.equals(located, Variable.MIX8_CITY_NAME)) {
            return;
        }
        if (TextUtils.isEmpty(Variable.MIX8_CITY_NAME)) {
            Variable.MIX8_CITY_NAME = located;
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage("定位到您在" + located + "，是否切换？")
                .setPositiveButton("切换", (d, w) -> {
                    Variable.MIX8_CITY_NAME = located;
                    EventUtil.getInstance().post("fresh_column_name_sign", "fresh_column_name", null);
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /** Tells, once unless forced, that a long press of back leaves the page. */
    public static void showBackLongClickDialog(Context context, boolean force, SharedPreferenceService sps) {
        if (!force && "1".equals(sps.get("back_long_click_tip", ""))) {
            return;
        }
        sps.put("back_long_click_tip", "1");
        new AlertDialog.Builder(context)
                .setMessage("长按返回键可直接退出当前页面")
                .setPositiveButton("知道了", null)
                .show();
    }
}

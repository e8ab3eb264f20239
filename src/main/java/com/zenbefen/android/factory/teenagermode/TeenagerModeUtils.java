package com.zenbefen.android.factory.teenagermode;

import android.content.Context;

import com.zenbefen.android.library.EventUtil;
import com.zenbefen.android.util.SharedPreferenceService;

/** Teen mode: kept on or off, and the pages that follow it are told. */
public class TeenagerModeUtils {

    public static void openYoungsters(Context context, String isOpen) {
        SharedPreferenceService.getInstance(context).put("youngsters_mode", "1".equals(isOpen) ? "1" : "0");
        EventUtil.getInstance().post("youngsters_mode_sign", "youngsters_mode_change", isOpen);
    }
}

/*
 * Decides whether a list row plays video inline and reports video events. Each report builds a map
 * with the module sign, content id, title and an operation type and passes it to HGLNewsReport.
 */
package com.zenbefen.android.factory.util;

import android.content.Context;
import android.text.TextUtils;

import com.zenbefen.android.factory.bean.ListVideoBean;
import com.zenbefen.android.factory.bean.StyleListBean;
import com.zenbefen.android.statistics.HGLNewsReport;

import java.util.HashMap;

public class StyleListUtil {

    /** A row plays inline when it has a video or comes from the video module. */
    public static boolean isVideo(StyleListBean bean) {
        // Either a parsed video object or the module id "vod" qualifies; a null bean is never a
        // video.
        return bean != null && (bean.getVideoBean() != null || TextUtils.equals(bean.getModule_id(), "vod"));
    }

    /** Reports how far the inline video was watched. */
    public static void onVideoStatisticsAction(Context context, ListVideoBean bean, long position) {
        HashMap<String, Object> params = new HashMap<>();
        // bean is read without a null check, so it must not be null.
        params.put("data_module_sign", bean.getModule_id());
        params.put("op_type", "video_play");
        params.put("data_content_id", bean.getId());
        params.put("data_title", bean.getTitle());
        // The position is sent as given, and the percent is read from the bean when the report is
        // built.
        params.put("play_position", position);
        params.put("play_percent", bean.getCurrentPercent());
        HGLNewsReport.sendNewsReportWithDict(params);
    }

    public static void onWatchAction(ListVideoBean bean) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("data_module_sign", bean.getModule_id());
        params.put("op_type", "watch");
        params.put("data_content_id", bean.getId());
        params.put("data_title", bean.getTitle());
        HGLNewsReport.sendNewsReportWithDict(params);
    }
}

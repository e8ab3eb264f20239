/*
 * Reports a list video play to HGLNewsReport with the item id from the bundle's "id"; the bundle
 * must not be null.
 */
package com.zenbefen.android.factory.util;

import android.content.Context;
import android.os.Bundle;

import com.zenbefen.android.statistics.HGLNewsReport;

import java.util.HashMap;

public class ThirdStatisticsUtil {

    public static void onListVideoPlayAction(Context context, Bundle bundle) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("op_type", "list_video_play");
        params.put("data_content_id", bundle.getString("id"));
        HGLNewsReport.sendNewsReportWithDict(params);
    }
}

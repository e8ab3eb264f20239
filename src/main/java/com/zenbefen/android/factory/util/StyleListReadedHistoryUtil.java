/*
 * Opens a row's detail through Go2Util.goTo, first recording it as read through ReadedUtil when
 * history is on. goDetailForTop passes no title view for top rows, so their title keeps its own
 * colour.
 */
package com.zenbefen.android.factory.util;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.zenbefen.android.factory.bean.StyleListBean;

import net.tsz.afinal.db.FinalDb;

import java.util.HashMap;
import java.util.Map;

/** Opens a row's detail and, with history on, marks it read and greys its title. */
public class StyleListReadedHistoryUtil {

    public void goDetail(FinalDb fdb, Context context, StyleListBean bean, boolean enableHistory, TextView titleView) {
        if (bean == null) {
            return;
        }
        // Marking happens before navigation, so the row is recorded even when an outlink opens a
        // web page instead.
        if (enableHistory) {
            ReadedUtil.setReaded(fdb, bean.getModule_id(), bean.getId());
            if (titleView != null) {
                titleView.setTextColor(Color.GRAY);
            }
        }
        Map<String, String> map = new HashMap<>();
        map.put("title", bean.getTitle());
        map.put("content_fromid", bean.getContent_fromid());
        Bundle bundle = new Bundle();
        bundle.putString("id", bean.getId());
        // The title and content_fromid go into the address's query string and the id goes into the
        // bundle; the title argument of goTo stays empty.
        Go2Util.goTo(context, Go2Util.join(bean.getModule_id(), "", map), bean.getOutlink(), "", bundle);
    }

    /** As goDetail; a top row keeps its own title colour. */
    public void goDetailForTop(FinalDb fdb, Context context, StyleListBean bean, boolean enableHistory, TextView titleView) {
        // A top row is one whose is_top is "1"; a null bean is passed on and goDetail returns at
        // once.
        goDetail(fdb, context, bean, enableHistory, bean != null && "1".equals(bean.getIs_top()) ? null : titleView);
    }
}

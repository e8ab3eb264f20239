package com.zenbefen.android.factory.util;

import com.zenbefen.android.factory.bean.NewsHistoryBean;

import net.tsz.afinal.db.FinalDb;

/** Which list items the member has opened (kept until the main screen starts again). */
public class ReadedUtil {

    public static boolean isReaded(FinalDb fdb, String moduleId, String id) {
        return fdb != null && fdb.findById(moduleId + "_" + id, NewsHistoryBean.class) != null;
    }

    public static void setReaded(FinalDb fdb, String moduleId, String id) {
        if (fdb != null && !isReaded(fdb, moduleId, id)) {
            fdb.save(new NewsHistoryBean(moduleId, id));
        }
    }
}

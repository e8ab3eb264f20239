/*
 * Keeps praises in the local FinalDb table of CloudStatisticsShareBean rows, addressed by module
 * id and content id joined with an underscore: praising stores a row and cancelling deletes it.
 */
package com.zenbefen.android.factory.util.praise;

import android.content.Context;

import com.google.gson.Gson;
import com.zenbefen.android.factory.bean.CloudStatisticsShareBean;

import net.tsz.afinal.db.FinalDb;

/** The items the member has praised on this device. */
public class CommomLocalPraiseUtil {

    /** The praised items as JSON. */
    public static String checkPraise(FinalDb fdb) {
        return new Gson().toJson(fdb.findAll(CloudStatisticsShareBean.class));
    }

    public static void onPraiseAction(Context context, FinalDb fdb, CloudStatisticsShareBean bean) {
        // The row under this item's module_content key is dropped before the new bean is saved, so
        // an item praised again does not keep its older row.
        fdb.deleteById(CloudStatisticsShareBean.class, bean.getModule_id() + "_" + bean.getContent_id());
        fdb.save(bean);
    }

    public static void canclePraiseAction(FinalDb fdb, String contentId, String moduleId) {
        fdb.deleteById(CloudStatisticsShareBean.class, moduleId + "_" + contentId);
    }
}

/*
 * Keeps appointments as FavorBean rows in the database from Util.getFinalDb, one row per bean id:
 * setOrder replaces the row, cancelOrder deletes it, and isOrder checks whether it exists.
 */
package com.zenbefen.android.factory.util;

import android.content.Context;

import com.zenbefen.android.factory.bean.FavorBean;

/** The member's appointments with programmes and events, kept in the local database. */
public class AppointmentUtil {

    public static boolean isOrder(Context context, FavorBean bean) {
        return Util.getFinalDb().findById(bean.getId(), FavorBean.class) != null;
    }

    public static boolean setOrder(Context context, String moduleId, FavorBean bean) {
        // Deleting first makes a repeat booking overwrite the row rather than add a second row
        // with the same id.
        Util.getFinalDb().deleteById(FavorBean.class, bean.getId());
        Util.getFinalDb().save(bean);
        return true;
    }

    public static boolean cancelOrder(Context context, String moduleId, FavorBean bean) {
        Util.getFinalDb().deleteById(FavorBean.class, bean.getId());
        // Reports the result by reading the table again: true once no row with the id remains.
        return !isOrder(context, bean);
    }
}

/*
 * Small helpers shared by the factory code. Size and network checks read the BaseApplication
 * instance, and the view setters do nothing on a null view. The database helpers share one lazily
 * opened FinalDb. find and save treat any bean class with id, data and save_time string fields as
 * a cache entry and fill those fields by reflection.
 */
package com.zenbefen.android.factory.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenbefen.android.factory.base.BaseApplication;
import com.zenbefen.android.factory.variable.Variable;

import net.tsz.afinal.db.FinalDb;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/** The factory's small helpers: sizes, views, the local database and the request headers. */
public class Util {
    private static FinalDb fdb;

    public static int dip2px(float dp) {
        // Rounds to the nearest pixel by adding 0.5 before the int cast; e.g. 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * BaseApplication.getInstance().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int toDip(float dp) {
        return dip2px(dp);
    }

    public static boolean isEmpty(String s) {
        // The text "null", such as a null turned into a string, also counts as empty.
        return TextUtils.isEmpty(s) || "null".equals(s);
    }

    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) BaseApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A missing connectivity service and no active network both count as offline.
        return info != null && info.isConnected();
    }

    public static Handler getHandler(Context context) {
        // The handler is always bound to the main looper, whatever thread calls this.
        return new Handler(Looper.getMainLooper());
    }

    public static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public static void setText(TextView view, String text) {
        if (view != null) {
            view.setText(text == null ? "" : text);
        }
    }

    public static void setTextView(TextView view, String text) {
        setText(view, text);
    }

    public static TextView getNewTextView(Context context) {
        return new TextView(context);
    }

    /** The headers of every factory request: the signed-in member's id and token. */
    public static Map<String, String> getRequestHeader(Context context) {
        Map<String, String> headers = new HashMap<>();
        // Each header is added only when its value is set, so a signed-out member sends neither;
        // the values are read at call time.
        if (!isEmpty(Variable.SETTING_USER_ID)) {
            headers.put("member_id", Variable.SETTING_USER_ID);
        }
        if (!isEmpty(Variable.SETTING_USER_TOKEN)) {
            headers.put("access_token", Variable.SETTING_USER_TOKEN);
        }
        return headers;
    }

    /**
     * Synchronized so that two threads asking first cannot both create a database handle.
     */
    public static synchronized FinalDb getFinalDb() {
        if (fdb == null) {
            fdb = FinalDb.create(BaseApplication.getInstance(), "factory.db");
        }
        return fdb;
    }

    /** The cache entry (a bean with id and data) saved under the key, else null. */
    public static Object find(FinalDb fdb, Class<?> clazz, String key) {
        try {
            // Any lookup error gives null, the same as a missing entry.
            return fdb.findById(key, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    /** Saves data as the cache entry under the key, replacing an older one. */
    public static void save(FinalDb fdb, Class<?> clazz, String data, String key) {
        try {
            // The class needs a no-argument constructor and its own fields id, data and save_time.
            // If any is missing, the exception is printed before the delete, so the older entry
            // stays.
            Object bean = clazz.getDeclaredConstructor().newInstance();
            set(bean, "id", key);
            set(bean, "data", data);
            set(bean, "save_time", String.valueOf(System.currentTimeMillis()));
            // Deleting before saving replaces any entry already under this key.
            fdb.deleteById(clazz, key);
            fdb.save(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void set(Object bean, String name, String value) throws Exception {
        // getDeclaredField searches only the bean's own class, not its superclasses, so the fields
        // must be declared there.
        Field f = bean.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(bean, value);
    }
}

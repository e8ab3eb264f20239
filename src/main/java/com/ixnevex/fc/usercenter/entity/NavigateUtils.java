/*
 * Starts screens of another module by reflection. Each method loads the StartClassUtils class by
 * name at runtime, looks up a method with an exact parameter list and invokes it with the caller's
 * arguments. No compile-time reference to that class exists here, so a missing class or method
 * shows up only as a caught exception. Every failure is printed and answered with a short toast
 * instead of propagating to the caller.
 */
package com.ixnevex.fc.usercenter.entity;

import android.content.Context;
import android.widget.Toast;

import com.ixnevex.fc.usercenter.R;

import java.lang.reflect.Method;

public class NavigateUtils {

    public static void navigateManuscript(Context context) {
        try {
            Class<?> c = Class.forName("com.ixnevex.matrixnum.utils.StartClassUtils");
            Method m = c.getMethod("startManuscript", Context.class);
            // invoke ignores its first argument for a static target, so these calls rely on the
            // StartClassUtils methods being static.
            m.invoke(m, context);

        } catch (Exception e) {
            e.printStackTrace();
            // Uses inline text, while the methods below read the shared R.string.u_turn_fail
            // resource.
            Toast.makeText(context, "跳转稿件失败", Toast.LENGTH_SHORT).show();
        }
    }

    public static void navigatePic(Context context) {

        try {
            Class<?> c = Class.forName("com.ixnevex.matrixnum.utils.StartClassUtils");
            // getMethod matches public signatures exactly, so the target must take a Context and
            // then a String.
            Method m = c.getMethod("startAtlas", Context.class,String.class);
            // The second argument is always the fixed literal Atlas_type, so callers cannot choose
            // it.
            m.invoke(m, context,"Atlas_type");
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "跳转图集失败", Toast.LENGTH_SHORT).show();
        }
    }

    public static void navigatePersonMatrix(Context context, int id) {

        try {
            Class<?> c = Class.forName("com.ixnevex.matrixnum.utils.StartClassUtils");
            // int.class matches only a primitive int parameter. invoke boxes id and unboxes it
            // again, whereas a target declared with Integer would not be found.
            Method m = c.getMethod("startPersonMatrix", Context.class, int.class);
            m.invoke(m, context, id);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, context.getResources().getString(R.string.u_turn_fail), Toast.LENGTH_SHORT).show();
        }
    }

    public static void navigateAsset(Context context, String route) {
        try {
            Class<?> c = Class.forName("com.ixnevex.matrixnum.utils.StartClassUtils");
            Method m = c.getMethod("startAssetActivity", Context.class, String.class);
            m.invoke(m, context, route);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, context.getResources().getString(R.string.u_turn_fail), Toast.LENGTH_SHORT).show();
        }
    }

    public static void navigateShort(Context context) {
        try {
            Class<?> c = Class.forName("com.ixnevex.matrixnum.utils.StartClassUtils");
            Method m = c.getMethod("startShortActivity", Context.class);
            m.invoke(m, context);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, context.getResources().getString(R.string.u_turn_fail), Toast.LENGTH_SHORT).show();
        }
    }

    public static void navigateLive(Context context, String liveId, int position) {
        try {
            Class<?> c = Class.forName("com.ixnevex.matrixnum.utils.StartClassUtils");
            Method m = c.getMethod("startLiveActivity", Context.class, String.class, int.class);
            m.invoke(m, context, liveId, position);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, context.getResources().getString(R.string.u_turn_fail), Toast.LENGTH_SHORT).show();
        }
    }

    public static void navigateMedia(Context context, String navUrl) {
        try {
            Class<?> c = Class.forName("com.ixnevex.matrixnum.utils.StartClassUtils");
            Method m = c.getMethod("startMediaActivity", Context.class, String.class);
            m.invoke(m, context, navUrl);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, context.getResources().getString(R.string.u_turn_fail), Toast.LENGTH_SHORT).show();
        }
    }
}

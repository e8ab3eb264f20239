/*
 * Opens a suggested service natively when serviceType is 1 and androidSrc names a class, otherwise
 * as a web page through JumpUtils.navigateH5.
 */
package com.ixnevex.matrixnum.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.bean.SuggestServiceBean;
import com.ixnevex.matrixnum.ui.activity.CommonActivity;

/**
 * Opens a suggested service: a native page (service_type 1: an activity, or a fragment in the
 * common host, with android_conf as its parameter), else its web page.
 */
public class NavigateUtils {

    public static void navigate(Context context, SuggestServiceBean bean) {
        // serviceType 1 with an empty androidSrc still goes to the web page.
        if (bean.serviceType == 1 && !TextUtils.isEmpty(bean.androidSrc)) {
            try {
                Class<?> clazz = Class.forName(bean.androidSrc);
                Intent intent;
                // Activities start directly; other classes are hosted in CommonActivity under the
                // name Android_url.
                if (Activity.class.isAssignableFrom(clazz)) {
                    intent = new Intent(context, clazz);
                } else {
                    intent = new Intent(context, CommonActivity.class);
                    intent.putExtra("Android_url", bean.androidSrc);
                }
                intent.putExtra("json_parameter", bean.androidConf);
                context.startActivity(intent);
            } catch (ClassNotFoundException e) {
                Toast.makeText(context, context.getString(R.string.matrix_like_turn_faild), Toast.LENGTH_SHORT).show();
            }
        } else {
            // serviceId becomes the page id with sharing on; an empty url opens nothing.
            JumpUtils.navigateH5(context, bean.name, bean.url, bean.img, bean.serviceId, true);
        }
    }
}

package com.ixnevex.fc.android.sdk.navi.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.ixnevex.fc.android.sdk.navi.pojo.PopPojo;
import com.ixnevex.fc.android.sdk.navi.ui.WebActivity;

/**
 * 弹窗点击跳转：网址打开 H5 页面，其他按类名打开原生页面
 */
public class NavigateUtils {

    public static void navigate(Context context, PopPojo.PopData data) {
        String target = data.getTarget();
        if (TextUtils.isEmpty(target)) {
            return;
        }
        if (target.startsWith("http")) {
            try {
                Class<?> clazz = Class.forName("com.pelnelix.ventures.tm_qing_news.web.H5Activity");
                Intent intent = new Intent(context, clazz);
                JsonObject obj = new JsonObject();
                obj.addProperty("pic_type", 1);
                obj.addProperty("h5url", target);
                intent.putExtra("paramStr", obj.toString());
                context.startActivity(intent);
            } catch (Exception e) {
                WebActivity.start(context, target);
            }
        } else {
            try {
                context.startActivity(new Intent(context, Class.forName(target)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

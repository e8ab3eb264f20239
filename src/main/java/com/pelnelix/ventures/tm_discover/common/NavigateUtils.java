/*
 * Opens the screen for a tapped service entry. Entries with serviceType 1 start a native activity
 * loaded by name from androidSrc, with androidConf passed as extras. Any other entry is treated as
 * a URL: one containing "wx:" goes to ShareX, and the rest open CommonH5Activity with title,
 * load_url and thumbnail extras. navigate and navigate2 share this dispatch but differ in their
 * native branch and in whether an isFromEZhou flag reaches the web screen. Exceptions in the
 * native branch are caught and printed, so a bad entry opens nothing.
 */
package com.pelnelix.ventures.tm_discover.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixnevex.fc.android.sdk.core.share.ShareX;
import com.pelnelix.ventures.tm_discover.R;
import com.pelnelix.ventures.tm_discover.pojo.Plates;
import com.pelnelix.ventures.tm_discover.pojo.WXAppResp;
import com.pelnelix.ventures.tm_discover.ui.CommonActivity;
import com.pelnelix.ventures.tm_discover.ui.CommonH5Activity;

import java.lang.reflect.Method;

import org.json.JSONObject;

public class NavigateUtils {

    /**
     * Native entries go through navigate2Native. On the URL path, every "wx:" is removed and the
     * remainder must be JSON for WXAppResp; malformed JSON makes Gson throw out of this method,
     * since only the native path catches exceptions.
     */
    public static void navigate(Context context, Plates.Service service) {
        boolean isNative = service.serviceType == 1;
        if (isNative) { // 原生
            navigate2Native(context, service);
        } else {
            String url = service.url; // h5
            if (url.contains("wx:")) {
                String jsonStr = url.replace("wx:", "");
                WXAppResp resp = new Gson().fromJson(jsonStr, WXAppResp.class);
                ShareX.with(context).goWXApp(resp.userName, resp.path, resp.type);
            } else {
                // A URL containing servicetype=shanhu is first checked with CommonUtils.toLogin,
                // and a null result stops navigation here.
                if (url.contains("servicetype=shanhu") && CommonUtils.toLogin(context) == null) return;
                navigate2H5(context, service.serviceName, url, service.thumbnail);
            }
        }
    }

    /**
     * Same dispatch as navigate, except that native entries use navigate2Native2 and web pages
     * also get isFromEzhou under the key "isFromEZhou", with a capital Z.
     */
    public static void navigate2(Context context, Plates.Service service, boolean isFromEzhou) {
        boolean isNative = service.serviceType == 1;
        if (isNative) { // 原生
            navigate2Native2(context, service);
        } else {
            String url = service.url; // h5
            if (url.contains("wx:")) {
                String jsonStr = url.replace("wx:", "");
                WXAppResp resp = new Gson().fromJson(jsonStr, WXAppResp.class);
                ShareX.with(context).goWXApp(resp.userName, resp.path, resp.type);
            } else {
                if (url.contains("servicetype=shanhu") && CommonUtils.toLogin(context) == null) return;
                navigate2H5(context, service.serviceName, url, service.thumbnail, isFromEzhou);
            }
        }
    }

    /**
     * Skips the serviceType check and treats url as a web address, for callers holding a name, URL
     * and thumbnail rather than a Plates.Service.
     */
    public static void navigateForService(Context context, String name, String url, String thumbnail) {
        if (url.contains("wx:")) {
            String jsonStr = url.replace("wx:", "");
            WXAppResp resp = new Gson().fromJson(jsonStr, WXAppResp.class);
            ShareX.with(context).goWXApp(resp.userName, resp.path, resp.type);
        } else {
            if (url.contains("servicetype=shanhu") && CommonUtils.toLogin(context) == null) return;
            navigate2H5(context, name, url, thumbnail);
        }
    }

    /**
     * No FLAG_ACTIVITY_NEW_TASK is added, so context should be an Activity.
     */
    private static void navigate2H5(Context context, String title, String url, String thumbnail) {
        Intent intent = new Intent(context, CommonH5Activity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("load_url", url);
        bundle.putString("thumbnail", thumbnail);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private static void navigate2H5(Context context, String title, String url, String thumbnail, boolean isFromEzhou) {
        Intent intent = new Intent(context, CommonH5Activity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("load_url", url);
        bundle.putString("thumbnail", thumbnail);
        bundle.putBoolean("isFromEZhou", isFromEzhou);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private static void navigate2Native(Context context, Plates.Service service) {
        try {
            if ("com.pelnelix.ventures.tm_qing_news.ui.TMNewsNavigateActivity".equals(service.androidSrc)) {
                // Defaults when androidConf lacks a key: plate 0, title shown.
                int plate_id = 0;
                int is_show_title = 1;
                // A "{" anywhere marks androidConf as JSON, and each key may be a number or a
                // numeric string. For {"plate_id":"12","is_show_title":0} the plate is 12 and
                // show_title is false. Non-primitive values keep the default.
                if (service.androidConf.contains("{")) {
                    final JsonObject jsonObject = new Gson().fromJson(service.androidConf, JsonObject.class);
                    if (jsonObject.has("plate_id")) {
                        if (jsonObject.get("plate_id").isJsonPrimitive()) {
                            if (jsonObject.get("plate_id").getAsJsonPrimitive().isNumber()) {
                                plate_id = jsonObject.get("plate_id").getAsInt();
                            } else if (jsonObject.get("plate_id").getAsJsonPrimitive().isString()) {
                                plate_id = Integer.parseInt(jsonObject.get("plate_id").getAsString());
                            }
                        }
                    }
                    if (jsonObject.has("is_show_title")) {
                        if (jsonObject.get("is_show_title").isJsonPrimitive()) {
                            if (jsonObject.get("is_show_title").getAsJsonPrimitive().isNumber()) {
                                is_show_title = jsonObject.get("is_show_title").getAsInt();
                            } else if (jsonObject.get("is_show_title").getAsJsonPrimitive().isString()) {
                                is_show_title = Integer.parseInt(jsonObject.get("is_show_title").getAsString());
                            }
                        }
                    }
                } else {
                    // Otherwise the whole string must be an integer: "7" gives plate 7 with the
                    // title shown, and "abc" throws NumberFormatException, which is caught below.
                    plate_id = Integer.valueOf(service.androidConf);
                }
                final Intent intent = new Intent(context, Class.forName(service.androidSrc));
                intent.putExtra("plate_id", plate_id);
                // Only 1 shows the title; 0, 2 or any other number hides it.
                intent.putExtra("show_title", is_show_title == 1);
                intent.putExtra("title_name", service.serviceName);
                context.startActivity(intent);
                // Returning here stops the news activity from also matching the generic "Activity"
                // check below.
                return;
            }
            // androidSrc must be a fully qualified class name; if Class.forName fails, nothing
            // opens.
            if (service.androidSrc != null && service.androidSrc.contains("Activity")) {
                Intent intent = new Intent(context, Class.forName(service.androidSrc));
                intent.putExtra("json_parameter", service.androidConf);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, CommonActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("android_src", service.androidSrc);
                bundle.putString("auth_key", service.ak);
                bundle.putString("json_parameter", service.androidConf);
                bundle.putString("service_name", service.name);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            // Class lookup, JSON and number parse errors all end here, and the user sees no
            // message.
            e.printStackTrace();
        }

    }

    /**
     * Variant used by navigate2. The news activity always shows its title and needs androidConf as
     * a bare integer, with no JSON form. The CommonActivity fallback here sends no service_name.
     */
    private static void navigate2Native2(Context context, Plates.Service service) {
        try {
            if ("com.pelnelix.ventures.tm_qing_news.ui.TMNewsNavigateActivity".equals(service.androidSrc)) {
                int plate_id = Integer.valueOf(service.androidConf);
                final Intent intent = new Intent(context, Class.forName(service.androidSrc));
                intent.putExtra("plate_id", plate_id);
                intent.putExtra("title_name", service.serviceName);
                intent.putExtra("show_title", true);
                context.startActivity(intent);
            } else if (service.androidSrc != null && service.androidSrc.contains("AllPeopleHotlineDealDetailActivity")) {
                // This branch must stay ahead of the generic "Activity" check because the class
                // name also contains "Activity". androidConf must be a JSON object, and a missing
                // or non-numeric id is sent as 0 through optInt.
                final JSONObject jsonObject = new JSONObject(service.androidConf);
                final Class<?> aClass = Class.forName(service.androidSrc);
                final Intent intent = new Intent(context, aClass);
                intent.putExtra("id", jsonObject.optInt("id"));
                context.startActivity(intent);
            } else if (service.androidSrc != null && service.androidSrc.contains("Activity")) {
                Intent intent = new Intent(context, Class.forName(service.androidSrc));
                intent.putExtra("json_parameter", service.androidConf);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, CommonActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("android_src", service.androidSrc);
                bundle.putString("auth_key", service.ak);
                bundle.putString("json_parameter", service.androidConf);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 跳转到视频详情
     */
    public static void navigate2Video(Context context, int pk) {
        // A missing class or method, or an exception raised inside startVideoActivity, is caught
        // and shows the tm_video_jump_failed toast.
        try {
            Class clz = Class.forName("com.pelbelio.news.mobile.live_xm.util.StartVideoDetailUtil");
            // Needs a public method taking (Context, int); pk fills the int.
            Method method = clz.getMethod("startVideoActivity", Context.class, int.class);
            method.invoke(method, context, pk);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, context.getString(R.string.tm_video_jump_failed), Toast.LENGTH_SHORT).show();
        }
    }

}

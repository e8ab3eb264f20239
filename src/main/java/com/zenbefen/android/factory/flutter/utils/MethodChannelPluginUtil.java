/*
 * Carries out the native side of the Flutter channel's calls. It posts app events, starts map and
 * share screens, builds app and user info, and fetches comment counts. It also keeps collected
 * items in the FinalDb store under a "moduleId_contentId" key, posts community subscriptions, and
 * exports drawables as PNG files. Each method stands alone, and where there is an answer it goes
 * back through the MethodChannel.Result it is given, so the calls need no set order.
 */
package com.zenbefen.android.factory.flutter.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.zenbefen.android.factory.base.BaseApplication;
import com.zenbefen.android.factory.bean.VodBean;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.DataRequestUtil;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.library.EventUtil;
import com.zenbefen.android.statistics.HGLNewsReport;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/** The work behind the Flutter channel's calls. */
public class MethodChannelPluginUtil {

    /** A collected item (id: module id and item id). */
    public static class CollectionBean {
        /**
         * Key of the stored row, built by addCollectionData; cancelCollectionData must build the
         * same string to delete it.
         */
        private String id;
        private String content_id;
        private String module_id;
        private String title;
        private String outlink;
    }

    /** Opens (or closes) the float window of the audio playing. */
    public static void setFloatViewView(Context context, boolean open, VodBean bean) {
        // The bundle always holds "open"; "id" and "title" are added only when a bean is given.
        Bundle bundle = new Bundle();
        bundle.putBoolean("open", open);
        if (bean != null) {
            bundle.putString("id", bean.getId());
            bundle.putString("title", bean.getTitle());
        }
        // Any listener registered for the "float_view_open" sign receives the "float_open_action"
        // event with this bundle.
        EventUtil.getInstance().post("float_view_open", "float_open_action", bundle);
    }

    /** Hands the place to a map app. */
    public static void showMapActionAlert(Context context, String lat, String lng, String address) {
        // A geo URI with the address as an encoded query; a null address becomes an empty query
        // rather than the text "null".
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + lat + "," + lng + "?q=" + Uri.encode(address == null ? "" : address)));
        try {
            context.startActivity(Intent.createChooser(intent, "导航"));
        } catch (Exception e) {
            // A failure to start the chooser is printed, not thrown, so the Flutter call does not
            // fail.
            e.printStackTrace();
        }
    }

    /**
     * Read fresh on each call, so the member id and token reflect the current sign-in stored in
     * Variable, which LoginUtil fills.
     */
    public static Map<String, Object> getBaseAppinfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("member_id", Variable.SETTING_USER_ID);
        info.put("access_token", Variable.SETTING_USER_TOKEN);
        info.put("package_name", BaseApplication.getInstance().getPackageName());
        info.put("client_type", "android");
        info.put("device_model", Build.MODEL);
        info.put("system_version", Build.VERSION.RELEASE);
        return info;
    }

    /** The item's comment count from the config's "api/comment_count" address. */
    public static void getCommentCount(String id, String moduleId, final MethodChannel.Result result) {
        // The address comes from the "api/comment_count" entry of the global config map, passed
        // through ConfigureUtils.getUrl.
        String url = ConfigureUtils.getUrl(ConfigureUtils.getMultiValue(ConfigureUtils.config_map, "api/comment_count", ""));
        if (TextUtils.isEmpty(url)) {
            // With no address configured, Flutter still gets an answer, a zero count.
            result.success("{\"count\":0}");
            return;
        }
        // Joins the query with "&" if the address already has one, else with "?"; for example
        // "count?a=1" becomes "count?a=1&content_id=…&module_id=…".
        url += (url.contains("?") ? "&" : "?") + "content_id=" + id + "&module_id=" + moduleId;
        // Success forwards the raw response; an error answers the same zero count, so the result
        // is answered on both paths.
        DataRequestUtil.getInstance(BaseApplication.getInstance()).request(url, result::success, error -> result.success("{\"count\":0}"));
    }

    public static void sendNewsReport(Context context, String methodName, String page, HashMap<String, Object> params, String[] platTags) {
        // Copies the caller's map so the added keys do not change it; a null map starts empty.
        HashMap<String, Object> data = params == null ? new HashMap<>() : new HashMap<>(params);
        data.put("method_name", methodName);
        data.put("page_type", page);
        // The report sent carries the caller's params plus "method_name" and "page_type", which
        // override any keys of the same name.
        HGLNewsReport.sendNewsReportWithDict(data);
    }

    public static void goSharePic(Context context, String posterUrl) {
        Bundle bundle = new Bundle();
        // Opens the share screen with the poster image and "share_from_news" set to "1" in the
        // bundle.
        bundle.putString("poster_img", posterUrl);
        bundle.putString("share_from_news", "1");
        Go2Util.goShareActivity(context, "", bundle, null);
    }

    public static void addCollectionData(MethodCall call) {
        CollectionBean bean = new CollectionBean();
        bean.content_id = String.valueOf(call.argument("content_id"));
        bean.module_id = String.valueOf(call.argument("module_id"));
        // The key joins the two ids, for example module "12" and content "345" give "12_345". A
        // missing argument becomes "null" through String.valueOf.
        bean.id = bean.module_id + "_" + bean.content_id;
        bean.title = call.argument("title");
        bean.outlink = call.argument("outlink");
        // Deleting first makes collecting the same item again replace the old row instead of
        // adding a second.
        Util.getFinalDb().deleteById(CollectionBean.class, bean.id);
        Util.getFinalDb().save(bean);
    }

    public static void cancelCollectionData(MethodCall call) {
        // Builds the same "moduleId_contentId" key as addCollectionData; a missing argument also
        // yields "null" here, so the two keys still match.
        Util.getFinalDb().deleteById(CollectionBean.class, call.argument("module_id") + "_" + call.argument("content_id"));
    }

    public static void readCollectionList(MethodCall call, MethodChannel.Result result) {
        List<CollectionBean> list = Util.getFinalDb().findAll(CollectionBean.class);
        // Every stored item is sent as one JSON array string.
        result.success(new Gson().toJson(list));
    }

    /** Joins or leaves a community at its module's "subscribe" address. */
    public static void communitySubscribe(Context context, String sign, boolean subscribe, String id) {
        // The community module's "api" value is found through its sign and read as a map of
        // addresses.
        Map<String, String> api = ConfigureUtils.toMap(ConfigureUtils.getMultiValue(ConfigureUtils.getModuleData(sign), "api", ""));
        String url = ConfigureUtils.getUrl(api, "subscribe");
        if (TextUtils.isEmpty(url)) {
            // No "subscribe" address means nothing is sent.
            return;
        }
        Map<String, String> params = new HashMap<>();
        // "sub" joins, "unsub" leaves; "site_id" names the community.
        params.put("operation", subscribe ? "sub" : "unsub");
        params.put("site_id", id);
        DataRequestUtil.getInstance(context).post(url, null, null, params);
    }

    /** Writes the app's drawable of that name into the folder; its path, or "" when there is none. */
    public static String getNativeImage(File dir, String name) {
        Context context = BaseApplication.getInstance();
        // getIdentifier returns 0 when the app has no drawable of that name.
        int res = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        if (res == 0) {
            return "";
        }
        Drawable drawable = ContextCompat.getDrawable(context, res);
        // Only bitmap drawables can be written; vector or shape drawables also give "".
        if (!(drawable instanceof BitmapDrawable)) {
            return "";
        }
        // The file is named after the drawable and overwrites any earlier export of the same name.
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            ((BitmapDrawable) drawable).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            // A write failure gives "", the same as a missing image, so callers test only for an
            // empty path.
            return "";
        }
    }
}

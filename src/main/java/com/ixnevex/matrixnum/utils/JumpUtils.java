/*
 * Turns a tapped item into a screen. Manuscripts and account-list items are chosen by their
 * numeric type, political-page entries by link_type or class name, and the rest go to
 * MatrixH5Activity through navigateH5. Atlas and video detail pages are reached by reflection
 * through startByName, which shows a toast when the target cannot be found or invoked. Manuscripts
 * of other types are first fetched from the server on an io thread, then opened on the main
 * thread.
 */
package com.ixnevex.matrixnum.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.bean.ManusItems;
import com.ixnevex.matrixnum.bean.Matrixlist;
import com.ixnevex.matrixnum.bean.PoliticalConfig;
import com.ixnevex.matrixnum.network.Api;
import com.ixnevex.matrixnum.ui.activity.PostMediaActivity;
import com.ixnevex.matrixnum.ui.web.MatrixH5Activity;

import java.lang.reflect.Method;
import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Where the media-account lists go on a tap: detail pages, web pages, the compose pages.
 */
public class JumpUtils {

    /**
     * A manuscript's content: atlases and videos on their detail pages, other types on the web
     * page of the loaded content.
     */
    public static void navigate2Details(Context context, ManusItems manusItems) {
        // Type 2 is an atlas; content_id is cast to int for the detail page's parameter.
        if (manusItems.type == 2) {
            navigate2Pic(context, (int) manusItems.content_id, manusItems.type);
        } else if (manusItems.type == 4 || manusItems.type == 10) {
            navigate2Video(context, (int) manusItems.content_id);
        } else {
            // Other types have no local page, so the server is asked for the content's web address
            // first.
            Api.getInstance().service.getManusInformation((int) manusItems.content_id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(resp -> {
                        // Missing information or an empty url gives the failure toast instead of
                        // an empty page.
                        if (resp.information != null && !TextUtils.isEmpty(resp.information.url)) {
                            navigateH5(context, resp.information.title, resp.information.url,
                                    resp.information.img, (int) resp.information.informationId, true);
                        } else {
                            UITools.toastShowLong(context, context.getString(R.string.matrix_like_get_info_faild));
                        }
                    }, throwable -> {
                        throwable.printStackTrace();
                        UITools.toastShowLong(context, context.getString(R.string.matrix_like_get_info_faild));
                    });
        }
    }

    /**
     * Opens a manuscript in its compose page for editing.
     */
    public static void navigateEdit(Context context, ManusItems manusItems) {
        String classType;
        // The edit kind follows the type: 2 atlas, 4 video, 13 outside link; every other type, 10
        // included, is edited as an article.
        if (manusItems.type == 2) {
            classType = PostMediaActivity.ATLAS_TYPE;
        } else if (manusItems.type == 4) {
            classType = PostMediaActivity.VIDEO_TYPE;
        } else if (manusItems.type == 13) {
            classType = PostMediaActivity.LINK_OUT;
        } else {
            classType = PostMediaActivity.ARTICLE_TYPE;
        }
        Intent intent = new Intent(context, PostMediaActivity.class);
        intent.putExtra("class_type", classType);
        intent.putExtra("content_id", (int) manusItems.content_id);
        // No FLAG_ACTIVITY_NEW_TASK is added, unlike StartClassUtils.start, so the context passed
        // here is expected to be an Activity.
        context.startActivity(intent);
    }

    /**
     * An item of an account list: an atlas or a video on its detail page, else its link.
     */
    public static void Jump2Details(Context context, Matrixlist matrixlist) {
        // Account-list items use plate_id as the detail id, not matrix_id.
        if (matrixlist.type == 2) {
            navigate2Pic(context, matrixlist.plate_id, matrixlist.type);
        } else if (matrixlist.type == 4) {
            navigate2Video(context, matrixlist.plate_id);
        } else {
            // extUrl, when set, takes the place of url.
            String url = TextUtils.isEmpty(matrixlist.extUrl) ? matrixlist.url : matrixlist.extUrl;
            if (!TextUtils.isEmpty(url)) {
                navigateH5(context, matrixlist.title, url, matrixlist.thumbnail, matrixlist.plate_id, true);
            } else if (matrixlist.matrix_id > 0) {
                StartClassUtils.startPersonMatrix(context, matrixlist.matrix_id);
            }
        }
    }

    /**
     * An entry of the political page's configuration: "ask" opens the question form (with the
     * entry's accounts to choose from), "ask_rank" the ranking, a native entry its class, any other
     * its web page.
     */
    public static void politicalEvent(Context context, PoliticalConfig.ConfigValue value) {
        if (value == null) return;
        // TextUtils.equals accepts null, so an entry without link_type falls through to the later
        // branches.
        if (TextUtils.equals(value.link_type, "ask")) {
            // Asking needs a signed-in user; without one, the sign-in is started and nothing else
            // opens.
            if (UITools.toLogin(context) == null) return;
            Intent intent = new Intent(context, PostMediaActivity.class);
            intent.putExtra("class_type", PostMediaActivity.QA_POLITIC);
            // matrix_arr is added only when the entry has accounts, so an empty list is never
            // sent.
            if (value.matrixInfos != null && !value.matrixInfos.isEmpty()) {
                intent.putParcelableArrayListExtra("matrix_arr", new ArrayList<Parcelable>(value.matrixInfos));
            }
            context.startActivity(intent);
        } else if (TextUtils.equals(value.link_type, "ask_rank")) {
            context.startActivity(new Intent().setClassName(context, "com.ixnevex.matrixnum.ui.activity.PoliticalistActivity"));
        } else if (!TextUtils.isEmpty(value.Android_url)) {
            try {
                // Android_url is a fully qualified class name. An Activity starts directly; any
                // other class is handed to CommonActivity by name, with Android_params as
                // json_parameter in both cases.
                Class<?> clazz = Class.forName(value.Android_url);
                Intent intent;
                if (Activity.class.isAssignableFrom(clazz)) {
                    intent = new Intent(context, clazz);
                } else {
                    intent = new Intent().setClassName(context, "com.ixnevex.matrixnum.ui.activity.CommonActivity");
                    intent.putExtra("Android_url", value.Android_url);
                }
                intent.putExtra("json_parameter", value.Android_params);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, context.getString(R.string.matrix_like_turn_faild), Toast.LENGTH_SHORT).show();
            }
        } else if (!TextUtils.isEmpty(value.h5_url)) {
            // Configured web pages open with id 0 and sharing off.
            navigateH5(context, value.name, value.h5_url, value.img, 0, false);
        }
    }

    /**
     * A web page.
     */
    public static void navigateH5(Context context, String title, String url, String image, int id, boolean isShare) {
        // An empty url opens nothing, so callers need not check it first.
        if (TextUtils.isEmpty(url)) return;
        MatrixH5Activity.start(context, title, url, image, id, isShare);
    }

    /**
     * An atlas's detail page, found by name in the video part.
     */
    public static void navigate2Pic(Context context, int picId, int type) {
        // The target takes a trailing String, passed as empty.
        startByName(context, "com.pelnelix.ventures.tm_qing_news.common.NavigateUtils", "navigate2Pic",
                new Class[]{Context.class, int.class, int.class, String.class}, context, picId, type, "");
    }

    /**
     * A video's detail page, found by name in the video part.
     */
    public static void navigate2Video(Context context, int videoId) {
        startByName(context, "com.pelbelio.news.mobile.live_xm.util.StartVideoDetailUtil", "startVideoActivity",
                new Class[]{Context.class, int.class}, context, videoId);
    }

    /**
     * Calls a public static method by name: the receiver is null, and args must match types in
     * count and order. For example, navigate2Video's int is boxed here and unboxed by invoke.
     */
    private static void startByName(Context context, String className, String methodName, Class<?>[] types, Object... args) {
        try {
            Method method = Class.forName(className).getMethod(methodName, types);
            method.invoke(null, args);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, context.getString(R.string.matrix_like_turn_faild), Toast.LENGTH_SHORT).show();
        }
    }
}

package com.ixnevex.matrixnum.utils;

import android.content.Context;
import android.content.Intent;

import com.ixnevex.matrixnum.config.ServerConfig;
import com.ixnevex.matrixnum.ui.activity.PostMediaActivity;

/**
 * The media-account screens that other parts open by name (Class.forName + getMethod + invoke).
 */
public class StartClassUtils {

    private static void start(Context context, Intent intent) {
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The compose page of one kind (PostMediaActivity's class_type: article_type, QA_type,
     * qa_politic, link_out...).
     */
    public static void startMediaActivity(Context context, String classType) {
        Intent intent = new Intent(context, PostMediaActivity.class);
        intent.putExtra("class_type", classType);
        start(context, intent);
    }

    /**
     * The photo album compose page ("Atlas_type").
     */
    public static void startAtlas(Context context, String classType) {
        startMediaActivity(context, classType);
    }

    /**
     * A new live of an account ("live_type").
     */
    public static void startLiveActivity(Context context, String classType, int matrixId) {
        Intent intent = new Intent(context, PostMediaActivity.class);
        intent.putExtra("class_type", classType);
        intent.putExtra("matrix_id", matrixId);
        start(context, intent);
    }

    /**
     * The user's manuscripts.
     */
    public static void startManuscript(Context context) {
        start(context, new Intent().setClassName(context, "com.ixnevex.matrixnum.ui.activity.ManuscriptActivity"));
    }

    /**
     * An account's home page, in the head style the site chose.
     */
    public static void startPersonMatrix(Context context, int matrixId) {
        String page = ServerConfig.isNewHeadStyle()
                ? "com.ixnevex.matrixnum.ui.activity.PersonalMatrixNewActivity"
                : "com.ixnevex.matrixnum.ui.activity.PersonalMatrixActivity";
        Intent intent = new Intent().setClassName(context, page);
        intent.putExtra("matrix_id", matrixId);
        start(context, intent);
    }

    /**
     * The short-video and community home, in the common fragment host.
     */
    public static void startShortActivity(Context context) {
        Intent intent = new Intent().setClassName(context, "com.ixnevex.matrixnum.ui.activity.CommonActivity");
        intent.putExtra("Android_url", "com.ixnevex.matrixnum.ui.ShortVideoListFragment");
        start(context, intent);
    }

    /**
     * A topic's (classType "topic") or a group's ("clas") page of the short-video home.
     */
    public static void startTopicActivity(Context context, String classType, int id, String title) {
        Intent intent = new Intent().setClassName(context, "com.ixnevex.matrixnum.ui.activity.ShortClassActivity");
        intent.putExtra("class_type", classType);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        start(context, intent);
    }

    /**
     * More accounts to follow (view_type as the caller gives it).
     */
    public static void startAttentManager(Context context, int viewType) {
        Intent intent = new Intent().setClassName(context, "com.ixnevex.matrixnum.ui.activity.ConcerMoreActivity");
        intent.putExtra("view_type", viewType);
        start(context, intent);
    }

    /**
     * The settle-in application of a media account.
     */
    public static void startAssetActivity(Context context) {
        start(context, new Intent().setClassName(context, "com.ixnevex.matrixnum.ui.activity.MediaAssetActivity"));
    }

    /**
     * The settle-in application, opened from a publish entry (route: article, atlas, video, manus, usercenter).
     */
    public static void startAssetActivity(Context context, String route) {
        Intent intent = new Intent().setClassName(context, "com.ixnevex.matrixnum.ui.activity.MediaAssetActivity");
        intent.putExtra("route", route);
        start(context, intent);
    }
}

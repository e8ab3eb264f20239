/*
 * Static helpers for screens: a login check that opens a login screen when no user is signed in,
 * title-bar sizing and colouring driven by the Config singleton, dp-to-pixel conversion, and
 * web-page sharing that reports each successful share to a backend. The title-bar methods add the
 * status bar height to 48dp so the bar reaches under a translucent status bar. On success, share
 * calls addForward, which sends the count through SaasApi once it is initialized, or first loads
 * app config through Api to initialize it. The class holds no fields; its state comes from the
 * Config, UserManager and API singletons.
 */
package com.ixnevex.fc.android.elive.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnevex.android.easysocial.pojo.WebPageObject;
import com.ixnevex.fc.android.elive.R;
import com.ixnevex.fc.android.elive.network.Api;
import com.ixnevex.fc.android.elive.network.SaasApi;
import com.ixnevex.fc.android.sdk.core.config.Config;
import com.ixnevex.fc.android.sdk.core.share.ShareX;
import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.fc.android.sdk.core.user.UserManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class Utils {

    /**
     * Returns the current user only when it has a non-empty id; otherwise it fires an implicit
     * intent whose action is the package name plus ".usercenter.login" and returns null, so
     * callers must treat null as "not logged in yet".
     */
    public static User toLogin(Context context){
        User user = UserManager.getInstance().getUser();
        if (user != null && !TextUtils.isEmpty(user.getId())){// 已登录
            return user;
        }else{// 跳转登录界面
            try {
                context.startActivity(new Intent(context.getPackageName()+".usercenter.login"));
            } catch (Exception e) {
                // startActivity throws when no activity handles that action, so the user sees a
                // toast instead of a crash.
                Toast.makeText(context,context.getResources().getString(R.string.elive_login_first),Toast.LENGTH_SHORT).show();
            }
        }
        return null;
    }
    public static void initTitleBar(Activity activity , View view){
        StatusBarUtils.translucentStatusBar(activity,true);
        // With a 72px status bar at density 3, this gives 72 + 144 = 216px.
        int titleHeight = (int)getStatusBarHeight(activity) + Utils.dip2px(activity.getApplicationContext(),48);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = titleHeight;
        view.setLayoutParams(layoutParams);
        // Type 1 means a bitmap background; any other value falls back to a plain colour.
        if (Config.getInstance().getTitleBarType() == 1){
            Bitmap bmp = Config.getInstance().getTitleBarBgBitmap();
            Drawable db = new BitmapDrawable(activity.getResources(), bmp);
            view.setBackground(db);
        }else{
            view.setBackgroundColor(Config.getInstance().getTitleBarColor());
        }
    }
    public static void initSecondTitleBar(Activity activity,View view){
        // When the second config is off, the bar keeps the same height but its colour is parsed
        // from a string, and parseColor throws IllegalArgumentException on a malformed value,
        // which is not caught here.
        if (Config.getInstance().getSecondConfig()){
            initTitleBar(activity,view);
        }else{
            StatusBarUtils.translucentStatusBar(activity,true);
            int titleHeight = (int)getStatusBarHeight(activity) + Utils.dip2px(activity.getApplicationContext(),48);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = titleHeight;
            view.setLayoutParams(layoutParams);
            view.setBackgroundColor(Color.parseColor(Config.getInstance().getSecondHeadBg()));
        }
    }
    public static void setTitleColor(TextView tv){
        try {
            // A colour string that parseColor rejects is caught below, leaving the text colour
            // unchanged.
            if (Config.getInstance().getSecondConfig()) {
                tv.setTextColor(Config.getInstance().getTitleTextColor());
            }else{
                tv.setTextColor(Color.parseColor(Config.getInstance().getSecondHeadColor()));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public static void setImageColor(ImageView iv){
        try {
            // The same choice as setTitleColor, applied as a tint filter on the icon.
            if (Config.getInstance().getSecondConfig()) {
                iv.setColorFilter(Config.getInstance().getTitleTextColor());
            }else{
                iv.setColorFilter(Color.parseColor(Config.getInstance().getSecondHeadColor()));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel, so 3dp at
        // density 1.5 gives 4.5 + 0.5 = 5px rather than 4.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 获得状态栏的高度
     */
    public static float getStatusBarHeight(Context context){
        // Stays 0 when the platform dimension is missing or the lookup fails, so title bars are
        // then only 48dp tall.
        float result= 0;
        try {
            int resourceId =
                    context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result =  context.getResources().getDimension(resourceId);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 分享
     * @param context 上下文
     * @param title 标题
     * @param desc 描述
     * @param cover 封面
     * @param url 分享地址
     * @param id 直播id
     */
    public static void share (Context context,String title,String desc,String cover,String url,long id){
        // A null or empty description is replaced by the title plus a space.
        WebPageObject object = WebPageObject.obtain(title , url , cover, TextUtils.isEmpty(desc) || "".equals(desc)?title+" ":desc);
        // Only a successful share is counted; cancel and error are ignored.
        ShareX.with(context)
                .onCancel(scene -> {
                    // To do nothing
                })
                .onError((scene, message) -> {
                    // To do nothing
                })
                .onSucceed(scene -> {
                    Log.d("info","====分享成功===");
                    // 分享成功
                    addForward(context,id);
                }).shareWebPage(object);
    }


    /**
     * 添加分享统计
     * @param context 上下文
     * @param vid 直播id
     */
    public static void addForward(Context context,long vid){
        try {
            if (SaasApi.INSTANCE.isInitialize()) {
                // The toast appears only for code 200 with a non-empty message; network errors are
                // just printed.
                SaasApi.INSTANCE.getService().forward("fslive",vid).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(resp -> {
                    if (resp.getCode() == 200 && !TextUtils.isEmpty(resp.getShowMsg())) {
                        Toast.makeText(context, resp.getShowMsg(), Toast.LENGTH_SHORT).show();
                    }
                }, e -> {
                    e.printStackTrace();
                });
            } else {
                // SaasApi is not ready, so this branch fetches the app config, initializes
                // SaasApi and then sends the forward for this call.
                Api.INSTANCE.getService().getAppConfig(1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(element -> {
                            String saasUrl = null;
                            String accessKey = null;
                            // Each step of the response chain is null-checked, so a partial
                            // response leaves both values null and skips initialization.
                            if (element != null && element.getData() != null && element.getData().config != null) {
                                saasUrl = element.getData().config.saasDomain;
                                accessKey = element.getData().config.accessKey;
                            }
                            if (saasUrl != null && accessKey != null) {
                                Config.getInstance().setSaasUrl(saasUrl);
                                SaasApi.initialize(saasUrl, accessKey);
                                // The recursive call happens only after initialization succeeds,
                                // so it takes the SaasApi branch and cannot loop back here.
                                if (SaasApi.INSTANCE.isInitialize()) {
                                    addForward(context, vid);
                                }
                            }
                        }, throwable -> {
                            throwable.printStackTrace();
                        });
            }
        }catch (Exception | NoSuchMethodError e){
            e.printStackTrace();
        }

    }
}

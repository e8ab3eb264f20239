/*
 * Static helpers for the live module's screens, with no state of their own. They size and tint
 * title bars under a translucent status bar using values from the shared Config, show and hide the
 * soft keyboard, and gate actions on login through UserManager. They also read device and window
 * metrics and build SpannableStrings with a leading icon or a colored topic. The remaining helpers
 * blur bitmaps with RenderScript, format play counts and look up videos in MediaStore. Each
 * title-bar helper computes its height the same way, getStatusBarHeight plus a dip2px margin, so
 * the bar reaches under the status bar.
 */
package com.pelbelio.news.mobile.live_xm.util;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.pelbelio.news.mobile.live_xm.R;
import com.pelbelio.news.mobile.live_xm.audio.AudioImageSpan;
import com.pelbelio.news.mobile.live_xm.common.StatusBarUtils;
import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.fc.android.sdk.core.user.UserManager;

public class CommonUtils {

    /**
     * 获取手机状态栏高度
     *
     * @param context 上下文对象
     * @return float 状态栏高度
     */
    public static float getStatusBarHeight(Context context) {
        // Stays 0 when the platform dimen is not found (getIdentifier returns 0) or the lookup
        // throws, so callers then add only the dp margin.
        float result = 0;
        try {
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = context.getResources().getDimension(resourceId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Makes the status bar translucent, then sets the bar's height to status bar plus 48dp so its
     * content starts below the status bar. The background is Config's bitmap when the title bar
     * type is 1, otherwise Config's color. A null bar returns before anything is changed.
     */
    public static void initTitleBar(Activity activity, View titleBar) {
        if (titleBar == null) {
            return;
        }
        StatusBarUtils.translucentStatusBar(activity, true );
        // The float height is truncated before adding. E.g. a 72px status bar at density 3.0 gives
        // 72 + (int)(48*3+0.5) = 72 + 144 = 216px.
        int titleHeight = (int) getStatusBarHeight(activity) + dip2px(activity.getApplicationContext(), 48);
        ViewGroup.LayoutParams layoutParams = titleBar.getLayoutParams();
        // The existing params object is edited in place, so setLayoutParams must follow for the
        // new height to be laid out.
        layoutParams.height = titleHeight;
        titleBar.setLayoutParams(layoutParams);

        int titleBarType = com.ixnevex.fc.android.sdk.core.config.Config.getInstance().getTitleBarType();
        if (titleBarType == 1) {//背景图片
            Bitmap bitmap = com.ixnevex.fc.android.sdk.core.config.Config.getInstance().getTitleBarBgBitmap();
            BitmapDrawable bitmapDrawable = new BitmapDrawable(activity.getResources(), bitmap);
            titleBar.setBackground(bitmapDrawable);
        } else {
            titleBar.setBackgroundColor(com.ixnevex.fc.android.sdk.core.config.Config.getInstance().getTitleBarColor());
        }
    }
    /**
     * When Config's second-config flag is true, styles the bar exactly as initTitleBar does.
     * Otherwise it sizes it the same way but colors it from Config's second head color string,
     * where a malformed string makes Color.parseColor throw. titleBar must be non-null on that
     * path.
     */
    public static void initSecondTitleBar(Activity activity, View titleBar) {
        if (com.ixnevex.fc.android.sdk.core.config.Config.getInstance().getSecondConfig()) {
            initTitleBar(activity,titleBar);
        } else {
            StatusBarUtils.translucentStatusBar(activity, true );
            int titleHeight = (int) getStatusBarHeight(activity) + dip2px(activity.getApplicationContext(), 48);
            ViewGroup.LayoutParams layoutParams = titleBar.getLayoutParams();
            layoutParams.height = titleHeight;
            titleBar.setLayoutParams(layoutParams);

            titleBar.setBackgroundColor(Color.parseColor(com.ixnevex.fc.android.sdk.core.config.Config.getInstance().getSecondHeadBg()));
        }
    }
    /**
     * Same flow as initTitleBar, but only 4dp is added below the status bar, giving a thin strip.
     * Here titleBar must be non-null.
     */
    public static void initIndicatorTop(Activity activity, View titleBar) {

        StatusBarUtils.translucentStatusBar(activity, true );
        int titleHeight = (int) getStatusBarHeight(activity) + dip2px(activity.getApplicationContext(), 4);
        ViewGroup.LayoutParams layoutParams = titleBar.getLayoutParams();
        layoutParams.height = titleHeight;
        titleBar.setLayoutParams(layoutParams);

        int titleBarType = com.ixnevex.fc.android.sdk.core.config.Config.getInstance().getTitleBarType();
        if (titleBarType == 1) {//背景图片
            Bitmap bitmap = com.ixnevex.fc.android.sdk.core.config.Config.getInstance().getTitleBarBgBitmap();
            BitmapDrawable bitmapDrawable = new BitmapDrawable(activity.getResources(), bitmap);
            titleBar.setBackground(bitmapDrawable);
        } else {
            titleBar.setBackgroundColor(com.ixnevex.fc.android.sdk.core.config.Config.getInstance().getTitleBarColor());
        }
    }

    /**
     * Only makes the status bar translucent and sizes the bar to status bar plus 48dp; no
     * background is set.
     */
    public static void initTitleBarBitMap(Activity activity, View titleBar,Bitmap bitmap) {
        StatusBarUtils.translucentStatusBar(activity, true );
        int titleHeight = (int) getStatusBarHeight(activity) + dip2px(activity.getApplicationContext(), 48);
        ViewGroup.LayoutParams layoutParams = titleBar.getLayoutParams();
        layoutParams.height = titleHeight;
        titleBar.setLayoutParams(layoutParams);
    }

    /**
     * Scales by display density and adds 0.5 before truncating, which rounds positive values to
     * the nearest pixel. E.g. 3dp at density 1.5 gives 4.5 + 0.5 = 5. Negative values truncate
     * toward zero instead.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 弹出软键盘
     *
     * @param activity
     * @param focus    输入框控件
     */
    public static void showSoftInput(Activity activity, View focus) {
        // SHOW_FORCED keeps the keyboard open until it is closed explicitly, for example through
        // hideSoftInput.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(focus, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * 隐藏软键盘
     *
     * @param activity
     * @param focus    输入框控件
     */
    public static void hideSoftInput(Activity activity, View focus) {
        // Only the view's window token is used, so any non-null view attached to the same window
        // works.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * 是否登录 ，没登录跳转到登录界面并返回null
     *
     * @param context
     * @return
     */
    public static User toLogin(Context context) {
        // A null user or an empty id counts as logged out. It then starts the login screen through
        // an implicit action made of the package name plus ".usercenter.login", and if
        // startActivity throws it shows a login-first toast instead. Both cases return null, so
        // callers must null-check before using the user.
        User user = UserManager.getInstance().getUser();
        if (null == user || TextUtils.isEmpty(user.getId())) {
            try {
                Intent intent = new Intent(context.getPackageName() + ".usercenter.login");
                context.startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(context, context.getResources().getString(R.string.biz_lieve_xm_live_login_first), Toast.LENGTH_SHORT).show();

            }
            return null;
        }
        return user;
    }

    /**
     * Returns "" for a null user. When the display name is empty it returns the real name as is.
     */
    public static String getUserName(User user) {
        if (null == user)
            return "";
        String name = user.getName();
        if (TextUtils.isEmpty(name))
            return user.getRealName();
        return name;
    }

    public static String getUserMobile() {
        // A present user's mobile is returned unchecked; only a missing user yields "".
        User user = UserManager.getInstance().getUser();
        if (null != user)
            return user.getMobile();
        return "";
    }


    /**
     * 获取唯一的设备标识
     * 如无法获取设备标识，则以Build.SERIAL + Build.MODEL + Build.DEVICE作为设备标识
     *
     * @param context
     * @return
     */
    public static String getUniqueCode(Context context) {
        String androidId = android.provider.Settings.System.getString(context.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
        // The value is returned raw, so the ANDROID_ID form and the concatenated Build form differ
        // in format and length.
        if (TextUtils.isEmpty(androidId))
            androidId = Build.SERIAL + Build.MODEL + Build.DEVICE;
        return androidId;
    }

    public static int getWindowWidth(Context context) {
        // Fills a fresh DisplayMetrics from the default display; widthPixels follows the current
        // rotation.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }


    /**
     * 设置单个布局标题颜色
     * @param textView
     */
    public static void setTitleColor(TextView textView) {
        // Uses Config's title text color when the second-config flag is true, otherwise parses the
        // second head color string, matching the branch in initSecondTitleBar. Any exception,
        // including a parse failure, is printed and leaves the text color unchanged.
        int color = 0;
        try {
            if (com.ixnevex.fc.android.sdk.core.config.Config.getInstance().getSecondConfig()) {
                color = com.ixnevex.fc.android.sdk.core.config.Config.getInstance().getTitleTextColor();
            } else {
                color = Color.parseColor(com.ixnevex.fc.android.sdk.core.config.Config.getInstance().getSecondHeadColor());
            }
            textView.setTextColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 设置单个ImageView颜色
     * @param imageView
     */
    public static void setImageColor(ImageView imageView) {
        // Same color choice as setTitleColor, applied as a color filter that tints the whole
        // image.
        int color = 0;
        try {
            if (com.ixnevex.fc.android.sdk.core.config.Config.getInstance().getSecondConfig()) {
                color = com.ixnevex.fc.android.sdk.core.config.Config.getInstance().getTitleTextColor();
            } else {
                color = Color.parseColor(com.ixnevex.fc.android.sdk.core.config.Config.getInstance().getSecondHeadColor());
            }
            imageView.setColorFilter(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same color choice again, then tints the back-icon mipmap and sets it as the left compound
     * drawable, 10dp from the text.
     */
    public static void setDrawableLeftColor(TextView textView) {
        int color = 0;
        try {
            if (com.ixnevex.fc.android.sdk.core.config.Config.getInstance().getSecondConfig()) {
                color = com.ixnevex.fc.android.sdk.core.config.Config.getInstance().getTitleTextColor();
            } else {
                color = Color.parseColor(com.ixnevex.fc.android.sdk.core.config.Config.getInstance().getSecondHeadColor());
            }
            textView.setTextColor(color);
            Drawable drawable = ContextCompat.getDrawable(textView.getContext(), R.mipmap.videoa01_back_icon);
            drawable.setTint(color);
            // Explicit bounds are required because setCompoundDrawables, unlike the
            // WithIntrinsicBounds variant, draws a drawable at the bounds it already has.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
            textView.setCompoundDrawablePadding(CommonUtils.dip2px(textView.getContext(), 10));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Appends the topic, formatted through the video_short_topic_string resource, to the title and
     * colors that part with a fixed blue. title must be non-null because its length sets the span
     * start.
     */
    public static SpannableString getSpannableString(Context context, String title, String topic) {
        String topicString = String.format(context.getResources().getString(R.string.video_short_topic_string), topic);
        String content = title + topicString;
        SpannableString spannableString = new SpannableString(content);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#0580B8"));
        // Only the formatted topic suffix is colored, e.g. title "abc" colors from index 3 to the
        // end.
        spannableString.setSpan(foregroundColorSpan, title.length(), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    /**
     * Six leading spaces reserve room for an icon. Type 1 and type 2 pick their own white icons,
     * and any other value gets the default white file icon.
     */
    public static SpannableString getMediaType(Context context, String content, int type) {
        SpannableString spannableString = new SpannableString("      "+content);
        Drawable drawable = null;
        if(type == 1){
            drawable = context.getResources().getDrawable(R.mipmap.live_xm_file_white_times);
        }else if(type == 2){
            drawable = context.getResources().getDrawable(R.mipmap.live_xm_audio_white_icon);
        }else{
            drawable = context.getResources().getDrawable(R.mipmap.live_xm_file_white_icon);
        }


        drawable.setBounds(0,0, 20,20);
        // The image span covers indices 0 to 4 at a fixed 20x20 px, leaving two plain spaces
        // before the content.
        spannableString.setSpan(new AudioImageSpan(drawable), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Gray-icon variant of getMediaType with larger 30x30 px bounds; the type mapping and span
     * range are the same.
     */
    public static SpannableString getMediaListType(Context context, String content, int type) {
        SpannableString spannableString = new SpannableString("      "+content);
        Drawable drawable = null;
        if(type == 1){
            drawable = context.getResources().getDrawable(R.mipmap.live_xm_file_gray_times);
        }else if(type == 2){
            drawable = context.getResources().getDrawable(R.mipmap.live_xm_audio_gray_icon);
        }else{
            drawable = context.getResources().getDrawable(R.mipmap.live_xm_file_gray_icon);
        }


        drawable.setBounds(0,0, 30,30);
        spannableString.setSpan(new AudioImageSpan(drawable), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    /**
     * Blurs in place: the output is copied back into source, so source must be mutable, and it is
     * also the bitmap returned. ScriptIntrinsicBlur accepts radii above 0 up to 25, and the U8_4
     * element matches ARGB_8888 bitmaps. A new RenderScript context is created and destroyed on
     * every call.
     */
    public static Bitmap rsBlur(Context context, Bitmap source, int radius) {
        RenderScript rs = RenderScript.create(context);
        Allocation input = Allocation.createFromBitmap(rs, source);
        Allocation output = Allocation.createTyped(rs, input.getType());
        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        scriptIntrinsicBlur.setInput(input);
        // Set the blur radius
        scriptIntrinsicBlur.setRadius(radius);
        // Start the ScriptIntrinisicBlur
        scriptIntrinsicBlur.forEach(output);
        // Copy the output to the blurred bitmap
        output.copyTo(source);
        rs.destroy();
        return source;
    }


    public static String   getPointNumber(int original,Context context){
        // Counts above 9999 are shown in ten-thousands with two decimals through the "more times"
        // resource. E.g. 123456 gives 12.3456, which "%.2f" rounds to 12.35. Counts up to 9999 are
        // printed unchanged. Formatting uses the default locale, so the decimal separator follows
        // it.
        if(original>9999){
            float num = (float) original/10000;
            String format = String.format("%.2f", num);

            return String.format(context.getResources().getString(R.string.biz_lieve_xm_video_play_more_times),format);
        }else{
            return String.format(context.getResources().getString(R.string.biz_lieve_xm_video_play_times),String.valueOf(original));
        }
    }

    /**
     * Matches only the file name, the text after the last "/", against external video
     * DISPLAY_NAME, so a same-named file in another folder can match. Returns the first row's
     * content URI, or null when context or path is null or no row is found.
     */
    public static Uri getMediaUriFromPath(Context context, String path) {
        Uri mediaUri = null;
        if (context != null &&path != null) {
            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            Cursor cursor = context.getContentResolver().query(uri, null,
                    MediaStore.Video.Media.DISPLAY_NAME + "= ?",
                    new String[]{path.substring(path.lastIndexOf("/") + 1)}, null);

            if (cursor.moveToFirst()) {
                long id = cursor.getLong(cursor
                        .getColumnIndex(MediaStore.Video.Media._ID));
                mediaUri = ContentUris.withAppendedId(uri, id);
            }
            cursor.close();
        }
        return mediaUri;
    }

}

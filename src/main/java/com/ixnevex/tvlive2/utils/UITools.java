/*
 * Helpers for the TV/radio screens: dp-to-pixel conversion, screen and status-bar sizes, title-bar
 * layout and colours, long toasts, MD5 hashing and page sharing. initTitleBar builds on
 * getStatusBarHeight and dip2px, and its colours and background come from Config. setImageColor
 * and setTitleColor both take their colour from titleColor, so the icon tint and the title text
 * always match.
 */
package com.ixnevex.tvlive2.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnevex.android.easysocial.pojo.WebPageObject;
import com.ixnevex.fc.android.sdk.core.config.Config;
import com.ixnevex.fc.android.sdk.core.config.IConfig;
import com.ixnevex.fc.android.sdk.core.share.ShareX;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * View, text and share helpers of the TV/radio screens; title bars follow the app's config.
 */
public class UITools {

    /**
     * Adding 0.5 before the int cast rounds positive results to the nearest pixel: 5dp at density
     * 1.5 gives 7.5 + 0.5 = 8.0, so 8, where plain truncation would give 7.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * getIdentifier returns 0 when the system has no such dimen, and the height is then taken as
     * 0.
     */
    private static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Draws the page under a see-through status bar and gives the title bar the status bar's
     * height plus 48dp, with the configured background (a picture when titleBarType is 1).
     */
    public static void initTitleBar(Activity activity, View titleBar) {
        if (activity == null || titleBar == null) {
            return;
        }
        Window window = activity.getWindow();
        // The translucent flag has to be cleared and the system-bar-background flag set, or the
        // transparent status bar colour has no effect; the two layout flags then let the page draw
        // under the status bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        // titleBar must already have layout params, for example from an inflated layout, because
        // its height is written into them.
        ViewGroup.LayoutParams layoutParams = titleBar.getLayoutParams();
        // For a 63px status bar at density 2.625, the height is 63 + (int)(126 + 0.5) = 189px.
        layoutParams.height = getStatusBarHeight(activity) + dip2px(activity, 48);
        titleBar.setLayoutParams(layoutParams);
        // The top padding equals the status bar's height, so the bar's own content stays in the
        // 48dp band below the status bar.
        titleBar.setPadding(titleBar.getPaddingLeft(), getStatusBarHeight(activity),
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());

        IConfig config = Config.getInstance();
        // A picture is used only when type 1 comes with a bitmap; type 1 without a bitmap falls
        // back to the solid colour.
        if (config.getTitleBarType() == 1 && config.getTitleBarBgBitmap() != null) {
            titleBar.setBackground(new BitmapDrawable(activity.getResources(), config.getTitleBarBgBitmap()));
        } else {
            titleBar.setBackgroundColor(config.getTitleBarColor());
        }
    }

    /**
     * The title bar's text colour, or the second site's head colour on a second site.
     */
    private static int titleColor() {
        IConfig config = Config.getInstance();
        // Color.parseColor throws on a malformed colour string, and both callers below catch that.
        if (config.getSecondConfig() && !TextUtils.isEmpty(config.getSecondHeadColor())) {
            return Color.parseColor(config.getSecondHeadColor());
        }
        return config.getTitleTextColor();
    }

    public static void setImageColor(ImageView imageView) {
        // If the colour cannot be read, or the view is null, the exception is printed and the view
        // keeps its old colour.
        try {
            imageView.setColorFilter(titleColor());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setTitleColor(TextView textView) {
        try {
            textView.setTextColor(titleColor());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void toastShowLong(Context context, String msg) {
        // A null context or an empty message shows nothing.
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Lower-case 32-digit MD5 of a string.
     */
    public static String parseStrToMd5L32(String str) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform's default charset, and a null str throws
            // NullPointerException because only NoSuchAlgorithmException is caught.
            byte[] digest = md5.digest(str.getBytes());
            // Signum 1 makes the 16-byte digest a positive number, and %032x pads it with leading
            // zeros, so a digest that starts with byte 0x0f still yields 32 digits beginning "0f".
            return String.format(Locale.US, "%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // An empty string stands for a missing MD5 algorithm.
            return "";
        }
    }

    /**
     * Opens the share panel for a page; succeed (may be null) hears of a finished share.
     */
    public static void share(Context context, WebPageObject page, ShareX.OnSucceed succeed) {
        ShareX shareX = ShareX.with(context);
        // The listener has to be registered before shareWebPage opens the panel.
        if (succeed != null) {
            shareX.onSucceed(succeed);
        }
        shareX.shareWebPage(page);
    }
}

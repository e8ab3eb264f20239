/*
 * Sizes and colours the discover screens' title bars from the shared Config, and checks for a
 * signed-in user. initSecondTitleBar first makes the status bar see-through. It then stretches the
 * bar by the status bar's height and pads its top by the same amount, so the bar's content sits
 * below the system bar. The text, icon and back-mark setters all take their colour from
 * titleColor, which follows the same second-site rule as the bar background, so they match the
 * bar. Each setter catches and prints its own exceptions.
 */
package com.pelnelix.ventures.tm_discover.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.ixnevex.fc.android.sdk.core.config.Config;
import com.ixnevex.fc.android.sdk.core.config.IConfig;
import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.fc.android.sdk.core.user.UserManager;
import com.pelnelix.ventures.tm_discover.R;

/**
 * View helpers of the discover screens (title bars after the app's config) and the sign-in check.
 */
public class CommonUtils {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 15dp at density 1.5
        // is 22.5, which becomes 23 instead of being truncated to 22.
        return (int) (dpValue * scale + 0.5f);
    }

    public static float getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // When the platform has no such dimension this returns 0, and initSecondTitleBar then adds
        // no room for the status bar. The value can be fractional, so callers truncate it to int.
        return id > 0 ? context.getResources().getDimension(id) : 0;
    }

    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Draws the page under the status bar (see-through when hideStatusBarBackground).
     */
    public static void translucentStatusBar(Activity activity, boolean hideStatusBarBackground) {
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect when FLAG_TRANSLUCENT_STATUS is cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so both flags change before the colour.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (hideStatusBarBackground) {
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        View decorView = window.getDecorView();
        // The new flags are ORed onto the existing ones, so no flag is cleared. LAYOUT_FULLSCREEN
        // lets the content extend under the status bar, and LAYOUT_STABLE keeps the insets steady.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * A secondary page's title bar: the status bar's height plus 48dp; the app's title bar
     * background, or the second site's head colour on a second site.
     */
    public static void initSecondTitleBar(Activity activity, View titleBar) {
        // A null activity or title bar makes the call a no-op.
        if (activity == null || titleBar == null) {
            return;
        }
        translucentStatusBar(activity, true);
        int statusBar = (int) getStatusBarHeight(activity);
        ViewGroup.LayoutParams layoutParams = titleBar.getLayoutParams();
        // For example, a 72px status bar at density 3 gives 72 + 144 = 216px.
        layoutParams.height = statusBar + dip2px(activity, 48);
        titleBar.setLayoutParams(layoutParams);
        // The top padding equals the status bar's height, which leaves the lower 48dp for the
        // bar's children.
        titleBar.setPadding(titleBar.getPaddingLeft(), statusBar, titleBar.getPaddingRight(), titleBar.getPaddingBottom());

        IConfig config = Config.getInstance();
        // The order is: a second site with a non-empty head colour, then a type-1 bar that has a
        // bitmap, then the plain title bar colour. A colour string that Color.parseColor cannot
        // read throws out of this method.
        if (config.getSecondConfig() && !TextUtils.isEmpty(config.getSecondHeadBg())) {
            titleBar.setBackgroundColor(Color.parseColor(config.getSecondHeadBg()));
        } else if (config.getTitleBarType() == 1 && config.getTitleBarBgBitmap() != null) {
            titleBar.setBackground(new BitmapDrawable(activity.getResources(), config.getTitleBarBgBitmap()));
        } else {
            titleBar.setBackgroundColor(config.getTitleBarColor());
        }
    }

    private static int titleColor() {
        IConfig config = Config.getInstance();
        // This is the same second-site rule as the bar background. If parseColor throws, the
        // public setters catch it and leave the view's colour unchanged.
        if (config.getSecondConfig() && !TextUtils.isEmpty(config.getSecondHeadColor())) {
            return Color.parseColor(config.getSecondHeadColor());
        }
        return config.getTitleTextColor();
    }

    public static void setTitleColor(TextView textView) {
        try {
            textView.setTextColor(titleColor());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setImageColor(ImageView imageView) {
        try {
            imageView.setColorFilter(titleColor());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The back text: title colour, with the back mark (tinted alike) on its left.
     */
    public static void setDrawableLeftColor(TextView textView) {
        try {
            int color = titleColor();
            textView.setTextColor(color);
            // mutate() gives this drawable its own state, so the tint does not reach other users
            // of the same icon.
            Drawable drawable = ContextCompat.getDrawable(textView.getContext(), R.mipmap.tm_discover_back_icon).mutate();
            drawable.setTint(color);
            int size = dip2px(textView.getContext(), 20);
            // setCompoundDrawables draws with the bounds set here, which is a 20dp square.
            drawable.setBounds(0, 0, size, size);
            textView.setCompoundDrawables(drawable, null, null, null);
            textView.setCompoundDrawablePadding(dip2px(textView.getContext(), 4));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The signed-in user; without one, opens the sign-in screen (the app's login action) and
     * returns null.
     */
    public static User toLogin(Context context) {
        User user = UserManager.getInstance().getUser();
        // A user whose id is empty counts as signed out.
        if (user == null || TextUtils.isEmpty(user.getId())) {
            try {
                // The action string is the package name followed by ".usercenter.login". If no
                // activity handles it, startActivity throws, and a toast asking the user to sign
                // in is shown instead.
                context.startActivity(new Intent(context.getPackageName() + ".usercenter.login"));
            } catch (Exception e) {
                Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
            }
            // Callers treat null as "stop here", because the sign-in screen has already been
            // requested.
            return null;
        }
        return user;
    }
}

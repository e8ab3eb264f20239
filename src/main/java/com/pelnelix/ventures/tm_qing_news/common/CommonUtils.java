package com.pelnelix.ventures.tm_qing_news.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevex.fc.android.sdk.core.config.Config;
import com.ixnevex.fc.android.sdk.core.config.IConfig;
import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.fc.android.sdk.core.user.UserManager;
import com.pelnelix.ventures.devkit.pojo.AppConfig;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.config.ServerConfig;
import com.pelnelix.ventures.tm_qing_news.pojo.BottomConfig;

/**
 * Small view helpers of the news screens: sizes, text spacing and colours from the config, the
 * title bar, the paid-content mark and the sign-in gate.
 */
public class CommonUtils {

    /** 标题栏背景为图片 */
    private static final int TITLE_BAR_TYPE_BITMAP = 1;

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Line and letter spacing from the news settings; zero or unset keeps the layout's values.
     */
    public static void setTextSpance(TextView textView) {
        if (textView == null) {
            return;
        }
        BottomConfig config = ServerConfig.getBottomConfig(textView.getContext());
        if (config.textLineSpace > 0) {
            textView.setLineSpacing(0, config.textLineSpace);
        }
        if (config.textViewLetterSpace > 0) {
            textView.setLetterSpacing(config.textViewLetterSpace);
        }
    }

    /**
     * Shows the paid-content mark for any payType other than 0.
     */
    public static void setVipIcon(ImageView imageView, int payType) {
        if (imageView == null) {
            return;
        }
        if (payType != 0) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(payType == 1 ? R.mipmap.tm_qing_news_vip_icon : R.mipmap.tm_qing_news_vip_pay_icon);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * List titles take the configured title colour when one is set.
     */
    public static void setItemTextColor(TextView textView) {
        if (textView == null) {
            return;
        }
        String color = ServerConfig.itemTitleTextColor;
        if (TextUtils.isEmpty(color)) {
            color = ServerConfig.getBottomConfig(textView.getContext()).itemTitleTextColor;
        }
        if (!TextUtils.isEmpty(color)) {
            try {
                textView.setTextColor(Color.parseColor(color));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Text on the title bar takes the title text colour of the config.
     */
    public static void setTitleColor(TextView textView) {
        if (textView != null && Config.getInstance().getTitleTextColor() != 0) {
            textView.setTextColor(Config.getInstance().getTitleTextColor());
        }
    }

    /**
     * Icons on the title bar are tinted with the title text colour of the config.
     */
    public static void setImageColor(ImageView imageView) {
        if (imageView != null && Config.getInstance().getTitleTextColor() != 0) {
            imageView.setColorFilter(Config.getInstance().getTitleTextColor(), PorterDuff.Mode.SRC_IN);
        }
    }

    public static void setViewBgDrawableColor(View view) {
        if (view != null && view.getBackground() != null && Config.getInstance().getTitleTextColor() != 0) {
            view.getBackground().mutate().setTint(Config.getInstance().getTitleTextColor());
        }
    }

    /**
     * The camera icon takes camera_color of the site config when set.
     */
    public static void setCameraColor(ImageView imageView, AppConfig.Config config) {
        if (imageView == null || config == null || TextUtils.isEmpty(config.cameraColor)) {
            return;
        }
        try {
            imageView.setColorFilter(Color.parseColor(config.cameraColor), PorterDuff.Mode.SRC_IN);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * The signed-in member, or null after opening the sign-in screen.
     */
    public static User toLogin(Context context) {
        User user = UserManager.getInstance().getUser();
        if (user == null || TextUtils.isEmpty(user.getToken())) {
            if (context != null) {
                Intent intent = new Intent(context.getPackageName() + ".usercenter.login");
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
        return user;
    }

    public static float getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * Title bar under a transparent status bar: padded by the status bar and filled with the
     * configured picture or colour.
     */
    public static void initTitleBar(Activity activity, View titleContainer) {
        if (activity == null || titleContainer == null) {
            return;
        }
        padStatusBar(activity, titleContainer);
        IConfig config = Config.getInstance();
        if (config.getTitleBarType() == TITLE_BAR_TYPE_BITMAP && config.getTitleBarBgBitmap() != null) {
            titleContainer.setBackground(new BitmapDrawable(activity.getResources(), config.getTitleBarBgBitmap()));
        } else {
            titleContainer.setBackgroundColor(config.getTitleBarColor());
        }
    }

    /**
     * Same as initTitleBar, but the picture or colour fills the head background of heightDp (plus
     * the status bar) behind a transparent title bar.
     */
    public static void initTitleBarPlate(Activity activity, View frameHeadBg, View titleContainer, int heightDp) {
        if (activity == null || frameHeadBg == null || titleContainer == null) {
            return;
        }
        padStatusBar(activity, titleContainer);
        ViewGroup.LayoutParams lp = frameHeadBg.getLayoutParams();
        if (lp != null) {
            lp.height = dip2px(activity, heightDp) + (int) getStatusBarHeight(activity);
            frameHeadBg.setLayoutParams(lp);
        }
        IConfig config = Config.getInstance();
        if (config.getTitleBarType() == TITLE_BAR_TYPE_BITMAP && config.getTitleBarBgBitmap() != null) {
            frameHeadBg.setBackground(new BitmapDrawable(activity.getResources(), config.getTitleBarBgBitmap()));
        } else {
            frameHeadBg.setBackgroundColor(config.getTitleBarColor());
        }
        titleContainer.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Title bar of an inner page: the second-page head colour when the config has one, otherwise
     * as initTitleBar.
     */
    public static void initSecondTitleBar(Activity activity, View titleContainer) {
        if (activity == null || titleContainer == null) {
            return;
        }
        IConfig config = Config.getInstance();
        if (config.getSecondConfig() && !TextUtils.isEmpty(config.getSecondHeadColor())) {
            padStatusBar(activity, titleContainer);
            try {
                titleContainer.setBackgroundColor(Color.parseColor(config.getSecondHeadColor()));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        } else {
            initTitleBar(activity, titleContainer);
        }
    }

    public static void changeTitleBar(Activity activity, View titleContainer, int color) {
        if (titleContainer != null) {
            titleContainer.setBackgroundColor(color);
        }
    }

    private static void padStatusBar(Activity activity, View titleContainer) {
        int statusBarHeight = (int) getStatusBarHeight(activity);
        titleContainer.setPadding(titleContainer.getPaddingLeft(), statusBarHeight,
                titleContainer.getPaddingRight(), titleContainer.getPaddingBottom());
    }
}

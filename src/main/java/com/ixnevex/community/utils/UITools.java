/*
 * Static helpers for community screens. They cover toasts and the login check, dp and screen
 * measures, title bars styled from the SDK Config, count and head picture formatting, colour
 * blending, and reading or writing local video and image files. The title bar helpers build on one
 * another: initSecondTitleBar, setTitleColor and setImageColor read Config.getSecondConfig to
 * choose between first-level styling and the second-level colour strings.
 */
package com.ixnevex.community.utils;

import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnevex.community.bean.VideoInfo;
import com.ixnevex.community.config.ServerConfig;
import com.ixnevex.fc.android.sdk.core.config.Config;
import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.fc.android.sdk.core.user.UserManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class UITools {

    public static void toastShowLong(Context context, String msg) {
        // A null context or an empty message shows nothing.
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * 是否登录，没登录跳转到登录界面并返回null
     */
    public static User toLogin(Context context) {
        User user = UserManager.getInstance().getUser();
        // A user with an empty id counts as signed out.
        if (user != null && !TextUtils.isEmpty(user.getId())) {
            return user;
        }
        UserManager.getInstance().toLogin();
        return null;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 1dp at density 1.5 gives 2, and
        // 48dp at density 3 gives 144.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getWindowWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 获取手机状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Reads the platform's status_bar_height dimen by name, giving 0 when it is absent.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Title bar of a first-level screen: it reaches under the translucent status bar (48dp plus the
     * status bar) and takes the configured title bar bitmap or colour. A color other than -1
     * replaces the configured background.
     */
    public static void initTitleBar(Activity activity, View view, int color) {
        if (activity == null || view == null) {
            return;
        }
        // Made translucent first so the bar can reach under the status bar. The top padding below
        // keeps the bar's content clear of it.
        StatusBarHelper.translucent(activity);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Example: a 72px status bar plus 48dp at density 3 (144px) gives a 216px bar with 72px of
        // top padding.
        layoutParams.height = getStatusBarHeight(activity) + dip2px(activity, 48);
        view.setLayoutParams(layoutParams);
        view.setPadding(view.getPaddingLeft(), getStatusBarHeight(activity), view.getPaddingRight(), view.getPaddingBottom());
        // -1 asks for the configured background. Because -1 equals Color.WHITE, opaque white
        // itself cannot be passed as an override.
        if (color != -1) {
            view.setBackgroundColor(color);
        } else if (Config.getInstance().getTitleBarType() == 1 && Config.getInstance().getTitleBarBgBitmap() != null) {
            view.setBackground(new BitmapDrawable(activity.getResources(), Config.getInstance().getTitleBarBgBitmap()));
        } else {
            view.setBackgroundColor(Config.getInstance().getTitleBarColor());
        }
    }

    /**
     * Title bar of a second-level screen: the first-level style when the config says so,
     * otherwise the configured second-level background colour.
     */
    public static void initSecondTitleBar(Activity activity, View view) {
        // true makes second-level title bars copy the first-level style.
        if (Config.getInstance().getSecondConfig()) {
            initTitleBar(activity, view, -1);
        } else {
            initTitleBar(activity, view, parseColor(Config.getInstance().getSecondHeadBg(), Color.WHITE));
        }
    }

    public static void setTitleColor(TextView tv) {
        if (Config.getInstance().getSecondConfig()) {
            tv.setTextColor(Config.getInstance().getTitleTextColor());
        } else {
            tv.setTextColor(parseColor(Config.getInstance().getSecondHeadColor(), Color.BLACK));
        }
    }

    public static void setImageColor(ImageView iv) {
        if (Config.getInstance().getSecondConfig()) {
            iv.setColorFilter(Config.getInstance().getTitleTextColor());
        } else {
            iv.setColorFilter(parseColor(Config.getInstance().getSecondHeadColor(), Color.BLACK));
        }
    }

    private static int parseColor(String color, int defaultColor) {
        try {
            // Any exception from Color.parseColor, such as for "#12", gives defaultColor.
            return Color.parseColor(color);
        } catch (Exception e) {
            return defaultColor;
        }
    }

    /**
     * Line spacing of post titles (ServerConfig.textViewLineSpance).
     */
    public static void setTextSpance(TextView textView) {
        // Sets only the multiplier; the extra spacing added stays 0.
        textView.setLineSpacing(0, ServerConfig.textViewLineSpance);
    }

    /**
     * Head pictures may come as a path on the app server; those get the base URL in front.
     */
    public static String getHeadPicString(String headPic) {
        // Null, empty and http or https values are returned unchanged.
        if (TextUtils.isEmpty(headPic) || headPic.startsWith("http")) {
            return headPic;
        }
        String baseUrl = Config.getInstance().getBaseUrl();
        // Drops one slash when both sides have it, so a base ending in / plus "/a.png" joins with
        // a single slash.
        if (baseUrl.endsWith("/") && headPic.startsWith("/")) {
            return baseUrl + headPic.substring(1);
        }
        return baseUrl + headPic;
    }

    /**
     * Counts from ten thousand on are shown in 万 with one decimal: 12345 gives "1.2万".
     */
    public static String int2String(int num) {
        if (num < 10000) {
            return String.valueOf(num);
        }
        // %.1f rounds the float quotient: 12345 gives "1.2万" and 99999 gives "10.0万". The default
        // locale decides the decimal separator.
        return String.format("%.1f万", num / 10000f);
    }

    /**
     * The colour at fraction (0..1) of the way from startColor to endColor.
     */
    public static int getCurrentColor(float fraction, int startColor, int endColor) {
        // fraction is clamped first: 1.5 acts as 1 and gives endColor, while -0.2 acts as 0 and
        // gives startColor.
        return (int) new ArgbEvaluator().evaluate(Math.max(0f, Math.min(1f, fraction)), startColor, endColor);
    }

    public static void closeKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * The newest video in dir, or "" when there is none.
     */
    public static String getNewsShort(String dir) {
        // listFiles gives null for a missing or unreadable directory, which leads to "".
        File[] files = new File(dir).listFiles();
        File newest = null;
        if (files != null) {
            for (File file : files) {
                // Only .mp4 files count. The strict > keeps the earlier-listed file when two files
                // share a modified time.
                if (file.isFile() && file.getName().endsWith(".mp4")
                        && (newest == null || file.lastModified() > newest.lastModified())) {
                    newest = file;
                }
            }
        }
        return newest == null ? "" : newest.getAbsolutePath();
    }

    /**
     * A frame of the video for its cover (kind is the MediaMetadataRetriever frame option), its
     * width, height and duration in ms.
     */
    public static VideoInfo getVideoThumbnail(String path, int kind) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        String width = null;
        String height = null;
        long duration = 0;
        try {
            retriever.setDataSource(path);
            // A negative time lets the retriever choose a representative frame; kind sets how that
            // frame is picked.
            bitmap = retriever.getFrameAtTime(-1, kind);
            width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            // Width and height stay as metadata strings, null when absent. Duration stays 0 when
            // its key is missing.
            String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (!TextUtils.isEmpty(time)) {
                duration = Long.parseLong(time);
            }
        } catch (Exception e) {
            // A failure, for example an unreadable path, still returns a VideoInfo holding
            // whatever was read before it.
            e.printStackTrace();
        } finally {
            try {
                // release runs even after a failure, and its own exceptions are ignored.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return new VideoInfo(bitmap, width, height, duration);
    }

    /**
     * Writes the bitmap as a PNG into the app's pictures folder and returns its path, or null
     * when there is no bitmap or it cannot be written.
     */
    public static String saveImageToGallery(Context context, Bitmap bitmap, String name) {
        if (bitmap == null) {
            return null;
        }
        // Uses the app-specific external pictures dir, or internal files when external storage
        // gives null.
        File dir = context.getExternalFilesDir("Pictures");
        if (dir == null) {
            dir = context.getFilesDir();
        }
        // If the dir is missing and mkdirs fails, null is returned before any file is created.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // The millisecond timestamp keeps repeated saves under one name from overwriting each
        // other.
        File file = new File(dir, name + "_" + System.currentTimeMillis() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

package com.ixnevex.matrixnum.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnevex.fc.android.sdk.core.config.Config;
import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.fc.android.sdk.core.user.UserManager;
import com.ixnevex.matrixnum.bean.VideoInfo;
import com.ixnevex.matrixnum.config.ServerConfig;
import com.pelnelix.ventures.devkit.utils.UUIDUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * Small view, text and file helpers of the media-account screens.
 */
public class UITools {

    /**
     * Gives a secondary page's title bar the app's title bar colour.
     */
    public static void initSecondTitleBar(Activity activity, View titleBar) {
        if (titleBar == null) return;
        int color = Config.getInstance().getTitleBarColor();
        if (color != 0) {
            titleBar.setBackgroundColor(color);
        }
    }

    /**
     * Tints a title bar icon with the title text colour.
     */
    public static void setImageColor(ImageView imageView) {
        int color = Config.getInstance().getTitleTextColor();
        if (imageView != null && color != 0) {
            imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    public static void setTitleColor(TextView textView) {
        int color = Config.getInstance().getTitleTextColor();
        if (textView != null && color != 0) {
            textView.setTextColor(color);
        }
    }

    /**
     * The signed-in user, or null after asking the user to sign in.
     */
    public static User toLogin(Context context) {
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            UserManager.getInstance().toLogin();
        }
        return user;
    }

    public static void toastShowLong(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) return;
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * The Authorization header: MD5 of the key and the time, then the time and the device id.
     */
    public static String getAccessKey(Context context) {
        long time = System.currentTimeMillis();
        return parseStrToMd5L32(ServerConfig.AUTHORIZATION_KEY + time) + time + UUIDUtils.getDeviceUUID(context);
    }

    /**
     * Lower-case 32-digit MD5 of a string.
     */
    public static String parseStrToMd5L32(String str) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest(str.getBytes());
            return String.format(Locale.US, "%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    /**
     * Counts from ten thousand up are shown in 万 with one decimal: 12345 gives "1.2万".
     */
    public static String int2String(int num) {
        if (num < 10000) {
            return String.valueOf(num);
        }
        return String.format(Locale.US, "%.1f万", num / 10000f);
    }

    /**
     * Writes the bitmap as a JPEG under Pictures/dirName and makes it known to the gallery.
     * Returns the file's path, or "" when there is nothing to write.
     */
    public static String saveImageToGallery(Context context, Bitmap bitmap, String dirName) {
        if (context == null || bitmap == null) return "";
        File dir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), dirName);
        if (!dir.exists() && !dir.mkdirs()) return "";
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The gallery does not index the app's own folder here, so a copy goes to the shared
            // Pictures/dirName; the returned path stays the app's file, which callers read.
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + dirName);
            ContentResolver resolver = context.getContentResolver();
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                try (OutputStream out = resolver.openOutputStream(uri)) {
                    if (out == null) throw new IOException("No output stream");
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } catch (IOException e) {
                    e.printStackTrace();
                    resolver.delete(uri, null, null);
                }
            }
        } else {
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        }
        return file.getAbsolutePath();
    }

    /**
     * A frame of the video as its cover. kind is a MediaStore.Video.Thumbnails kind: MINI_KIND
     * and MICRO_KIND give small pictures, FULL_SCREEN_KIND the frame as it is.
     */
    public static VideoInfo getVideoThumbnail(String videoPath, int kind) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            bitmap = retriever.getFrameAtTime(0);
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        if (bitmap != null && kind == MediaStore.Video.Thumbnails.MINI_KIND) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int max = Math.max(width, height);
            if (max > 512) {
                float scale = 512f / max;
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(scale * width), Math.round(scale * height), true);
            }
        } else if (bitmap != null && kind == MediaStore.Video.Thumbnails.MICRO_KIND) {
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, 96, 96, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        return new VideoInfo(bitmap);
    }
}

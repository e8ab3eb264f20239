package com.pelbelio.news.mobile.live_xm.util;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.bumptech.glide.Glide;

import java.io.OutputStream;

/**
 * Saves a picture of a page to the phone's album.
 */
public class BitmapUtils {

    /**
     * Loads the picture at url and stores it as a JPEG in the album; the callback (on the main
     * thread) says whether it was saved.
     */
    public static void saveBitMape(Context context, String url, BitMapCallback callback) {
        Context app = context.getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean saved = false;
            try {
                Bitmap bitmap = Glide.with(app).asBitmap().load(url).submit().get();
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri != null) {
                    try (OutputStream out = app.getContentResolver().openOutputStream(uri)) {
                        saved = out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            boolean state = saved;
            main.post(() -> callback.onSaveBitmapState(state));
        }).start();
    }
}

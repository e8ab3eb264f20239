/*
 * Opens the system camera to record a video with a 300-second limit, or to take a photo when only
 * a picture is asked for. It stores the result under Config.VIDEO_STORAGE_DIR, or else in the
 * app's external "video" folder, and finishes with the stored file's absolute path. Callers launch
 * it with start() from a Fragment and read the path with obtain(). A cancelled, failed or unsaved
 * capture finishes with RESULT_CANCELED.
 */
package com.ixnevex.community.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.ixnevex.community.R;
import com.ixnevex.community.utils.Config;
import com.ixnevex.community.utils.UITools;
import com.ixnevex.fc.android.sdk.core.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Records a short video (at most 5 minutes) with the camera app, keeps it in
 * Config.VIDEO_STORAGE_DIR and returns its path; obtain() reads the path from the result.
 */
public class TakeVideoActivity extends BaseActivity {
    /**
     * Extra keys shared by start(), onCreate(), onActivityResult() and obtain(); renaming one side
     * alone breaks the hand-off.
     */
    private static final String EXTRA_VIDEO = "take_video";
    private static final String EXTRA_PICTURE = "take_picture";
    private static final String EXTRA_PATH = "take_video_path";
    private static final int REQUEST_CAPTURE = 2001;

    /**
     * video: record a video; picture: take a photo instead when no video is asked for.
     */
    public static void start(Fragment fragment, int requestCode, boolean video, boolean picture) {
        Intent intent = new Intent(fragment.getContext(), TakeVideoActivity.class);
        intent.putExtra(EXTRA_VIDEO, video);
        intent.putExtra(EXTRA_PICTURE, picture);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Null when the result carried no Intent or no path, as after a cancelled capture.
     */
    public static String obtain(Intent data) {
        return data == null ? null : data.getStringExtra(EXTRA_PATH);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the camera request is already pending, so it is not started again; its
        // result still arrives in onActivityResult.
        if (savedInstanceState != null) {
            return;
        }
        boolean video = getIntent().getBooleanExtra(EXTRA_VIDEO, true);
        Intent capture;
        // Photo mode needs both video false and picture true; for example start(f, c, false,
        // false) still records a video.
        if (video || !getIntent().getBooleanExtra(EXTRA_PICTURE, false)) {
            capture = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            capture.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 300);
        } else {
            capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        }
        // Without a camera app the start fails, and the screen finishes with no result set, which
        // the caller receives as cancelled.
        try {
            startActivityForResult(capture, REQUEST_CAPTURE);
        } catch (Exception e) {
            UITools.toastShowLong(this, getResources().getString(R.string.fc_community_no_video_info));
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        String path = null;
        // A returned content Uri is copied into storage; otherwise a Bitmap in the "data" extra is
        // saved as PNG.
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            path = copyToStorage(data.getData());
        } else if (resultCode == Activity.RESULT_OK && data != null && data.getParcelableExtra("data") instanceof Bitmap) {
            path = saveBitmap((Bitmap) data.getParcelableExtra("data"));
        }
        if (path != null) {
            setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_PATH, path));
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
        finish();
    }

    private String copyToStorage(Uri uri) {
        File dir = new File(Config.VIDEO_STORAGE_DIR);
        // If the shared directory cannot be created, the app-specific external folder is used;
        // that call returns null when external storage is unavailable.
        if (!dir.exists() && !dir.mkdirs()) {
            dir = getExternalFilesDir("video");
        }
        if (dir == null) {
            return null;
        }
        // Named by the current time in milliseconds, with the extension chosen by the same
        // video/picture rule as onCreate.
        File file = new File(dir, System.currentTimeMillis()
                + (getIntent().getBooleanExtra(EXTRA_VIDEO, true) || !getIntent().getBooleanExtra(EXTRA_PICTURE, false) ? ".mp4" : ".jpg"));
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private String saveBitmap(Bitmap bitmap) {
        File dir = new File(Config.VIDEO_STORAGE_DIR);
        if (!dir.exists() && !dir.mkdirs()) {
            dir = getExternalFilesDir("video");
        }
        if (dir == null) {
            return null;
        }
        File file = new File(dir, System.currentTimeMillis() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) ? file.getAbsolutePath() : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

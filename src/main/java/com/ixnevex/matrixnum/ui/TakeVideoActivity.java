/*
 * Hands a capture to the system camera app and returns the resulting file path to the calling
 * fragment. start packs the video and picture flags into the intent. onCreate makes a file under
 * the app's external files folder, grants the camera app access to it through FileProvider and
 * launches the camera. onActivityResult answers RESULT_OK with the path only when the file was
 * actually written, and finishes in every case. The output file is kept in the saved state, so a
 * recreated activity restores it instead of launching the camera again.
 */
package com.ixnevex.matrixnum.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.ixnevex.matrixnum.utils.UITools;

import java.io.File;

/**
 * 拍摄：records a video (or takes a photo) with the device's camera into the app's files and
 * answers its path, read back with {@link #obtain(Intent)}.
 */
public class TakeVideoActivity extends BaseActivity {
    private static final String EXTRA_ONLY_VIDEO = "only_video";
    private static final String EXTRA_ONLY_PICTURE = "only_picture";
    private static final String EXTRA_RESULT_PATH = "take_video_path";
    private static final String STATE_FILE = "take_video_file";
    private static final int REQUEST_CAMERA = 1;

    private File outFile;

    /**
     * onlyVideo records a video, onlyPicture takes a photo; the result comes back to the fragment
     * under requestCode.
     */
    public static void start(Fragment fragment, int requestCode, boolean onlyVideo, boolean onlyPicture) {
        Intent intent = new Intent(fragment.requireContext(), TakeVideoActivity.class);
        intent.putExtra(EXTRA_ONLY_VIDEO, onlyVideo);
        intent.putExtra(EXTRA_ONLY_PICTURE, onlyPicture);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * The path of what was taken, or null.
     */
    public static String obtain(Intent data) {
        // A cancelled capture gives null data or no extra, so the caller gets null.
        return data == null ? null : data.getStringExtra(EXTRA_RESULT_PATH);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation while the camera is open, only the target file is restored; the
        // camera's answer still arrives in onActivityResult.
        if (savedInstanceState != null && savedInstanceState.getString(STATE_FILE) != null) {
            outFile = new File(savedInstanceState.getString(STATE_FILE));
            return;
        }
        // A photo is taken only when onlyPicture is set and onlyVideo is not; both true or both
        // false record a video.
        boolean picture = getIntent().getBooleanExtra(EXTRA_ONLY_PICTURE, false)
                && !getIntent().getBooleanExtra(EXTRA_ONLY_VIDEO, false);
        File dir = getExternalFilesDir(picture ? Environment.DIRECTORY_PICTURES : Environment.DIRECTORY_MOVIES);
        // Without external storage, or if the folder cannot be created, the activity closes
        // without a result, which the caller sees as cancelled.
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            finish();
            return;
        }
        // A millisecond timestamp names the file, with .jpg or .mp4 to match the capture kind.
        outFile = new File(dir, System.currentTimeMillis() + (picture ? ".jpg" : ".mp4"));
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".MatrixFileProvider", outFile);
        Intent capture = new Intent(picture ? MediaStore.ACTION_IMAGE_CAPTURE : MediaStore.ACTION_VIDEO_CAPTURE);
        capture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The camera app writes through the content Uri, so it needs the write grant (and read) on
        // it.
        capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // With no app able to handle the capture intent, a toast is shown and the activity closes
        // with no result.
        if (capture.resolveActivity(getPackageManager()) == null) {
            UITools.toastShowLong(this, "没有可用的相机");
            finish();
            return;
        }
        startActivityForResult(capture, REQUEST_CAMERA);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outFile != null) {
            outState.putString(STATE_FILE, outFile.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checking that the file is non-empty guards against a camera that reports OK without
        // writing anything.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && outFile != null && outFile.length() > 0) {
            Intent result = new Intent();
            result.putExtra(EXTRA_RESULT_PATH, outFile.getAbsolutePath());
            setResult(RESULT_OK, result);
        }
        // Finishes in every case; the caller gets RESULT_CANCELED unless the path was set above.
        finish();
    }
}

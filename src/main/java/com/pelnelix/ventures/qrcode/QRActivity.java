/*
 * Reads a QR code in two ways: a live camera scan run through a journeyapps CaptureManager, or a
 * picture the user chooses from storage. Picking a picture goes in steps. A storage permission
 * request comes first, then a Matisse picker for one image (request 100), then a UCrop square
 * crop. A background task then decodes the cropped file with the zxing QRCodeReader. On success
 * the text goes back under "qr_image_result" with QR_IMAGE_RESULT_CODE and the activity finishes.
 * The back icon and the back key both set RESULT_CANCELED before closing.
 */
package com.pelnelix.ventures.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.ixnevex.fc.android.sdk.core.CustomPXDialog;
import com.ixnevex.matisse.Matisse;
import com.ixnevex.matisse.MimeType;
import com.ixnevex.matisse.engine.impl.GlideEngine;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.qrcode.utils.CommonUtils;
import com.pelnelix.ventures.qrcode.utils.QRBitmapUtils;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import me.bravanex.android.devkit.utils.StatusBarHelper;
import me.bravanex.android.permission.PermissionX;
import me.bravanex.android.permission.strategy.ReasonStrategy;

public class QRActivity extends AppCompatActivity {

    /**
     * Result code for text decoded from a chosen picture, so a caller can tell it apart from
     * RESULT_CANCELED and RESULT_OK.
     */
    public static final int QR_IMAGE_RESULT_CODE = 111111;

    /**
     * Created in onCreate and then given every lifecycle callback below, so it must exist before
     * onResume runs.
     */
    private CaptureManager capture;
    private DecoratedBarcodeView barcodeScannerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qr_activity_qr_scanner);
        initToolBar();
        barcodeScannerView = findViewById(R.id.zxing_barcode_scanner);
        findViewById(R.id.image_check).setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            List<String> permissions = new ArrayList<>();
            // API 33 and later use READ_MEDIA_IMAGES; older versions ask for both storage read and
            // write.
            if (Build.VERSION.SDK_INT >= 33) {
                permissions.add("android.permission.READ_MEDIA_IMAGES");
            } else {
                permissions.add("android.permission.READ_EXTERNAL_STORAGE");
                permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
            // With BeforeRequest the reason dialog is shown before the system permission prompt.
            PermissionX.with(this)
                    .permissions(permissions)
                    .setReasonStrategy(ReasonStrategy.BeforeRequest)
                    .setReasonDialog(new CustomPXDialog(
                            this,
                            "申请获取存储权限，用于获取图片，并完整使用其他与存储相关的功能",
                            "存储"
                    ))
                    .request((allGranted, grantedList, deniedList) -> {
                        if (allGranted) {
                            // The picker allows one image, and its result comes back to
                            // onActivityResult as request 100.
                            Matisse.from(this)
                                    .choose(MimeType.ofImage())
                                    .theme(com.ixnevex.matisse.R.style.Matisse_Dracula_ixnevex)
                                    .showSingleMediaType(true)
                                    .countable(false)
                                    .maxSelectable(1)
                                    .imageEngine(new GlideEngine())
                                    .forResult(100);
                        } else {
                            Toast.makeText(this, "请开启必要的权限", Toast.LENGTH_SHORT).show();
                        }
                    });
        });
        capture = new CaptureManager(this, barcodeScannerView);
        // Scanner settings come from the launching intent and any saved state; decode() then
        // starts the camera scan.
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.decode();
    }

    private void initToolBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // The status bar is made translucent, so content draws under it and the back icon has to
        // be moved down below.
        StatusBarHelper.translucent(this);
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            setResult(Activity.RESULT_CANCELED);
            finish();
        });
        {
            //实现标题栏沉浸式
            ViewGroup.LayoutParams lp = back.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                // The status bar height is added to the existing top margin, so a 16px margin with
                // a 24px bar becomes 40px.
                int statusBarHeight = (int) CommonUtils.getStatusBarHeight(this);
                ((ViewGroup.MarginLayoutParams) lp).setMargins(
                        ((ViewGroup.MarginLayoutParams) lp).leftMargin,
                        ((ViewGroup.MarginLayoutParams) lp).topMargin + statusBarHeight,
                        ((ViewGroup.MarginLayoutParams) lp).rightMargin,
                        ((ViewGroup.MarginLayoutParams) lp).bottomMargin
                );
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        capture.onResume();
    }

    @Override
    public void onPause() {
        // The scanner is paused before super.onPause, and it is resumed only after super.onResume.
        capture.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        capture.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets each key first, and the default handling runs only when the
        // scanner does not consume it.
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or crop ends the flow, and the scanner stays open.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // 100 is the picker request started above. UCrop.REQUEST_CROP is the request
        // code that UCrop.start uses for the crop screen.
        if (requestCode == 100) {
            List<Uri> uris = Matisse.obtainResult(data);
            // Only the first selected URI is used, and an empty selection does nothing.
            if (uris.size() > 0) {
                // The crop is forced to a 1:1 ratio and capped at 500x500, then saved to a new
                // file named by getDestinationUri.
                UCrop.of(uris.get(0), getDestinationUri())
                        .withAspectRatio(1, 1)
                        .withMaxResultSize(500, 500)
                        .start(this);
            }
        } else if (requestCode == UCrop.REQUEST_CROP) {
            final Uri resultUri = UCrop.getOutput(data);
            // Without a usable output path nothing is decoded and the screen stays as it is.
            if (resultUri != null && resultUri.getPath() != null) {
                // The weak reference keeps the task from holding a closed activity. The path is
                // read off the main thread.
                new ImageTask(new WeakReference<>(this)).execute(resultUri.getPath());
            }
        }
    }

    private Uri getDestinationUri() {
        // The timestamp gives each crop its own file name in the app's external pictures
        // directory.
        String fileName = String.format("fr_crop_%s.jpg", System.currentTimeMillis());
        File destination = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName);
        return Uri.fromFile(destination);
    }

    private static class ImageTask extends AsyncTask<String, Void, Result> {

        private WeakReference<Activity> activity;

        public ImageTask(WeakReference<Activity> activity) {
            this.activity = activity;
        }

        @Override
        protected Result doInBackground(String... strings) {
            Bitmap qrBitmap = QRBitmapUtils.getQABitmap(strings[0]);
            // The file is loaded through QRBitmapUtils and then shrunk before decoding; a null
            // bitmap skips decoding and returns null.
            Bitmap bitmap = getSmallerBitmap(qrBitmap);

            if (bitmap != null) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // The pixels are read as one int per pixel, row by row, and HybridBinarizer turns
                // their luminance into black and white for the reader.
                int[] pixels = new int[width * height];
                bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
                BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
                Reader reader = new QRCodeReader();
                try {
                    // decode throws when no QR code is found. That is caught here and null is
                    // returned, so onPostExecute does nothing and the user stays on the scanner.
                    return reader.decode(binaryBitmap);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Result result) {
            super.onPostExecute(result);
            if (result != null) {
                // The activity may already have been destroyed while the decode ran, in which case
                // the result is dropped.
                Activity activity = this.activity.get();
                if (activity != null) {
                    Intent intent = new Intent();
                    intent.putExtra("qr_image_result", result.getText());
                    activity.setResult(QR_IMAGE_RESULT_CODE, intent);
                    activity.finish();
                }
            }
        }
    }

    /*smaller size*/
    private static Bitmap getSmallerBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            // Integer division by 160000, the pixel count of a 400x400 image. A 500x500 crop gives
            // 250000/160000 = 1, so it is returned unchanged. A 1000x1000 image gives 6, a scale
            // of 1/sqrt(6) ≈ 0.408, and about 408x408.
            int size = bitmap.getWidth() * bitmap.getHeight() / 160000;
            if (size <= 1) {
                return bitmap;
            } else {
                Matrix matrix = new Matrix();
                matrix.postScale((float) (1 / Math.sqrt(size)), (float) (1 / Math.sqrt(size)));
                // The filter flag smooths the downscaled pixels, and the source bitmap is left as
                // it was.
                return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
        }
        // A null input gives null, which makes the caller skip decoding.
        return null;
    }
}

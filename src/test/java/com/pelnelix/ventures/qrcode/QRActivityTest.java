/*
 * Drives the scanner's album flow end to end under Robolectric. A QR picture is written to app
 * storage and a fake media provider lists it. The picker's result goes back to QRActivity, which
 * then starts a crop screen, and the crop result goes back in turn. No result travels by itself
 * here: each finished child's code and intent is handed to the scanner through receiveResult, in
 * the order the scanner started them. The test then waits for the scanner to finish with the
 * decoded text.
 */
package com.pelnelix.ventures.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixnevex.matisse.ui.MatisseActivity;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The scanner's album entry: pick a picture, crop it, and the code in it comes back as the result. */
@RunWith(RobolectricTestRunner.class)
public class QRActivityTest {

    /**
     * The test sets this before the provider is queried, and Media uses it for both the row and
     * file opens, so it must point at the written PNG first.
     */
    static File picture;

    /** The device's pictures: one, with a QR code in it. */
    public static class Media extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Only these three columns are returned, whatever projection is asked for.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID,
                    MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA});
            // Image queries get the one picture, and every other query gets an empty cursor.
            if (uri.toString().contains("images")) {
                cursor.addRow(new Object[]{1L, "image/png", picture.getAbsolutePath()});
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) {
            try {
                // Every URI opens the same file read-only, so any content URI the picker or crop
                // screen passes resolves to the picture.
                return ParcelFileDescriptor.open(picture, ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Polls for up to 20 seconds. Each round advances the paused main looper by 50 ms and sleeps
     * 20 ms of real time so background threads can progress. The assert fails the test once the
     * deadline passes.
     */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    @Test
    public void codeInAPickedPictureComesBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        picture = new File(app.getFilesDir(), "code.png");
        // The code is drawn into a 360 by 640 bitmap, one pixel per matrix cell, so x runs to 360
        // and y to 640.
        BitMatrix matrix = new QRCodeWriter().encode("QR-HELLO-42", BarcodeFormat.QR_CODE, 360, 640);
        Bitmap bitmap = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 640; y++) {
            for (int x = 0; x < 360; x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Registered under MediaStore's authority so that media queries from the picker reach
        // Media.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);

        QRActivity qr = Robolectric.buildActivity(QRActivity.class).setup().get();
        ShadowActivity scanner = shadowOf(qr);
        // Starts the picker for a result, and the shadow then hands back that started intent.
        qr.findViewById(R.id.image_check).performClick();

        // the picker lists the picture; tap it, then 完成
        Intent pick = scanner.getNextStartedActivityForResult().intent;
        assertEquals(MatisseActivity.class.getName(), pick.getComponent().getClassName());
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, pick).setup().get();
        // The picker's views are found by position: child 0 of its root is the bar and child 1 is
        // the grid.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        RecyclerView grid = (RecyclerView) root.getChildAt(1);
        waitUntil(() -> grid.getAdapter().getItemCount() == 1);
        // An exact 1080 by 1600 measure and layout are needed before
        // findViewHolderForAdapterPosition can return a holder for position 0.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1600);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        ViewGroup bar = (ViewGroup) root.getChildAt(0);
        // The bar's last child is the done button.
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        assertTrue(picker.isFinishing());
        // Forwards the picker's own result code and intent, after which the scanner starts the
        // crop screen.
        scanner.receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // the crop screen squares it
        Intent crop = scanner.getNextStartedActivityForResult().intent;
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        // The crop screen reports RESULT_OK as soon as it is set up, with no user input.
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        scanner.receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());

        // Decoding ends asynchronously, so the test waits for the scanner to finish.
        waitUntil(qr::isFinishing);
        assertEquals(QRActivity.QR_IMAGE_RESULT_CODE, scanner.getResultCode());
        Intent result = scanner.getResultIntent();
        assertNotNull(result);
        assertEquals("QR-HELLO-42", result.getStringExtra("qr_image_result"));
    }
}

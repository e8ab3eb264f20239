/*
 * Asks for runtime permissions and reports the outcome to a listener kept per request code.
 * requestPermissions calls the listener at once when every permission is already granted.
 * Otherwise it stores the listener and asks the system. The activity must pass its result to
 * onRequestPermissionsResult, which takes the listener out and reports granted only when every
 * result is granted.
 */
package com.pelnelix.ventures.tm_qing_news.common;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks for runtime permissions; the activity hands its permission result to
 * {@link #onRequestPermissionsResult}, which tells the listener of that request code.
 */
public class XPermission {
    /**
     * Listeners waiting for an answer. A second request with the same code replaces the earlier
     * listener.
     */
    private static final SparseArray<OnPermissionListener> LISTENERS = new SparseArray<>();

    public static void requestPermissions(Activity activity, int requestCode, String[] permissions, OnPermissionListener listener) {
        boolean granted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        if (granted) {
            listener.onPermissionGranted();
            return;
        }
        LISTENERS.put(requestCode, listener);
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        OnPermissionListener listener = LISTENERS.get(requestCode);
        if (listener == null) {
            return;
        }
        // Removed before the callback, so a repeated result for this code finds no listener and is
        // ignored.
        LISTENERS.remove(requestCode);
        // An empty result array, which the system gives for a cancelled request, is reported as
        // denied.
        if (grantResults.length == 0) {
            listener.onPermissionDenied();
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                listener.onPermissionDenied();
                return;
            }
        }
        listener.onPermissionGranted();
    }

    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }
}

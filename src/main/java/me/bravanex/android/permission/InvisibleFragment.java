/*
 * Launches the system's multiple-permission request and hands the granted map to the callback
 * given in request, which is kept until the result arrives.
 */
package me.bravanex.android.permission;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import java.util.Map;

/**
 * A fragment without a view that asks the system for permissions on PermissionBuilder's behalf.
 */
public class InvisibleFragment extends Fragment {

    private ActivityResultCallback<Map<String, Boolean>> pending;

    /**
     * Registration happens during construction, which the AndroidX rule requires to come before
     * the fragment is created.
     */
    private final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                // pending is cleared before the callback runs, so a new request started inside the
                // callback keeps its own callback.
                ActivityResultCallback<Map<String, Boolean>> callback = pending;
                pending = null;
                if (callback != null) {
                    callback.onActivityResult(result);
                }
            });

    void request(String[] permissions, ActivityResultCallback<Map<String, Boolean>> callback) {
        // Only one callback is held. A second request before the first result replaces it.
        pending = callback;
        launcher.launch(permissions);
    }
}

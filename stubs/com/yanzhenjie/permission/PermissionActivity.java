// Stand-in of AndPermission 1.x (com.yanzhenjie.permission): the see-through screen that asks the system for permissions and passes on the answer.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class PermissionActivity extends Activity {
    private static final String KEY_PERMISSIONS = "KEY_INPUT_PERMISSIONS";

    interface Callback {
        void onResult(List<String> deniedPermissions);
    }

    private static Callback sCallback;

    static void request(Activity activity, String[] permissions, Callback callback) {
        sCallback = callback;
        activity.startActivity(new Intent(activity, PermissionActivity.class).putExtra(KEY_PERMISSIONS, permissions));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra(KEY_PERMISSIONS);
        if (permissions == null || permissions.length == 0) {
            finish();
            return;
        }
        requestPermissions(permissions, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        Callback callback = sCallback;
        sCallback = null;
        if (callback != null) {
            callback.onResult(denied);
        }
        finish();
    }
}

// Stand-in of AndPermission 1.x (com.yanzhenjie.permission): one permission request: the permissions, the listener, and start.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class Request {
    private final Activity mActivity;
    private final Set<String> mPermissions = new LinkedHashSet<>();
    private int mRequestCode;
    private PermissionListener mListener;

    Request(Activity activity) {
        mActivity = activity;
    }

    public Request permission(String[]... groups) {
        for (String[] group : groups) {
            mPermissions.addAll(Arrays.asList(group));
        }
        return this;
    }

    public Request requestCode(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    public Request callback(PermissionListener listener) {
        mListener = listener;
        return this;
    }

    /** granted ones answer at once; the others are asked for on a see-through screen */
    public void start() {
        List<String> denied = new ArrayList<>();
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            if (mListener != null) {
                mListener.onSucceed(mRequestCode, new ArrayList<>(mPermissions));
            }
            return;
        }
        PermissionActivity.request(mActivity, denied.toArray(new String[0]), stillDenied -> {
            if (mListener == null) {
                return;
            }
            if (stillDenied.isEmpty()) {
                mListener.onSucceed(mRequestCode, new ArrayList<>(mPermissions));
            } else {
                mListener.onFailed(mRequestCode, stillDenied);
            }
        });
    }
}

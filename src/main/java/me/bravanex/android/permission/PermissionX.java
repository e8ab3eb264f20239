package me.bravanex.android.permission;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Runtime permissions: PermissionX.with(activity or fragment).permissions(...), optionally a reason
 * dialog shown before the system asks, and an interval within which a refused request is not
 * asked again; request(callback) reports what is granted.
 */
public final class PermissionX {

    private PermissionX() {
    }

    public static PermissionBuilder with(FragmentActivity activity) {
        return new PermissionBuilder(activity, null);
    }

    public static PermissionBuilder with(Fragment fragment) {
        return new PermissionBuilder(null, fragment);
    }
}

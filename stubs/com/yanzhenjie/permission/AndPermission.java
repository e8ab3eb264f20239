// Stand-in of AndPermission 1.x (com.yanzhenjie.permission): asks for runtime permissions from a fragment and tells a listener the outcome.
package com.yanzhenjie.permission;

import androidx.fragment.app.Fragment;

public final class AndPermission {
    private AndPermission() {
    }

    public static Request with(Fragment fragment) {
        return new Request(fragment.requireActivity());
    }
}

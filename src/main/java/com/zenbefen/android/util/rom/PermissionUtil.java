/*
 * Callback for a permission request, told whether the permissions were granted or denied.
 */
package com.zenbefen.android.util.rom;

public class PermissionUtil {

    public interface IPermissionCallBack {
        void permissionsGranted();

        void permissionsDenied();
    }
}

/*
 * Checks each requested permission for the activity and, if any are denied, asks the system for
 * just those in one request tagged with the caller's request code.
 */
package com.ixnevex.fc.usercenter.mytel.uitls;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.PermissionChecker;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {
    /**
     * 检查是否有权限，没有权限主动请求
     */
    public static void checkAndRequestPermissions(Activity activity,int requestCode,@NonNull String... permissions){
        List<String> missPers=new ArrayList<>(permissions.length);
        for (String permission : permissions) {
            if (PermissionChecker.checkSelfPermission(activity,permission)== PackageManager.PERMISSION_DENIED){
                missPers.add(permission);
            }
        }
        // No request is made when every permission is already granted, so no permission result
        // arrives for requestCode in that case.
        if (!missPers.isEmpty()){
            activity.requestPermissions(missPers.toArray(new String[missPers.size()]),requestCode);
        }
    }
}

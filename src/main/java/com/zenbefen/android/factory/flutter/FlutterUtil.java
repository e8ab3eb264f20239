package com.zenbefen.android.factory.flutter;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Environment;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zenbefen.android.factory.base.BaseApplication;
import com.zenbefen.android.factory.bean.FavorBean;
import com.zenbefen.android.util.rom.PermissionUtil;

import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.MethodCall;

/** What the Flutter pages need of the app: its folders, permissions and the appointment data of a call. */
public class FlutterUtil {
    public static String APP_IMAGE_PATH = BaseApplication.getInstance().getCacheDir() + "/flutter_images";
    public static String APP_RESOURCE_PATH = BaseApplication.getInstance().getFilesDir() + "/" + Environment.DIRECTORY_PICTURES;

    /** Granted at once when the app holds the permissions; else they are asked for and the call is denied. */
    public static void requestPermission(int requestCode, String[] permissions, PermissionUtil.IPermissionCallBack callBack) {
        boolean granted = true;
        for (String p : permissions) {
            granted &= ContextCompat.checkSelfPermission(BaseApplication.getInstance(), p) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callBack.permissionsGranted();
            return;
        }
        Activity activity = BaseApplication.getInstance().getActivity();
        if (activity != null) {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
        callBack.permissionsDenied();
    }

    public static FavorBean getAppointBean(MethodCall call) {
        return new FavorBean(String.valueOf(call.argument("module_id")), String.valueOf(call.argument("id")),
                String.valueOf(call.argument("title")), String.valueOf(call.argument("start_time")));
    }

    /** The call's own values, which its answer hands back. */
    public static Map<String, Object> getAppointData(MethodCall call) {
        Object args = call.arguments();
        return args instanceof Map ? new HashMap<>((Map<String, Object>) args) : null;
    }
}

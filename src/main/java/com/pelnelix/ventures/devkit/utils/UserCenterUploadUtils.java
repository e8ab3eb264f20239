package com.pelnelix.ventures.devkit.utils;

import android.content.Context;

import com.pelnelix.ventures.devkit.common.UploadListener;

/**
 * The user centre's uploads (portrait, background, synced profile), to the object store of
 * {@link com.pelnelix.ventures.devkit.TmDevkit}.
 */
public class UserCenterUploadUtils {

    private static final UserCenterUploadUtils INSTANCE = new UserCenterUploadUtils();

    private UploadUtils uploadUtils;

    private UserCenterUploadUtils() {
    }

    public static UserCenterUploadUtils getInstance() {
        return INSTANCE;
    }

    public boolean isInitliza() {
        return uploadUtils != null;
    }

    public synchronized void init(Context context) {
        uploadUtils = new UploadUtils(context);
    }

    /**
     * Stores {@code path} as {@code key}; fails at once when {@link #init} was not called.
     */
    public void uploadFiles(String key, String path, UploadListener listener) {
        UploadUtils utils = uploadUtils;
        if (utils == null) {
            listener.uploadFail("上传工具未初始化");
            return;
        }
        utils.uploadFiles(key, path, listener);
    }
}

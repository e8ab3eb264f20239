package com.ixnevex.matrixnum.utils;

import android.content.Context;

import com.pelnelix.ventures.devkit.utils.UploadUtils;

/**
 * Gives the publishing screens the site's uploader (devkit UploadUtils, configured by TmDevkit).
 */
public class GetUploaderConfig {
    private final Context context;

    public GetUploaderConfig(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    /**
     * null when there is no context to upload from.
     */
    public UploadUtils getUploader() {
        if (context == null) {
            return null;
        }
        return new UploadUtils(context);
    }
}

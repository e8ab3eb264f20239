package com.pelnelix.ventures.tm_qing_news.common;

import android.content.Context;

import com.pelnelix.ventures.devkit.utils.UploadUtils;

/**
 * Gives the file uploader of the app, or null when it cannot be set up.
 */
public class GetUploaderConfig {
    private final Context context;

    public GetUploaderConfig(Context context) {
        this.context = context;
    }

    public UploadUtils getUploader() {
        try {
            return new UploadUtils(context);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

package com.pelnelix.ventures.devkit.oss;

/**
 * Progress and outcome of one object-store upload.
 */
public interface OnUploadListener {

    void updateProgress(int progress);

    void uploadComplete(String url);

    void uploadFail(String msg);
}

package com.pelnelix.ventures.devkit.common;

/**
 * Progress and outcome of a file upload. Called on the upload's worker thread.
 */
public interface UploadListener {

    /**
     * @param percent 0 to 100
     */
    void updateProgress(int percent);

    /**
     * @param url where the stored file can be read
     */
    void uploadComplete(String url);

    void uploadFail(String error);
}

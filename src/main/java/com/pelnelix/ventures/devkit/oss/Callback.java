package com.pelnelix.ventures.devkit.oss;

/**
 * What {@link OssService} reports about an upload.
 */
public interface Callback {

    void updateProgress(int progress);

    /**
     * @param objectKey the stored object's address
     * @param patch     the object's path in the bucket
     */
    void uploadComplete(String objectKey, String patch);

    void uploadFail(String msg);
}

/*
 * Uploads one local file per call to the bucket fixed at construction, using the OSS client's
 * asynchronous put. It reports progress, then either the object's public URL with its key or a
 * failure message, to the one Callback shared by every upload of this service.
 */
package com.pelnelix.ventures.devkit.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;

/**
 * Puts local files into one OSS bucket and reports to the {@link Callback}.
 */
public class OssService {

    private final OSS client;
    private final String bucket;
    private final Callback callback;

    public OssService(OSS client, String bucket, Callback callback) {
        this.client = client;
        this.bucket = bucket;
        this.callback = callback;
    }

    /**
     * Uploads {@code localFile} as {@code remotePath} in the background.
     */
    public void asyncPutImage(String localFile, String remotePath) {
        // A null path or a file that does not exist fails at once through the callback, and no
        // request is made.
        if (localFile == null || !new File(localFile).exists()) {
            callback.uploadFail("文件不存在");
            return;
        }
        // A leading slash is dropped from the object key, so "/img/a.jpg" is stored as
        // "img/a.jpg".
        String key = remotePath.startsWith("/") ? remotePath.substring(1) : remotePath;
        PutObjectRequest put = new PutObjectRequest(bucket, key, localFile);
        put.setProgressCallback((request, currentSize, totalSize) -> {
            // A total of zero or less is skipped to avoid dividing by zero; 512 of 2048 bytes
            // reports 25.
            if (totalSize > 0) {
                callback.updateProgress((int) (currentSize * 100 / totalSize));
            }
        });
        client.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                callback.uploadComplete(client.presignPublicObjectURL(bucket, key), key);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // A client-side error's message is preferred over the server's raw message, and a
                // fixed text is used when neither exists.
                String msg = clientException != null ? clientException.getMessage()
                        : serviceException != null ? serviceException.getRawMessage() : "上传失败";
                callback.uploadFail(msg);
            }
        });
    }
}

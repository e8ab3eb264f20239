/*
 * Uploads one local file to an OBS bucket as a publicly readable object and reports progress, the
 * resulting URL or a failure message to an OnUploadListener. The blocking work happens in run(),
 * so the task is meant to be handed to a thread or executor. Each failure path calls uploadFail
 * once and returns.
 */
package com.pelnelix.ventures.devkit.obs;

import android.text.TextUtils;
import android.util.Log;

import com.obs.services.ObsClient;
import com.obs.services.model.AccessControlList;
import com.obs.services.model.ProgressListener;
import com.obs.services.model.PutObjectRequest;
import com.obs.services.model.PutObjectResult;
import com.pelnelix.ventures.devkit.oss.OnUploadListener;
import com.pelnelix.ventures.devkit.oss.OssConfig;

import java.io.File;

public class ObsAsyTask implements Runnable {

    private String fileName;
    private String filePath;
    private ObsClient obsClient;
    private OssConfig ossConfig;
    private OnUploadListener onUpLoadListener;

    public ObsAsyTask(String fileName, String filePath, ObsClient obsClient, OssConfig ossConfig, OnUploadListener uploadListener) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.obsClient = obsClient;
        this.ossConfig = ossConfig;
        this.onUpLoadListener = uploadListener;
    }

    @Override
    public void run() {
        File file = new File(filePath);
        // A missing file fails before any request is built.
        if (!file.exists()) {
            onUpLoadListener.uploadFail("文件不存在");
            return;
        }

        PutObjectRequest request = new PutObjectRequest(ossConfig.obsBucket, fileName);
        request.setFile(file);

        ProgressListener progressListener = status -> {
            Log.i("PutObject", "AverageSpeed:" + status.getAverageSpeed());
            Log.i("PutObject", "TransferPercentage:" + status.getTransferPercentage());
            onUpLoadListener.updateProgress(status.getTransferPercentage());
        };

        request.setProgressListener(progressListener);
        // Progress is reported about every 10240 bytes transferred, and each report forwards the
        // percentage to the listener.
        request.setProgressInterval(10240);

        // 设置对象访问权限为公共读
        request.setAcl(AccessControlList.REST_CANNED_PUBLIC_READ);

        PutObjectResult result;
        try {
            result = obsClient.putObject(request);
        } catch (RuntimeException e) {
            onUpLoadListener.uploadFail("上传失败");
            return;
        }
        if (result != null && !TextUtils.isEmpty(result.getObjectUrl())) {
            // Encoded slashes in the returned URL are restored, e.g. '.../img%2Fa.jpg' becomes
            // '.../img/a.jpg'.
            String url = result.getObjectUrl().replace("%2F", "/");
            onUpLoadListener.uploadComplete(url);
        } else {
            onUpLoadListener.uploadFail("上传失败");
        }
    }
}

package com.pelnelix.ventures.devkit.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.obs.services.ObsClient;
import com.obs.services.ObsConfiguration;
import com.pelnelix.ventures.devkit.TmDevkit;
import com.pelnelix.ventures.devkit.common.UploadListener;
import com.pelnelix.ventures.devkit.obs.ObsAsyTask;
import com.pelnelix.ventures.devkit.oss.OnUploadListener;
import com.pelnelix.ventures.devkit.oss.OssConfig;
import com.pelnelix.ventures.devkit.oss.Uploader;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Uploads files to the site's object store: Huawei OBS when the config names an OBS bucket,
 * otherwise Aliyun OSS (the config's bucket, or the one of {@link TmDevkit}). The listener is
 * called on the upload's worker thread, one upload's call at a time (callers count their uploads).
 */
public class UploadUtils {

    private static final ExecutorService OBS_EXECUTOR = Executors.newCachedThreadPool();

    private final Context context;
    private final OssConfig ossConfig;

    public UploadUtils(Context context) {
        this(context, null);
    }

    public UploadUtils(Context context, OssConfig ossConfig) {
        this.context = context.getApplicationContext();
        this.ossConfig = ossConfig;
    }

    /**
     * Stores {@code localPath} as {@code remotePath}; the listener gets the progress, then the
     * stored file's address or the error.
     */
    public void uploadFiles(String remotePath, String localPath, UploadListener listener) {
        OnUploadListener onUploadListener = new OnUploadListener() {
            @Override
            public void updateProgress(int progress) {
                listener.updateProgress(progress);
            }

            @Override
            public void uploadComplete(String url) {
                synchronized (UploadUtils.class) {
                    listener.uploadComplete(url);
                }
            }

            @Override
            public void uploadFail(String msg) {
                synchronized (UploadUtils.class) {
                    listener.uploadFail(msg);
                }
            }
        };
        if (ossConfig != null && !TextUtils.isEmpty(ossConfig.obsBucket)) {
            OBS_EXECUTOR.execute(new ObsAsyTask(remotePath, localPath, obsClient(ossConfig), ossConfig, onUploadListener));
        } else {
            TmDevkit.init(context);
            new Uploader(context, ossConfig).upload(localPath, remotePath, onUploadListener);
        }
    }

    private static ObsClient obsClient(OssConfig config) {
        ObsConfiguration configuration = new ObsConfiguration();
        String endPoint = config.obsEndPoint == null ? "" : config.obsEndPoint;
        configuration.setEndPoint(endPoint);
        // A server given by address (not by a bucket domain) takes the bucket in the path.
        String host = Uri.parse(endPoint.contains("://") ? endPoint : "http://" + endPoint).getHost();
        configuration.setPathStyle(host != null && host.matches("[0-9.]+|localhost"));
        return new ObsClient(config.obsAccessKeyId, config.obsSecretAccessKey, configuration);
    }
}

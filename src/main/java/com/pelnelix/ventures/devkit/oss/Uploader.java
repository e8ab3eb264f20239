/*
 * Uploads a local file to an Alibaba OSS bucket using temporary STS credentials, taking endpoint,
 * bucket and credential server from the given OssConfig or, failing that, from TmDevkit. The
 * constructor builds an OssService with an internal Callback. upload() stores the caller's
 * listener and starts an asynchronous put, and the Callback relays progress, completion and
 * failure to whichever listener was stored last. On completion the URL is rewritten onto a custom
 * domain when TmDevkit provides one.
 */
package com.pelnelix.ventures.devkit.oss;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.ixnevex.fc.android.sdk.core.config.Config;
import com.pelnelix.ventures.devkit.TmDevkit;

/**
 * 文件上传
 */

public class Uploader {

    private OssService mService;
    private OnUploadListener mOnUploadListener;

    public Uploader(Context context, OssConfig ossConfig) {
        // The callback reads mOnUploadListener at delivery time, so events from an earlier upload
        // still running go to the listener of the latest upload() call, and nothing is delivered
        // before upload() sets one.
        Callback mCallback = new Callback() {
            @Override
            public void updateProgress(int progress) {
                if (mOnUploadListener != null) {
                    mOnUploadListener.updateProgress(progress);
                }
            }

            @Override
            public void uploadComplete(String objectKey, String patch) {
                if (mOnUploadListener != null) {
                    if (TmDevkit.isInit() && !TextUtils.isEmpty(TmDevkit.getInstance().getOssCustomDomain())) {
                        String url = TmDevkit.getInstance().getOssCustomDomain() + "/" + patch;
                        mOnUploadListener.uploadComplete(url);
                    } else {
                        mOnUploadListener.uploadComplete(objectKey);
                    }
                }
            }

            @Override
            public void uploadFail(String msg) {
                if (mOnUploadListener != null) {
                    mOnUploadListener.uploadFail(msg);
                }
            }
        };

        String endpoint;
        String bucketName;
        String stsServer;

        // Endpoint, bucket and STS URL must all be non-empty to use ossConfig; a single empty
        // value switches every setting to TmDevkit.
        if (ossConfig != null && !TextUtils.isEmpty(ossConfig.endPoint) && !TextUtils.isEmpty(ossConfig.bucket) && !TextUtils.isEmpty(ossConfig.stsUrl)) {
            if (!ossConfig.endPoint.contains("http")) {
                endpoint = "http://" + ossConfig.endPoint;
            } else {
                endpoint = ossConfig.endPoint;
            }
            bucketName = ossConfig.bucket;
            stsServer = ossConfig.stsUrl + "?domain=" + Config.getInstance().getBaseUrl();
        } else {
            endpoint = TmDevkit.getInstance().getOssEndpoint();
            bucketName = TmDevkit.getInstance().getOssBucketName();
            stsServer = TmDevkit.getInstance().getOssStsServerUrl() + "?domain=" + Config.getInstance().getBaseUrl();

        }

        mService = initOss(context, endpoint, bucketName, stsServer, mCallback);

    }


    /**
     * @param ctx             上下文
     * @param endPoint        OSS bucket endpoint
     * @param bucketName      OSS bucket 名称
     * @param stsServerUrl    用于上传的用户及获取访问OSS临时凭证服务服务器地址
     * @param callback        上传回调
     * @return
     */
    private OssService initOss(Context ctx, String endPoint, String bucketName, final String stsServerUrl, Callback callback) {
        OSSCredentialProvider credentialProvider;

        //使用自己的获取STSToken的类
        credentialProvider = new OSSAuthCredentialsProvider(stsServerUrl);

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        OSSClient client = new OSSClient(ctx.getApplicationContext(), endPoint, credentialProvider, conf);
        OSSLog.enableLog();
        return new OssService(client, bucketName, callback);
    }

    public void upload(String localPath, String remotePath, OnUploadListener onUploadListener) {
        mOnUploadListener = onUploadListener;
        mService.asyncPutImage(localPath, remotePath);
    }

}

/*
 * Uploads local files to object storage through the OSS SDK. Constructing an instance fetches the
 * storage config from the server and blocks the calling thread until the fetch and client setup
 * finish. The config is cached in a companion field shared by all instances, and an OSSClient is
 * wrapped in an OssService. upload hands work to that service and rewrites the finished URL when
 * the config has a doman. Until setup succeeds, upload does nothing, which initSucceed reports.
 */
package com.ixnevex.matrixnum.network.oss

import android.content.Context
import android.text.TextUtils

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.common.utils.HttpUtil
import com.ixnevex.matrixnum.config.ServerConfig
import com.ixnevex.matrixnum.vm.Api

import kotlinx.coroutines.runBlocking

class OssUploader(private val context: Context) {
    companion object {
        /**
         * Shared across instances and set only on a 200 StatusCode, so a failed fetch is tried
         * again by the next asyncInit call.
         */
        private var mOssConfig: OssConfig? = null
    }

    private var mService: OssService? = null

    init {
        asyncInit()
    }

     fun asyncInit() {
        // runBlocking turns the suspend API call into a synchronous one, so the constructor
        // returns only after fetching and client setup.
        runBlocking {
            if (mOssConfig == null) {
                val response = Api.getService().getAliyunCOnfig()
                if (response.StatusCode == 200){
                    mOssConfig = response
                }
            }
            // Runs even when the fetch failed; initOss then returns early and mService stays null.
            initOss()
        }
    }

    fun initSucceed() = mService != null

    private fun initOss() {
        val ossConfig = mOssConfig ?: return
        val endpoint: String
        val bucket: String
        val stsUrl: String
        // If any one of endpoint, bucket or stsUrl is blank, all three become empty strings and
        // the client is still built with them.
        if (TextUtils.isEmpty(ossConfig.endpoint)
            || TextUtils.isEmpty(ossConfig.bucket)
            || TextUtils.isEmpty(ossConfig.stsUrl)
        ) {
            endpoint = ""
            bucket = ""
            stsUrl = ""
        } else {
            endpoint =
                if (ossConfig.endpoint!!.contains("http")) ossConfig.endpoint!! else "http://${ossConfig.endpoint}"
            bucket = ossConfig.bucket!!
            // ServerConfig.mHost is appended directly after the "?doman" query text.
            stsUrl = "${ossConfig.stsUrl}?doman${ServerConfig.mHost}"
        }
        // If any of the key id, secret or token is blank, credentials are fetched from stsUrl;
        // otherwise the supplied temporary credentials are used directly.
        val credentialProvider: OSSCredentialProvider =
            if (TextUtils.isEmpty(ossConfig.AccessKeyId)
                || TextUtils.isEmpty(ossConfig.AccessKeySecret)
                || TextUtils.isEmpty(ossConfig.SecurityToken)
            ) {
                //启动STS鉴权
                OSSAuthCredentialsProvider(stsUrl)
            } else {
                //使用STS直接上传
                OSSStsTokenCredentialProvider(
                    ossConfig.AccessKeyId,
                    ossConfig.AccessKeySecret,
                    ossConfig.SecurityToken
                )
            }

        // Timeouts are in milliseconds (15 s each), with at most 5 concurrent requests and 2
        // retries per failed request.
        val conf = ClientConfiguration()
        conf.connectionTimeout = 15 * 1000
        conf.socketTimeout = 15 * 1000
        conf.maxConcurrentRequest = 5
        conf.maxErrorRetry = 2
        val oss = OSSClient(context.applicationContext, endpoint, credentialProvider, conf)
        this.mService = OssService(oss, bucket)
    }

    /**
     * When mService is null the call is skipped and the listener is never notified.
     */
    fun upload(objKey: String, filePath: String, onUploadListener: OnUploadListener) {
        mService?.asyncPutImage(objKey, filePath, object : Callback() {
            override fun updateProgress(progress: Int) {
                onUploadListener.updateProgress(progress)
            }

            // With doman set, the reported URL is doman + "/" + the UTF-8 URL-encoded object key;
            // otherwise the SDK's originUrl is passed through.
            override fun uploadComplete(originUrl: String, objectKey: String) {
                if (!TextUtils.isEmpty(mOssConfig?.doman)) {
                    val url =
                        mOssConfig?.doman + "/" + HttpUtil.urlEncode(objectKey, "utf-8")
                    onUploadListener.uploadComplete(url)
                } else {
                    onUploadListener.uploadComplete(originUrl)
                }
            }

            override fun uploadFail(info: String) {
                onUploadListener.uploadFail(info)
            }
        })
    }
}

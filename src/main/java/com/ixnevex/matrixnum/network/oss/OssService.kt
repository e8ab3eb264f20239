/*
 * Uploads a local file to the bucket given at construction without blocking and relays the OSS
 * SDK's events to a Callback. Progress arrives as a whole percent, success brings a public URL
 * plus the object key, and failure brings one line of text. Nothing here switches threads: each
 * callback runs on whatever thread the SDK uses.
 */
package com.ixnevex.matrixnum.network.oss

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult

/**
 * Puts local files into one OSS bucket.
 */
class OssService(private val oss: OSSClient, private val bucket: String) {

    fun asyncPutImage(objectKey: String, localFile: String, callback: Callback) {
        val put = PutObjectRequest(bucket, objectKey, localFile)
        put.setProgressCallback { _, currentSize, totalSize ->
            if (totalSize > 0) {
                // Skips events with an unknown or zero total to avoid dividing by zero.
                // Multiplying before dividing keeps the whole-number percent right: 512 of 2048
                // bytes gives 51200 / 2048 = 25.
                callback.updateProgress((currentSize * 100 / totalSize).toInt())
            }
        }
        oss.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
                callback.uploadComplete(oss.presignPublicObjectURL(bucket, objectKey), objectKey)
            }

            override fun onFailure(
                request: PutObjectRequest,
                clientException: ClientException?,
                serviceException: ServiceException?
            ) {
                // Prefers the client-side message, then the service's raw message, then fixed text
                // when both are null.
                callback.uploadFail(clientException?.message ?: serviceException?.rawMessage ?: "upload failed")
            }
        })
    }
}
